/*
 * Describes one downloadable data set: its display name, an Observable that fetches its rows and a
 * save step that may throw DatabaseOperateException; DownloadTasks runs these in order.
 */
package com.braberio.mosebutler.network;

import com.braberio.mosebutler.common.error.DatabaseOperateException;

import java.util.List;

import rx.Observable;

public interface DownloadTable<T> {
    /**
     * 返回类型描述
     *
     * @return 类型描述
     */
    String getTypeName();

    /**
     * 下载
     *
     * @return 观察者
     */
    Observable<List<T>> download();

    /**
     * 保存
     */
    void save(List<T> datas) throws DatabaseOperateException;
}
