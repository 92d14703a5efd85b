/*
 * A login-name field that offers saved login records in a dropdown anchored under itself. On init
 * it loads every record from LoginDao into entityList, which backs the popup's adapter. Picking a
 * row writes its code into the field, notifies OnItemClickListener and closes the popup. Touches
 * show the popup while the field is focused and has records, and close it otherwise. The field is
 * also the adapter's click listener: a click on a view tagged with a position deletes that record
 * from the database and the list.
 */
package com.braberio.mosebutler.login.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.data.db.dao.LoginDao;
import com.braberio.mosebutler.data.db.res.LoginBean;
import com.braberio.mosebutler.login.adapter.UserEnitPopWindowsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录名输入框
 */
public class LoginUserPopEditText extends StdEditText implements View.OnClickListener {
    private ListPopupWindow mListPop;
    private UserEnitPopWindowsAdapter adapter;
    private List<LoginBean> entityList;
    private OnItemClickListener onItemClickListener;
    public LoginUserPopEditText(Context context) {
        super(context);
    }

    public LoginUserPopEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginUserPopEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initPopWindows(context);
    }

    private void initPopWindows(Context context) {
        // entityList is handed to the adapter, and both onItemClick and onClick index into it by
        // popup position.
        entityList = new ArrayList<>();
        List<LoginBean> loginBeans = LoginDao.get().queryAll();
        // A null query result leaves the list empty, so showPopWindow never opens the popup.
        if(null!=loginBeans){
            entityList.addAll(loginBeans);
        }
        adapter = new UserEnitPopWindowsAdapter(entityList, this);
        mListPop = new ListPopupWindow(context);
        mListPop.setAdapter(adapter);
        mListPop.setWidth(ListPopupWindow.WRAP_CONTENT);
        mListPop.setHeight(ListPopupWindow.WRAP_CONTENT);
        mListPop.setAnchorView(this);
        // A modal ListPopupWindow takes input focus while it is shown.
        mListPop.setModal(true);
        mListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mListPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoginBean loginBean = entityList.get(position);
                setText(loginBean.getCode());
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(loginBean);
                }
                dissmissPopWindow();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(LoginBean loginBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check runs before super.onTouchEvent. On the first touch of an unfocused field,
        // isFocused is still false, so no popup appears; the field gains focus inside super, and a
        // later touch opens the list.
        if(isFocused()){
            if(isPopShowing()){

            }else{
                showPopWindow();
            }
        }else{
            if(isPopShowing()){
                dissmissPopWindow();
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isPopShowing() {
        if(mListPop!=null){
            return mListPop.isShowing();
        }
        return false;
    }

    private void showPopWindow() {
        // With no records the popup stays closed.
        if(mListPop!=null&&entityList.size()>0){
            mListPop.show();
        }
    }
    private void dissmissPopWindow() {
        if(mListPop!=null){
            if(mListPop.isShowing()){
                mListPop.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must hold an Integer position. That index selects the record both
        // for the database delete and for the list removal, so the two must stay aligned.
        int position = (int) view.getTag();
        LoginBean entity = entityList.get(position);
        LoginDao.get().delete(entity);
        entityList.remove(position);
        adapter.notifyDataSetChanged();
        // The popup closes once the last record is removed, matching showPopWindow's rule of never
        // opening an empty list.
        if(entityList.size()==0){
            dissmissPopWindow();
        }
    }
}
