/*
 * Small working replacement of DBFlow's AsyncQuery, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A statement queued to run on one background thread, in the order queued. execute() returns at
 * once; a failure is printed, as there is no caller left to tell.
 */
public class AsyncQuery {
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow AsyncQuery");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Where<?> where;

    public AsyncQuery(Where<?> where) {
        this.where = where;
    }

    public void execute() {
        QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    where.execute();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
