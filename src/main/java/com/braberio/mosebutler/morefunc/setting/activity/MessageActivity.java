/*
 * Shows the stored message records newest first, puts their count in tvUnsend, and opens a detail
 * dialog when a row is tapped. loadData reads every record through MsgDao, sorts the records, and
 * copies them into dataList, which the adapter shares. Because no schedulers are composed, the
 * query runs synchronously on the thread that subscribes. The refresh button calls loadData again.
 */
package com.braberio.mosebutler.morefunc.setting.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.data.db.dao.MsgDao;
import com.braberio.mosebutler.data.db.res.MsgBean;
import com.braberio.mosebutler.morefunc.setting.adapter.MessageRecordAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observer;
import rx.Subscriber;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.tv_unsend)
    TextView tvUnsend;
    @BindView(R.id.list_view)
    ListView listView;

    MessageRecordAdapter adapter;
    /**
     * Shared with the adapter, so list positions map directly to indexes in this list.
     */
    List<MsgBean> dataList = new ArrayList<>();

    @OnClick(R.id.btn_refresh)
    void onRefreshClick(View v) {
        loadData();
    }

    @OnItemClick(R.id.list_view)
    void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position from the ListView is used as an index into dataList. This holds because the
        // adapter was built on this same list.
        MsgBean bean = dataList.get(position);
        String message = "消息ID: " + bean.getId() + "\n"
                + "消息类型: " + bean.getType() + "\n"
                + "消息内容: " + bean.getContent() + "\n"
                + "时间: " + bean.getSave_time() + "\n";
        // The dialog only has a back button, which closes it.
        new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                .setTitle("详情")
                .setMessage(message)
                .setNegativeButton("返回", null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setupToolbar("消息列表", true);
        adapter = new MessageRecordAdapter(dataList);
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        PromptDialogTools.showLoading(this, "正在加载数据...");
        rx.Observable.create(new rx.Observable.OnSubscribe<List<MsgBean>>() {
            @Override
            public void call(Subscriber<? super List<MsgBean>> subscriber) {
                List<MsgBean> list = new MsgDao().queryAll();
                if (list != null && list.size() > 0) {
                    // Sorts newest first by comparing o2 to o1. For example, records saved at T1
                    // and then T2 (T1 < T2) come out with T2 first.
                    Collections.sort(list, new Comparator<MsgBean>() {
                        @Override
                        public int compare(MsgBean o1, MsgBean o2) {
                            return o2.getSave_time().compareTo(o1.getSave_time());
                        }
                    });
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).compose(bindToLifecycle()).subscribe(new Observer<List<MsgBean>>() {
            @Override
            public void onCompleted() {
                PromptDialogTools.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // An error hides the dialog and tells the user, and the rows already shown stay.
                PromptDialogTools.hideLoading();
                ToastTools.showToast("加载数据失败");
            }

            @Override
            public void onNext(List<MsgBean> list) {
                // A null or empty result leaves the previous rows and the count as they were. So
                // if every record is gone, the old rows still show.
                if (list != null && list.size() > 0) {
                    dataList.clear();
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Shows the count of all loaded records, not a filtered subset. The + "" turns
                    // the number into a String.
                    tvUnsend.setText(dataList.size() + "");
                }
            }
        });
    }

    @Override
    protected void backPreActivity() {
        finish();
    }
}
