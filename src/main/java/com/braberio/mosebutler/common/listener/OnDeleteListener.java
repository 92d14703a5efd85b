/*
 * Callback reporting the list position of the item the user deleted.
 */
package com.braberio.mosebutler.common.listener;

/**
 *
 * 删除事件回调接口
 */

public interface OnDeleteListener {

    void onDelete(int position);

}
