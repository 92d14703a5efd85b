/*
 * Shared DAO for SMS recharge order rows, with a lookup by payment id and a mapping from the
 * numeric payment status to a display label.
 */
package com.braberio.mosebutler.data.db.dao;

import com.braberio.mosebutler.data.db.res.SmsRechargeOrderBean;
import com.braberio.mosebutler.data.db.res.SmsRechargeOrderBean_Table;

public class SmsRechargeOrderDao extends ResBaseDao<SmsRechargeOrderBean> {
    private static SmsRechargeOrderDao instance;

    private SmsRechargeOrderDao() {
        super(SmsRechargeOrderBean.class);
    }

    public static SmsRechargeOrderDao get() {
        if (instance == null) {
            synchronized (SmsRechargeOrderDao.class) {
                if (instance == null) {
                    instance = new SmsRechargeOrderDao();
                }
            }
        }
        return instance;
    }

    /**
     * Finds the order whose payId equals the argument exactly.
     */
    public SmsRechargeOrderBean queryByPayId(String payId){
        return querySingle(SmsRechargeOrderBean_Table.payId.eq(payId));
    }

    //是否已支付(0：否 1：是 2:支付失败 3:支付未知)
    public static final int PAY_NO = 0;
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAILED = 2;
    public static final int PAY_NOKOWN = 3;

    /**
     * Gives a fixed label for PAY_NO, PAY_SUCCESS and PAY_FAILED. PAY_NOKOWN has no case of its
     * own, so 3, like any other number such as 7, falls to the default unknown-status label.
     */
    public String statusToString(int status){
        String result;
        switch (status){
            case PAY_NO:
                result = "未付款";
                break;
            case PAY_SUCCESS:
                result = "已付款";
                break;
            case PAY_FAILED:
                result = "支付失败";
                break;
            default:
                result = "未知状态";
                break;
        }
        return result;
    }
}
