/*
 * Schedules upload commands onto a fixed thread pool. addCommand queues a command unless an equal
 * one is already queued or running. A loop thread waits while every pool slot is taken, then moves
 * the next uncancelled command into the running set and hands it to the executor, which frees the
 * slot when execute ends. Nothing runs until start is called, and stop interrupts the loop and
 * shuts the pool down.
 */
package com.braberio.library.network.upload;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class CommandQueue {
    public static final int DEFAULT_THREAD_POOL_SIZE = 1;

    private final int threadPoolSize;
    private final ExecutorService executor;
    private final BlockingQueue<UploadCommand> uploadCommands;
    private final BlockingQueue<UploadCommand> runningUploadCommands;
    private final Thread loopThread;

    private volatile boolean running;

    public CommandQueue() {
        this(DEFAULT_THREAD_POOL_SIZE);
    }

    public CommandQueue(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
        executor = Executors.newFixedThreadPool(threadPoolSize);
        uploadCommands = new PriorityBlockingQueue<>();
        // Bounded to the pool size; the isBusy wait in the loop keeps add under that bound, since
        // add on a full LinkedBlockingQueue throws.
        runningUploadCommands = new LinkedBlockingQueue<>(threadPoolSize);
        loopThread = new LoopThread();
    }

    public void start() {
        // A Thread can be started only once, so the running flag guards against repeated calls.
        if (!isRunning()) {
            loopThread.start();
            running = true;
        }
    }

    public void stop() {
        loopThread.interrupt();

        if (!executor.isShutdown()) {
            try {
                executor.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean addCommand(UploadCommand command) {
        synchronized (runningUploadCommands) {
            // contains uses equals, so a command that is already running or queued is rejected
            // with false.
            if (runningUploadCommands.contains(command)) {
                return false;
            }
        }

        synchronized (uploadCommands) {
            if (uploadCommands.contains(command)) {
                return false;
            }

            // The priority queue is unbounded, so offer returns true here.
            return uploadCommands.offer(command);
        }
    }

    private void executeCommand(final UploadCommand cmd) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cmd.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Kept in finally so the slot is freed even when execute throws.
                    synchronized (runningUploadCommands) {
                        runningUploadCommands.remove(cmd);
                    }
                }
            }
        });
    }

    public boolean isBusy() {
        return runningUploadCommands.size() >= threadPoolSize;
    }

    private class LoopThread extends Thread {
        @Override
        public void run() {
            while (!interrupted()) {
                // 当前如果繁忙，稍后再放入线程池
                while (isBusy()) {
                    try {
                        sleep(50L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // 被 stop() 中断时结束循环
                        return;
                    }
                }

                synchronized (runningUploadCommands) {
                    UploadCommand cmd = uploadCommands.poll();
                    // poll does not block and returns null when the queue is empty; cancelled
                    // commands are dropped without running.
                    if (cmd != null && !cmd.isCancelled()) {
                        runningUploadCommands.add(cmd);
                        executeCommand(cmd);
                    }
                }
            }
        }
    }
}
