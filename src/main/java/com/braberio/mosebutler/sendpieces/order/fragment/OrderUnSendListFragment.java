/*
 * Lists the orders returned by the DAO's queryListByInOrderStatus, run through collectionsList,
 * and searches among them by sender mobile with queryDatasInOrderStatusBySendMobile. Both feed the
 * orderList shared with the base fragment. A search replaces that list only when it returns at
 * least one order.
 */
package com.braberio.mosebutler.sendpieces.order.fragment;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.data.db.dao.OrderSendDao;
import com.braberio.mosebutler.data.db.res.OrderSendBean;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderUnSendListFragment extends OrderListBaseFragment {
    @Override
    protected void searchByMobile(String mobile) {
        PromptDialogTools.showLoading(getActivity(), "正在查找数据...");
        Observable.just(mobile)
                .map(new Func1<String, List<OrderSendBean>>() {
                    @Override
                    public List<OrderSendBean> call(String s) {
                        try {
                            // An exception becomes null here, and the subscriber below treats that
                            // the same as an empty result.
                            return OrderSendDao.get().queryDatasInOrderStatusBySendMobile(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .compose(BaseActivity.<List<OrderSendBean>>applySchedulers())
                .compose(this.<List<OrderSendBean>>bindToLifecycle())
                .subscribe(new Action1<List<OrderSendBean>>() {
                    @Override
                    public void call(List<OrderSendBean> orderSendBeen) {
                        // With no match, the current rows stay and a "no matching data" toast
                        // appears. With matches, the list is replaced in full and redrawn. The
                        // loading dialog is closed and the query text cleared in both branches.
                        if (null == orderSendBeen || orderSendBeen.size() == 0) {
                            ToastTools.showToast("未找到相应数据!");
                        } else {
                            orderList.clear();
                            orderList.addAll(orderSendBeen);
                            adapter.notifyDataSetChanged();
                        }
                        PromptDialogTools.hideLoading();
                        clearQueryEdit();
                    }
                });
    }

    @Override
    protected List<OrderSendBean> getOrderSendList() {
        List<OrderSendBean> dList = OrderSendDao.get().queryListByInOrderStatus();
        return OrderSendDao.get().collectionsList(dList);
    }
}
