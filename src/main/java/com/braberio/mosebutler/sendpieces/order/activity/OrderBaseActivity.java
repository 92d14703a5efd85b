/*
 * Holds the request code, result codes, intent extra keys and pay status flags that the order
 * screens share. It extends ScanActivity, so every order screen inherits that behaviour.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import com.braberio.mosebutler.common.activity.ScanActivity;

public class OrderBaseActivity extends ScanActivity {

    /**
     * Android passes request codes and result codes in separate parameters, so REQUEST sharing the
     * value 0xa1 with ORDER_DETAIL_RESULT does not mix the two.
     */
    public static final int REQUEST = 0xa1;

    public static final int ORDER_DETAIL_RESULT = 0xa1;
    public static final int ORDER_PAY_CANCEL_RESULT = 0xa2;
    public static final int ORDER_PAY_SUCCESS_RESULT = 0xa3;

    public static final String ORDER_DETAIL_BEAN = "order_detail_bean";

    public static final String ORDER_RESULT = "order_result";
    public static final String ORDER_PAY_RESULT = "order_pay_result";
    public static final String ORDER_PAY_RESULT_INFO = "order_pay_result_info";
    public static final String ORDER_PAY_RESULT_BARCODE = "order_pay_result_barcode";
    public static final String INTENT_PAY_BEAN = "pay_bean";

    public static final String ORDER_PAY_STATUS_Y = "Y";
    public static final String ORDER_PAY_STATUS_N = "N";

}
