/*
 * Shows the return reasons stored by CauseGobackDao and gives back the one chosen by a tap or a
 * digit key as an OK result, with the CauseGobackBean under key_intent_return_reason. init builds
 * the adapter over dataList and starts loadData, whose Rx subscription fills that list. selectItem
 * reads from the same list for both input paths.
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
import com.braberio.mosebutler.common.adapter.SelectGoBackReasonAdapter;
import com.braberio.mosebutler.data.db.dao.CauseGobackDao;
import com.braberio.mosebutler.data.db.res.CauseGobackBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * 选择退件原因界面
 */
public class SelectGoBackReasonActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read by the adapter, selectItem and onKeyDown; it stays empty until onNext adds the loaded
     * reasons.
     */
    private List<CauseGobackBean> dataList = new ArrayList<>();
    private SelectGoBackReasonAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goback_reason);
        // Views must be bound before init touches recyclerView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //初始化toolbar
        setupToolbar("选择退件原因", true);

        adapter = new SelectGoBackReasonAdapter(dataList);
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
        // Only bindToLifecycle from BaseActivity is composed onto this stream, not the
        // applySchedulers transformer used by SelectDestinationActivity.
        Observable.create(new Observable.OnSubscribe<List<CauseGobackBean>>() {
            @Override
            public void call(Subscriber<? super List<CauseGobackBean>> subscriber) {
                subscriber.onNext(CauseGobackDao.get().queryAll());
                subscriber.onCompleted();
            }
        }).compose(this.<List<CauseGobackBean>>bindToLifecycle())
                .subscribe(new Observer<List<CauseGobackBean>>() {
                    @Override
                    public void onCompleted() {
                        //取消加载框
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query only closes the dialog; the screen stays up with no
                        // reasons to pick.
                        PromptDialogTools.hideLoading();

                    }

                    @Override
                    public void onNext(List<CauseGobackBean> reasons) {

                        PromptDialogTools.hideLoading();

                        // A null or empty result leaves the adapter untouched; otherwise rows are
                        // appended, and only once, since loadData runs only from init.
                        if (reasons != null && reasons.size() > 0) {
                            dataList.addAll(reasons);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 选择其中一项
     */
    private void selectItem(int position) {

        // The index must be valid for dataList; onKeyDown checks this, and taps come from rows
        // already displayed.
        CauseGobackBean bean = dataList.get(position);
        Intent intent = new Intent();
        intent.putExtra("key_intent_return_reason", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //界面响应键盘相应的数字点击事件
        if (keyCode >= KeyEvent.KEYCODE_0 & keyCode <= KeyEvent.KEYCODE_9) {

            // Subtracting KEYCODE_1 turns key 1 into index 0 and key 5 into index 4, while key 0
            // is special-cased to 9 so that it reaches the tenth reason instead of giving -1.
            int itemIndex = keyCode;
            if (keyCode == KeyEvent.KEYCODE_0) {
                itemIndex = 9;
            } else {
                itemIndex -= KeyEvent.KEYCODE_1;
            }
            // When the index is past the end of the list, the key does nothing, for example key 0
            // with only three reasons.
            if (itemIndex < dataList.size()) {
                selectItem(itemIndex);
            }
        }

        // Runs on every path, so the base class still sees each key, even after a selection.
        return super.onKeyDown(keyCode, event);
    }
}
