/*
 * Lists every area read from AreaDao and returns the one picked by a tap or a digit key as an OK
 * result, with the AreaBean under key_intent_dest. onCreate binds views and calls init, which
 * wires the adapter to dataList and starts loadData. The Rx load fills dataList, and both the tap
 * handler and onKeyDown index into it.
 */
package com.braberio.mosebutler.common.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.adapter.SelectDestinationAdapter;
import com.braberio.mosebutler.data.db.dao.AreaDao;
import com.braberio.mosebutler.data.db.res.AreaBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * 选择目的地
 * Activity
 */
public class SelectDestinationActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Shared by the adapter and the selection code; it is empty until the load delivers rows, so
     * taps and digit keys find nothing before that.
     */
    private List<AreaBean> dataList = new ArrayList<>();
    private SelectDestinationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_destination);
        // Binding must come before init, which uses recyclerView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //初始化toolbar
        setupToolbar("选择目的地");

        adapter = new SelectDestinationAdapter(dataList);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectItem(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //加载数据
        loadData();
    }

    private void loadData() {

        //开启加载框
        PromptDialogTools.showLoading(this, "正在加载数据...");
        //开启线程加载数据
        Observable.create(new Observable.OnSubscribe<List<AreaBean>>() {
            @Override
            public void call(Subscriber<? super List<AreaBean>> subscriber) {
                subscriber.onNext(AreaDao.get().queryAll());
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.<List<AreaBean>>applySchedulers())
                .subscribe(new Observer<List<AreaBean>>() {
                    @Override
                    public void onCompleted() {
                        //取消加载框
                        PromptDialogTools.hideLoading();
                    }

                    // On failure the loading dialog is closed and the list stays empty; no error
                    // is shown.
                    @Override
                    public void onError(Throwable e) {
                        PromptDialogTools.hideLoading();

                    }

                    @Override
                    public void onNext(List<AreaBean> areaBeans) {

                        PromptDialogTools.hideLoading();

                        // Rows are appended, not replaced, so the list holds a single copy only
                        // because loadData runs once, from init.
                        if (areaBeans != null && areaBeans.size() > 0) {
                            dataList.addAll(areaBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 选择其中一项
     */
    private void selectItem(int position) {

        // position must be inside dataList; tap positions come from the adapter's rows, and digit
        // keys are bounds-checked before calling here.
        AreaBean bean = dataList.get(position);
        Intent intent = new Intent();
        intent.putExtra("key_intent_dest", bean);
        setResult(RESULT_OK, intent);
        // finish closes the screen so the caller's onActivityResult receives the chosen area.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //界面响应键盘相应的数字点击事件
        if (keyCode >= KeyEvent.KEYCODE_0 & keyCode <= KeyEvent.KEYCODE_9) {

            // Maps digit keys to list positions: key 1 gives 0, key 9 gives 8, and key 0 gives 9,
            // so keys 1 to 9 and then 0 select the first ten items.
            int itemIndex = keyCode;
            if (keyCode == KeyEvent.KEYCODE_0) {
                itemIndex = 9;
            } else {
                itemIndex -= KeyEvent.KEYCODE_1;
            }
            // A digit past the end of the list is ignored, for example key 7 when there are five
            // areas.
            if (itemIndex < dataList.size()) {
                selectItem(itemIndex);
            }
        }

        // The key still goes to the base handler, even after a selection.
        return super.onKeyDown(keyCode, event);
    }
}
