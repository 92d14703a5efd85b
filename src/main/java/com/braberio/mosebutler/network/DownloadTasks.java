/*
 * Runs DownloadTable tasks one after another inside a single Observable, emitting one
 * DownloadResult per table with its name, then either its row count or its failure, and completing
 * after the loop. Before each table, an optional progress callback is posted to the main thread
 * and the worker waits up to two seconds for it to run. Each download is turned into a Single; on
 * success its rows are saved before the result is emitted. Exceptions thrown inside the loop end
 * the stream with onError.
 */
package com.braberio.mosebutler.network;

import android.os.Handler;
import android.os.Looper;

import com.braberio.library.log.Logger;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.error.MbRuntimeException;
import com.braberio.mosebutler.common.error.ParseResponseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 下载任务执行器
 */
public class DownloadTasks {


    /**
     * 执行
     *
     * @return 观察者
     */
    public static Observable<DownloadResult> execute(Action1<DownloadTable> progressListener, DownloadTable... tasks) {
        // Rejects a call with no tables at once, before any Observable is built.
        if (tasks.length == 0) {
            throw new IllegalStateException("no task");
        }

        return Observable.create(new Observable.OnSubscribe<DownloadResult>() {
            @Override
            public void call(final Subscriber<? super DownloadResult> subscriber) {

                // Skips all work if the subscriber had already unsubscribed; unsubscription is not
                // checked again inside the loop.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                List<DownloadTable> downloadTables = new ArrayList<>(Arrays.asList(tasks));
                // Bound to the main looper so the progress listener runs on the UI thread while
                // the download work stays on the subscribing thread.
                final Handler handler = new Handler(Looper.getMainLooper());

                try {
                    for (final DownloadTable table : downloadTables) {

                        // A fresh latch with count 1 for each table, released by the posted
                        // progress callback.
                        final CountDownLatch latch = new CountDownLatch(1);

                        if (progressListener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressListener.call(table);
                                    latch.countDown();
                                }
                            });
                        }

                        // Waits at most 2000 ms for the progress callback; the result of await is
                        // ignored, so once that time is up the download starts anyway.
                        latch.await(2000, TimeUnit.MILLISECONDS);

                        // toSingle expects exactly one emission, the whole list; a download that
                        // emits no list or several fails and is reported through onError.
                        table.download().toSingle().subscribe(new SingleSubscriber<List>() {

                            // One result object per table, held by this subscriber so both
                            // callbacks fill the same instance.
                            DownloadResult result = new DownloadResult();

                            @Override
                            public void onSuccess(List datas) {
                                // Rows are saved before the result is built; for example, 30 rows
                                // yield success true, count 30 and the table's type name.
                                table.save(datas);

                                result.setSuccess(true);
                                result.setCount(datas.size());
                                result.setName(table.getTypeName());

                                subscriber.onNext(result);
                            }

                            @Override
                            public void onError(Throwable error) {
                                error.printStackTrace();

                                result.setSuccess(false);
                                // Only parse failures copy their message into msg; any other error
                                // leaves msg null and count at 0.
                                if (error instanceof ParseResponseException) {
                                    result.setMsg(error.getMessage());
                                }

                                Logger.debug("DownloadTasks:" + table.getTypeName() + ";" + error.getMessage());

                                result.setName(table.getTypeName());
                                subscriber.onNext(result);
                            }
                        });
                    }

                    // Signals completion once every table in the loop has been handled.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();

                    // An exception without a message is replaced by an MbRuntimeException built
                    // from its class name, so the error the subscriber receives still names what
                    // went wrong.
                    if (StringUtils.isEmpty(e.getMessage())) {
                        subscriber.onError(new MbRuntimeException(e.getClass().getName()));
                    } else {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }

    /**
     * One table's outcome: the name comes from the table's getTypeName, count is the number of
     * rows saved and msg carries a parse error message.
     */
    public static class DownloadResult {
        /**
         * 表名称
         */
        private String name;
        /**
         * 数据数量
         */
        private int count;
        /**
         * 下载时是否成功
         */
        private boolean success;

        /**
         * Set only when the download fails with a ParseResponseException.
         */
        private String msg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Prints the name, count and success under the label UpgradeResult; msg is not included.
         */
        @Override
        public String toString() {
            return "UpgradeResult{" +
                    "name='" + name + '\'' +
                    ", count=" + count +
                    ", success=" + success +
                    '}';
        }
    }
}
