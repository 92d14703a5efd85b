/*
 * Lists stored express messages, shows the details of a tapped message, and can download the
 * message table again. onCreate binds the views, then init connects the adapter, click dialog and
 * item spacing to msgList, and then loading queries ExpressMsgDao and refills msgList. Closing a
 * detail dialog marks that message read, saves it, and re-sorts with the same comparator used for
 * the initial load. A completed download reloads the list. finish() calls the DAO's
 * changeReadStatus before the activity closes.
 */
package com.braberio.mosebutler.morefunc.expressmsg.activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;
import com.braberio.mosebutler.morefunc.expressmsg.adapter.ExpressMsgAdapter;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.download.DownloadEnum;
import com.braberio.mosebutler.network.download.DownloadPulse;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ExpressMsgListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recycleView;
    private ExpressMsgAdapter adapter;
    /**
     * This is the list handed to the adapter. loading and the dismiss handler change it in place
     * rather than replacing it.
     */
    private List<ExpressMsgBean> msgList = new ArrayList<>();

    private DownloadPulse pulse = new DownloadPulse();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_express_msg);

        ButterKnife.bind(this);

        setupToolbar(getString(R.string.express_msg_list), true);

        init();

        loading();

    }

    private void init() {

        adapter = new ExpressMsgAdapter(msgList);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean is final so the dismiss listener below can update that same object.
                final ExpressMsgBean msgBean = msgList.get(position);
                String msg = "单号: " + msgBean.getMailno() +
                        "\n快递公司: " + ExpcomDao.get().queryNameByCode(msgBean.getExpcom_code()) +
                        "\n快件类型: " + ExpressMsgDao.get().getExpressTypeName(msgBean.getType()) +
                        "\n快件金额: " + (msgBean.getMoney() == null ? "" : msgBean.getMoney()) +
                        "\n录入时间: " + msgBean.getCreate_time();

                new AlertDialog.Builder(mContext)
                        .setTitle("快件信息详情")
                        .setMessage(msg)
                        .setNegativeButton("确定", null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                msgBean.setReadStatus("Y");
                                ExpressMsgDao.get().update(msgBean);

                                // After the status becomes "Y", re-sorting moves this message
                                // among the read ones, and notifyDataSetChanged redraws every row.
                                Collections.sort(msgList, comparator);
                                adapter.notifyDataSetChanged();
                            }
                        }).show();
            }
        });

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 10-pixel gap below every row.
                outRect.bottom = 10;
            }
        });
        recycleView.setAdapter(adapter);

    }


    private void loading() {
        PromptDialogTools.showLoading(this, "加载中...");

        // The database query and sort run inside the observable, so the schedulers composed next
        // decide their thread. bindToLifecycle ties the subscription to the activity's lifecycle.
        Observable.create(new Observable.OnSubscribe<List<ExpressMsgBean>>() {
            @Override
            public void call(Subscriber<? super List<ExpressMsgBean>> subscriber) {
                List<ExpressMsgBean> list = ExpressMsgDao.get().queryAll();
                if (list != null && list.size() > 0) {
                    Collections.sort(list, comparator);
                }


                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).compose(ApiServiceFactory.<List<ExpressMsgBean>>applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Action1<List<ExpressMsgBean>>() {
                    @Override
                    public void call(List<ExpressMsgBean> msgBeen) {
                        PromptDialogTools.hideLoading();
                        // The old rows are cleared first. An empty or null result therefore leaves
                        // the list empty and shows the "no messages" toast.
                        msgList.clear();
                        if (msgBeen != null && msgBeen.size() > 0) {
                            msgList.addAll(msgBeen);
                        } else {
                            ToastTools.showToast("无消息!");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the loading dialog is hidden, and the list keeps whatever it
                        // held before.
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("加载失败...");
                    }
                });
    }


    @Override
    protected void backPreActivity() {
        finish();
    }


    public void onDownloadClcik(View view) {
        PromptDialogTools.showLoading(this, "正在下载快件下发表");
        // The download runs when the observable is subscribed. Its result goes through the network
        // checker and schedulers, and it stops being delivered once the activity reaches DESTROY.
        Observable.create(new Observable.OnSubscribe<DownloadResult>() {
            @Override
            public void call(Subscriber<? super DownloadResult> subscriber) {
                subscriber.onNext(DownloadEnum.GoodsDownLoad.downloadExecute().download());
                subscriber.onCompleted();
            }
        }).compose(ApiServiceFactory.<DownloadResult>applyNetworkChecker())
                .compose(ApiServiceFactory.<DownloadResult>applySchedulers())
                .compose(this.<DownloadResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<DownloadResult>() {
                    @Override
                    public void call(DownloadResult downloadResult) {
                        PromptDialogTools.hideLoading();
                        if (downloadResult != null && downloadResult.isSuccess()) {
                            ToastTools.showToast("下载成功!");
                        } else {
                            ToastTools.showToast("下载失败");
                        }
                        // The list is reloaded whether the download reported success or failure.
                        // The error path below does not reload it.
                        loading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("下载失败");
                    }
                });
    }

    /**
     * Orders messages by read status, comparing the strings lexicographically, so a status that
     * sorts before "Y" comes ahead of read ones. Messages with equal status are ordered by create
     * time, newest first: comparing rhs to lhs reverses the order, so times 1 and 2 come out as 2
     * then 1.
     */
    private Comparator<ExpressMsgBean> comparator = new Comparator<ExpressMsgBean>() {
        @Override
        public int compare(ExpressMsgBean lhs, ExpressMsgBean rhs) {
            if (!lhs.getReadStatus().equals(rhs.getReadStatus())) {
                return lhs.getReadStatus().compareTo(rhs.getReadStatus());
            }
            return rhs.getCreate_time().compareTo(lhs.getCreate_time());
        }
    };

    @Override
    public void finish() {
        // This runs on every close through finish(), including the toolbar back path in
        // backPreActivity, and it happens before the superclass finishes the activity.
        ExpressMsgDao.get().changeReadStatus();
        super.finish();
    }
}
