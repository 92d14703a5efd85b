/*
 * Lists every stored send order and narrows the list to the orders whose sender mobile matches a
 * search. The initial and refreshed list comes from getOrderSendList, which runs the DAO's
 * queryAll result through collectionsList. A search replaces the shared list in place, but only
 * when it finds at least one order.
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

public class OrderAllSendListFragment extends OrderListBaseFragment {

    @Override
    protected void searchByMobile(String mobile) {
        PromptDialogTools.showLoading(getActivity(), "正在查找数据...");
        Observable.just(mobile)
                .map(new Func1<String, List<OrderSendBean>>() {
                    @Override
                    public List<OrderSendBean> call(String s) {
                        // A query exception is printed and turned into null. The subscriber then
                        // reports it as "no data found" instead of the stream failing.
                        try {
                            return OrderSendDao.get().queryDatasBySendMobile(s);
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
                        // A null or empty result leaves the current rows untouched and only shows
                        // a toast. A non-empty result replaces the whole list and redraws it. In
                        // either case the loading dialog is closed and the query box is cleared.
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
        List<OrderSendBean> dList = OrderSendDao.get().queryAll();
        return OrderSendDao.get().collectionsList(dList);
    }
}
