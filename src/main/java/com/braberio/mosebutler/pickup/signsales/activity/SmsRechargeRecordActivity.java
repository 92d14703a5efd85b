/*
 * Lists the SMS recharge orders kept in the local order table and, for a tapped order, opens a
 * dialog with its amount, id and creation time. The table is read once on creation and copied into
 * beanList, which backs the adapter and is indexed by click positions. For orders not yet marked
 * paid, the dialog offers a server status query. A reported status of 1 is written back to the
 * same table and the list is redrawn.
 */
package com.braberio.mosebutler.pickup.signsales.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.data.db.dao.SmsRechargeOrderDao;
import com.braberio.mosebutler.data.db.res.SmsRechargeOrderBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.RechargeQueryResponse;
import com.braberio.mosebutler.pickup.signsales.adapter.SmsRechargeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SmsRechargeRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private SmsRechargeRecordAdapter adapter;


    /**
     * Backing list for the adapter. It is only cleared and refilled, never replaced, and click
     * positions index into it directly.
     */
    private List<SmsRechargeOrderBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_recharge_record);
        ButterKnife.bind(this);
        setupToolbar("短信充值记录");
        init();
    }

    private void init() {
        adapter = new SmsRechargeRecordAdapter(beanList);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The click position is used as an index into beanList, so the adapter's rows must
                // stay in the same order as this list.
                showOrderDetail(beanList.get(pos));

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(SmsRechargeRecordActivity.this));
        recyclerView.setAdapter(adapter);
        loadingData();
    }

    private void loadingData() {
        PromptDialogTools.showLoading(this, "加载数据...");
        Observable.create(new Observable.OnSubscribe<List<SmsRechargeOrderBean>>() {
            @Override
            public void call(Subscriber<? super List<SmsRechargeOrderBean>> subscriber) {
                // queryAll runs inside the Observable, so the table read happens on whatever
                // scheduler applySchedulers subscribes on.
                subscriber.onNext(SmsRechargeOrderDao.get().queryAll());
                subscriber.onCompleted();
            }
        })
                .compose(BaseActivity.<List<SmsRechargeOrderBean>>applySchedulers())
                .compose(this.<List<SmsRechargeOrderBean>>bindToLifecycle())
                .subscribe(new Action1<List<SmsRechargeOrderBean>>() {
                    @Override
                    public void call(List<SmsRechargeOrderBean> list) {
                        PromptDialogTools.hideLoading();

                        // Clearing first means a null result shows an empty list rather than old
                        // rows.
                        beanList.clear();
                        if (list != null) {
                            beanList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void showOrderDetail(final SmsRechargeOrderBean bean) {
        StringBuilder detail = new StringBuilder();
        detail.append("订单金额:").append(bean.getPayMoney()).append("元").append("\n");
        detail.append("订单号:").append(bean.getPayId()).append("\n");
        detail.append("订单生成时间:").append(bean.getOrderTime()).append("\n");
        String str = detail.toString();
        // Orders with status 1 get a plain single-button dialog. Any other status gets a second
        // button that starts a status query.
        if (bean.getPayStatus() == 1) {
            AlertDialogFragment.newInstance(str)
                    .setSignleButton(true).show(getSupportFragmentManager(), "order");
        } else {

            AlertDialogFragment.newInstance(str)
                    .setConfirmText("确定").setCancelText("查询状态")
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean which) {
                            // A true value just dismisses the dialog, while false starts the
                            // server query for this order.
                            if (which) {
                                return;
                            }
                            queryWxPayStatus(bean);

                        }
                    }).show(getSupportFragmentManager(), "order2");

        }
    }

    /**
     * Only a status of 1 changes anything. The bean, which is the same object held in beanList, is
     * marked paid, saved to the table, and the list is redrawn. Any other status leaves the order
     * as it was, with no message. Missing rows, an exception from isResponseError or a request
     * failure each show the failure toast.
     */
    public void queryWxPayStatus(final SmsRechargeOrderBean bean) {
        PromptDialogTools.showLoading(this, "正在查询支付状态...");
        ApiServiceFactory.getRechargeQueryResponse(bean.getPayId())
                .compose(this.<RechargeQueryResponse>bindToLifecycle())
                .subscribe(new Action1<RechargeQueryResponse>() {
                    @Override
                    public void call(RechargeQueryResponse rechargeQueryResponse) {
                        PromptDialogTools.hideLoading();
                        try {
                            ErrorCodeTools.isResponseError(rechargeQueryResponse);
                            if (rechargeQueryResponse.getRows() != null) {
                                if (rechargeQueryResponse.getRows().getStatus() == 1) {
                                    bean.setPayStatus(1);
                                    SmsRechargeOrderDao.get().update(bean);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastTools.showToast("查询失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast("查询失败");
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("查询失败");
                    }
                });
    }
}
