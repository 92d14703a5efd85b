/*
 * Base screen for an order list, with a query box, a RecyclerView, a query button and a download
 * button. orderList is the one list the adapter draws from. refreshDatas loads it through
 * getOrderSendList, which returns all orders unless a subclass overrides it, and replaces its
 * contents. Subclasses supply searchByMobile and may narrow getOrderSendList. The list is reloaded
 * each time the view is requested, after a successful download, and whenever a
 * DownloadOrderResultEvent is posted. Tapping a row opens OrderOperationActivity with that order.
 */
package com.braberio.mosebutler.sendpieces.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.event.DownloadOrderResultEvent;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.db.dao.OrderSendDao;
import com.braberio.mosebutler.data.db.res.OrderSendBean;
import com.braberio.mosebutler.network.download.DownloadOrderSendList;
import com.braberio.mosebutler.network.download.DownloadResult;
import com.braberio.mosebutler.sendpieces.order.activity.OrderOperationActivity;
import com.braberio.mosebutler.sendpieces.order.adapter.OrderSendPiecesAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;

abstract public class OrderListBaseFragment extends RxFragment {
    private View rootView;
    private StdEditText etQueryContent;
    private RecyclerView recyclerView;
    private Button btnQuery;
    private Button btnDownload;
    protected OrderSendPiecesAdapter adapter;
    /**
     * The adapter receives this same instance. It must therefore be changed in place with clear
     * and addAll and the adapter notified afterwards. Assigning a new list would leave the adapter
     * drawing the old one.
     */
    protected List<OrderSendBean> orderList = new ArrayList<>();
    /**
     * Created together with the root view, so downloadData depends on onCreateView having run.
     */
    private DownloadOrderSendList download;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events arrive for the fragment's whole life,
        // not only while its view is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view, its child views, the adapter and the downloader are built once per
        // fragment instance and reused on later onCreateView calls. The refresh below still runs
        // every time.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_order_operation, null);
            initView();
            download = new DownloadOrderSendList();
        }
        refreshDatas();
        return rootView;
    }

    private void initView() {
        etQueryContent = (StdEditText) rootView.findViewById(R.id.et_query_content);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        btnQuery = (Button) rootView.findViewById(R.id.btnQuery);
        btnDownload = (Button) rootView.findViewById(R.id.btnDownload);

        // A row click passes its adapter position to onListItemClick, which indexes orderList. The
        // list and what the adapter shows must therefore stay in step.
        adapter = new OrderSendPiecesAdapter(orderList);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onListItemClick(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Tapping the query box itself starts a search with its current text, the same as the
        // query button.
        this.etQueryContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchByMobile(etQueryContent.getContent());
            }
        });

        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchByMobile(etQueryContent.getContent());
            }
        });
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadData();
            }
        });
    }

    abstract protected void searchByMobile(String mobile);

    /**
     * Guards against a call made before initView has looked up the field.
     */
    protected void clearQueryEdit() {
        if (null != etQueryContent) {
            etQueryContent.setText("");
        }
    }

    private void onListItemClick(int position) {
        OrderSendBean bean = orderList.get(position);
        Intent intent = new Intent(getActivity(), OrderOperationActivity.class);
        // The tapped order travels under the key order_detail_bean, so OrderSendBean must be
        // Serializable or Parcelable. Request code 161 identifies this launch in any result that
        // comes back.
        intent.putExtra("order_detail_bean", bean);
        startActivityForResult(intent, 161);
    }

    /**
     * 下载订单列表
     */
    private void downloadData() {
        // The loading dialog is hidden on every outcome: a failed result, a successful result and
        // a stream error.
        PromptDialogTools.showLoading(getActivity(), "正在下载订单...");
        download.downloadOrderList()
                .compose(this.<DownloadResult>bindToLifecycle())
                .subscribe(new Action1<DownloadResult>() {
                    @Override
                    public void call(DownloadResult result) {
                        PromptDialogTools.hideLoading();
                        if (!result.isSuccess()) {
                            // A blank or missing message falls back to the generic "download
                            // failed, please retry" text. Otherwise the result's own message is
                            // shown as it is.
                            if (!StringUtils.isNotBlank(result.getMsg())) {
                                ToastTools.showToast("订单下载失败,请重新下载!");
                            } else {
                                ToastTools.showToast(result.getMsg());
                            }
                            return;
                        }
                        refreshDatas();//订单下载成功，刷新列表
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        LoggerUtils.e("order_download", throwable);
                        ToastTools.showToast("订单下载失败,请重新下载!");
                    }
                });
    }

    /**
     * Default data source for refreshDatas: every stored order. Subclasses override this to change
     * which orders are listed.
     */
    protected List<OrderSendBean> getOrderSendList(){
        return OrderSendDao.get().queryAll();
    }

    protected void refreshDatas() {
        PromptDialogTools.showLoading(getActivity(), "正在刷新数据...");
        // Wrapping getOrderSendList in Observable.create runs the query when the stream is
        // subscribed, under the schedulers applySchedulers sets. Its list is emitted once,
        // followed by completion.
        Observable.create(new Observable.OnSubscribe<List<OrderSendBean>>() {
            @Override
            public void call(Subscriber<? super List<OrderSendBean>> subscriber) {
                subscriber.onNext(getOrderSendList());
                subscriber.onCompleted();
            }
        })
                .compose(BaseActivity.<List<OrderSendBean>>applySchedulers())
                .compose(this.<List<OrderSendBean>>bindToLifecycle())
                .subscribe(new Observer<List<OrderSendBean>>() {
                    @Override
                    public void onCompleted() {
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed, the list is left as it was, and no
                        // toast is shown.
                        PromptDialogTools.hideLoading();
                    }

                    @Override
                    public void onNext(List<OrderSendBean> data) {
                        // The list is always cleared first, so a null or empty result leaves it
                        // empty rather than showing stale rows. The success toast appears in both
                        // cases.
                        orderList.clear();
                        if (null != data && data.size() > 0) {
                            orderList.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        ToastTools.showToast("订单列表刷新成功!");
                    }
                });
    }

    /**
     * Any posted DownloadOrderResultEvent reloads the list on the main thread, whatever its
     * content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadData(DownloadOrderResultEvent event) {
        refreshDatas();
    }
}
