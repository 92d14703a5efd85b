package com.braberio.mosebutler.common.listener;

/**
 *
 * 混合快递公司加载事件，非主要事件。
 */

public interface OnMixExpcomLoadingListener {

    /**
     * Success passes mixExpcomInfo as a string; failure carries no detail.
     */
    void loadingSuccess(String mixExpcomInfo);

    void loadingFailed();
}
