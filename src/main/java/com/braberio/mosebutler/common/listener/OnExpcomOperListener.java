/*
 * Callbacks for looking up an express company by code: a found bean, a failed local lookup, or a
 * failed online lookup with candidate beans.
 */
package com.braberio.mosebutler.common.listener;

import com.braberio.mosebutler.data.db.res.ExpcomBean;

import java.util.List;

/**
 *
 * 关于快递公司操作监听事件
 */

public interface OnExpcomOperListener {

    void queryExpcomSuccess(String expcode, ExpcomBean expcomBean);

    void onLocalQueryExpcomFailed(String expCode);

    void onLineQueryExpcomFailed(String expCode, List<ExpcomBean> expcomBeanList);
}
