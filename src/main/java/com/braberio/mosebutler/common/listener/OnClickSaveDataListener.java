package com.braberio.mosebutler.common.listener;

/**
 *
 * 点击数据保存事件
 */

public interface OnClickSaveDataListener {

    /**
     * Single callback carrying the snCode and the isNoData flag together.
     */
    void onSaveEvent(String snCode, boolean isNoData);
}
