/*
 * Text view that opens a ListPopupWindow of courier entries when tapped and shows the chosen
 * entry's name. Entry 0 is a default bean with an empty courier code, and loadDatas puts the
 * caller's entries after it. Picking a row updates the text, reports the position and courier code
 * to OnItemClickListener, and closes the popup. Losing focus or tapping again also closes it.
 */
package com.braberio.mosebutler.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.pickup.todaydispatch.adapter.SelectBatchSignExpcomAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectBatchSignExpcomPopWidowTextView extends AppCompatTextView {

    private ListPopupWindow mListPop;

    private SelectBatchSignExpcomAdapter adapter;
    /**
     * Backing list for the popup adapter. Index 0 holds the default entry from getDefaultBean, and
     * entries from loadDatas follow it.
     */
    private List<TodayDispatchBean> entityList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public SelectBatchSignExpcomPopWidowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SelectBatchSignExpcomPopWidowTextView(Context context) {
        // All three constructors end in the three-argument one, so init and the popup setup run
        // once per view.
        this(context, null);
    }

    public SelectBatchSignExpcomPopWidowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void init(Context context){
        initPopWindows(context);
    }

    public void reset() {
        // Puts the default entry's name back as the text; the listener is not called.
        if (entityList.size() > 0) {
            setText(entityList.get(0).getExpcomName());
        }
    }

    /**
     * 默认的"全部"选项
     */
    private TodayDispatchBean getDefaultBean() {
        TodayDispatchBean bean = new TodayDispatchBean();
        bean.setExpcomName("\u5168\u90e8");
        // The empty courier code is what position 0 stands for, and item clicks report it as an
        // empty string.
        bean.setExpcom("");
        return bean;
    }

    public void loadDatas(List<TodayDispatchBean> mList) {
        // The list is cleared and refilled in place, default entry first, before the adapter is
        // notified, so loading the same list twice gives no duplicates. For three couriers the
        // popup shows four rows, and position 1 is the first courier.
        entityList.clear();
        entityList.add(getDefaultBean());
        entityList.addAll(mList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化popWindows
     */
    private void initPopWindows(Context context) {

        entityList.add(getDefaultBean());
        adapter = new SelectBatchSignExpcomAdapter(entityList);
        mListPop = new ListPopupWindow(context);
        mListPop.setAdapter(adapter);
        mListPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mListPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is positioned relative to this text view.
        mListPop.setAnchorView(this);
        mListPop.setModal(true);

        //设置弹窗关闭监听
        mListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                TodayDispatchBean bean = entityList.get(position);
                setText(entityList.get(position).getExpcomName());

                if (null != onItemClickListener){
                    // Position 0 is the default entry and is reported with an empty courier code;
                    // other positions report their bean's code.
                    if (position == 0){//选择的是"全部"
                        onItemClickListener.onItemClick(position, "");
                    }else{
                        onItemClickListener.onItemClick(position, bean.getExpcom());
                    }
                }
                dissmissPopWindow();

            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text toggles the popup open and shut.
                if (!isPopShowing()) {
                    //显示弹窗
                    showPopWindow();
                } else {
                    //隐藏弹窗
                    dissmissPopWindow();
                }
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus closes an open popup.
                if (!b && isPopShowing()) {
                    dissmissPopWindow();
                }
            }
        });
        // The view shows the default entry's name before any data is loaded.
        setText(entityList.get(0).getExpcomName());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * popWindow是否显示
     */
    private boolean isPopShowing() {
        if (mListPop != null)
            return mListPop.isShowing();
        return false;
    }

    /**
     * 显示弹窗
     */
    private void showPopWindow() {
        // The popup is shown only when there is at least one entry.
        if (mListPop != null && entityList.size() > 0) {
            mListPop.show();
        }
    }

    /**
     * 隐藏弹窗
     */
    private void dissmissPopWindow() {
        if (mListPop != null && mListPop.isShowing()) {
            mListPop.dismiss();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, String expcom);
    }
}
