package com.braberio.mosebutler.common.listener;

/**
 *
 * 点击数据保存事件
 */

public interface OnClickSaveDataListener {

    /**
     * Single callback carrying the barcode and whether to go on and save it.
     */
    void onSaveEvent(String barcode, boolean isSave);
}
