/*
 * Queries stored send-order rows and ranks them by status. getStatus maps each status string to a
 * level, and collectionsList uses those levels to sort a list in place. The mobile queries filter
 * by a substring of the sender mobile, and one of them is also limited to the order status. A
 * single shared instance is created lazily through get.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.OrderSendBean;
import com.braberio.mosebutler.data.db.res.OrderSendBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderSendDao extends ResBaseDao<OrderSendBean> {
    private static OrderSendDao instance;

    private OrderSendDao() {
        super(OrderSendBean.class);
    }

    public static OrderSendDao get() {
        if (instance == null) {
            synchronized (OrderSendDao.class) {
                if (instance == null) {
                    instance = new OrderSendDao();
                }
            }
        }
        return instance;
    }

    /**
     * Status values stored in the status column. Their level order in getStatus decides the sort
     * order in collectionsList.
     */
    public static final String OrderStatus_Order = "order";
    public static final String OrderStatus_Got = "got";
    public static final String OrderStatus_Paid = "paid";
    public static final String OrderStatus_Canel = "canel";

    /**
     * Maps order to 1, got to 2, paid to 3, canel to 4 and anything else to 5, so "refund" gives
     * 5. A null status throws NullPointerException, because switching on a null String does so.
     */
    public static int getStatus(String status) {
        int level = 0;
        switch (status) {
            case OrderStatus_Order:
                level = 1;
                break;
            case OrderStatus_Got:
                level = 2;
                break;
            case OrderStatus_Paid:
                level = 3;
                break;
            case OrderStatus_Canel:
                level = 4;
                break;
            default:
                level = 5;
                break;
        }
        return level;
    }

    public List<OrderSendBean> queryListByInOrderStatus() {
        return queryList(OrderSendBean_Table.status.eq(OrderStatus_Order));
    }

    /**
     * Wraps the mobile in % on both sides, so "1380" matches any sender_mobile containing it. It
     * also requires status to equal order.
     */
    public List<OrderSendBean> queryDatasInOrderStatusBySendMobile(String sendMobile) {
        return SQLite.select().from(OrderSendBean.class).where(
                OrderSendBean_Table.sender_mobile.like("%" + sendMobile + "%"),
                OrderSendBean_Table.status.eq(OrderStatus_Order))
                .queryList();
    }

    /**
     * Uses the same substring match on sender_mobile, with no status filter.
     */
    public List<OrderSendBean> queryDatasBySendMobile(String sendMobile) {
        return SQLite.select().from(OrderSendBean.class).where(
                OrderSendBean_Table.sender_mobile.like("%" + sendMobile + "%"))
                .queryList();
    }

    /**
     * Sorts the given list in place by ascending status level and returns the same list; null or
     * empty input comes back unchanged. Collections.sort is stable, so rows of equal level keep
     * their prior order, and subtracting levels between 1 and 5 cannot overflow.
     */
    public List<OrderSendBean> collectionsList(List<OrderSendBean> list){
        if (list != null && list.size() > 0){
            Collections.sort(list, new Comparator<OrderSendBean>() {
                @Override
                public int compare(OrderSendBean o1, OrderSendBean o2) {
                    int level1 = getStatus(o1.getStatus());
                    int level2 = getStatus(o2.getStatus());
                    return level1 - level2;
                }
            });
        }
        return list;
    }

    public OrderSendBean queryDataBySendId(int sendId){
        // Looks up the row whose send_id equals the given number.
        return querySingle(OrderSendBean_Table.send_id.eq(sendId));
    }
}
