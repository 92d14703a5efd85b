/*
 * Shows two order-list tabs and, each time the screen resumes, downloads the order list and posts
 * the outcome on the default EventBus as a DownloadOrderResultEvent. A scan button opens the QR
 * scan screen. Its returned text is looked up first in OrderSendDao as a numeric send id, then
 * online through the same downloader, and any match opens OrderOperationActivity. Every async
 * chain shows a loading dialog first and hides it in both its success and error paths. Each chain
 * is also composed with bindToLifecycle, so it is tied to this activity's lifecycle.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.event.DownloadOrderResultEvent;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.OrderSendDao;
import com.braberio.mosebutler.data.db.res.OrderSendBean;
import com.braberio.mosebutler.network.download.DownloadOrderSendList;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.sendpieces.order.OrderTabItem;
import com.braberio.mosebutler.sendpieces.order.adapter.OrderSendListTitleTabAdapter;
import com.braberio.mosebutler.sendpieces.order.fragment.OrderAllSendListFragment;
import com.braberio.mosebutler.sendpieces.order.fragment.OrderUnSendListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderSendPiecesListActivity extends OrderBaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pages)
    ViewPager viewPages;

    /**
     * One downloader serves both the full-list refresh and the single send-id lookup.
     */
    private DownloadOrderSendList download = new DownloadOrderSendList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_send_pieces_list);
        // Binding must follow setContentView so the views exist; until it runs, tabLayout and
        // viewPages are null.
        ButterKnife.bind(this);

        setupToolbar("订单寄件", true);

        // init runs after binding because it uses the bound pager and tab layout.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        // Tab order follows list order: index 0 holds the unsent orders, index 1 holds all orders.
        List<OrderTabItem> data = new ArrayList<>();
        data.add(new OrderTabItem("未寄件订单", new OrderUnSendListFragment()));
        data.add(new OrderTabItem("全部订单", new OrderAllSendListFragment()));

        OrderSendListTitleTabAdapter mAdapter = new OrderSendListTitleTabAdapter(getSupportFragmentManager(), data);
        viewPages.setAdapter(mAdapter);
        // With GRAVITY_FILL and MODE_FIXED the two tabs split the bar width evenly.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter has to be
        // set first.
        tabLayout.setupWithViewPager(viewPages);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the download sits in onResume, it reruns whenever the activity returns to the
        // front, including after the scan or detail screen closes.
        downloadData();
    }

    private void downloadData() {
        PromptDialogTools.showLoading(this, "正在下载订单...");
        download
                .downloadOrderList()
                .compose(bindToLifecycle())
                .subscribe(new Action1<DownloadResult>() {
                    @Override
                    public void call(DownloadResult downloadResult) {
                        PromptDialogTools.hideLoading();
                        if (downloadResult.isSuccess()) {
                            downloadResult(true);
                        } else {
                            // A non-blank message from the result is preferred; otherwise a fixed
                            // failure text is shown.
                            if (StringUtils.isNotBlank(downloadResult.getMsg()))
                                ToastTools.showToast(downloadResult.getMsg());
                            else
                                ToastTools.showToast("订单下载失败,请重新下载!");
                            downloadResult(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        // A thrown error is logged under "order_download" and reported like an
                        // unsuccessful result, so subscribers receive false in both cases.
                        LoggerUtils.e("order_download", throwable);
                        ToastTools.showToast("订单下载失败,请重新下载!");
                        downloadResult(false);
                    }
                });
    }

    private void downloadResult(boolean success) {
        // The event carries only the success flag; no message text is forwarded.
        EventBus.getDefault().post(new DownloadOrderResultEvent(new DownloadResult(success, "")));
    }

    public void onScanQrClick(View view) {
        Intent intent = new Intent(this, OrderSendQRScanActivity.class);
        // Request code 0 is the value onActivityResult checks for.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three conditions must hold: request 0, result code QR_SCAN_RESULT and non-null data.
        // Any other result goes to the superclass.
        if (requestCode == 0 && resultCode == OrderSendQRScanActivity.QR_SCAN_RESULT && data != null) {
            queryOrderSendOnLocal(data.getStringExtra(OrderSendQRScanActivity.ORDER_SEND_QR_SCAN_RESULT));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void queryOrderSendOnLocal(final String send_id) {
        PromptDialogTools.showLoading(this, "正茬查询,请稍等...");
        Observable
                .just(send_id)
                .map(new Func1<String, OrderSendBean>() {
                    @Override
                    public OrderSendBean call(String s) {
                        try {
                            // The scanned text must parse as an int. Text such as "12a", or a
                            // value beyond int range, throws here and yields null, which leads to
                            // the online lookup.
                            int intValue = Integer.parseInt(s);
                            return OrderSendDao.get().queryDataBySendId(intValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .compose(BaseActivity.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Action1<OrderSendBean>() {
                    @Override
                    public void call(OrderSendBean orderData) {
                        PromptDialogTools.hideLoading();
                        resultQueryLocal(orderData, send_id);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        // An error in the local chain is treated like a local miss, so the network
                        // is still queried.
                        resultQueryLocal(null, send_id);
                    }
                });

    }

    /**
     * A local hit opens the detail screen at once. A miss queries online with the raw scanned
     * string, so "00123" matches 123 locally but is sent online as "00123".
     */
    private void resultQueryLocal(OrderSendBean data, String send_id) {
        if (data != null) {
            gotoNextActivity(data);
            return;
        }
        PromptDialogTools.showLoading(this, "正在连网查询...");
        download
                .downloadOrderListBySendid(send_id)
                .compose(bindToLifecycle())
                .subscribe(new Action1<OrderSendBean>() {
                    @Override
                    public void call(OrderSendBean orderSendBean) {
                        PromptDialogTools.hideLoading();
                        if (orderSendBean != null) {
                            gotoNextActivity(orderSendBean);
                        } else {
                            // A null bean and a failed request both end in the same not-found
                            // toast.
                            ToastTools.showToast("该订单查询不到!");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("该订单查询不到!");
                    }
                });
    }

    private void gotoNextActivity(OrderSendBean data) {
        Intent intent = new Intent(mContext, OrderOperationActivity.class);
        // The bean travels under the key "order_detail_bean". The request code 161 is not matched
        // by onActivityResult here, so that result goes to the superclass.
        intent.putExtra("order_detail_bean", data);
        startActivityForResult(intent, 161);
    }
}
