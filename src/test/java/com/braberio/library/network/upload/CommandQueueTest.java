package com.braberio.library.network.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The upload queue's rules: commands run, and one already waiting or running is refused. */
public class CommandQueueTest {

    private final CommandQueue queue = new CommandQueue();

    @After
    public void stopQueue() {
        queue.stop();
    }

    @Test
    public void aCommandWaitingOrRunningIsRefusedAndRunsAgainOnceDone() throws Exception {
        queue.start();
        Cmd first = new Cmd(true);
        Cmd second = new Cmd(false);

        assertTrue(queue.addCommand(first));
        assertTrue("first never started", first.started.await(5, TimeUnit.SECONDS));
        assertTrue(queue.isBusy());
        assertFalse("running command accepted twice", queue.addCommand(first));

        assertTrue(queue.addCommand(second));
        assertFalse("waiting command accepted twice", queue.addCommand(second));

        first.release.countDown();
        assertTrue("second never ran", second.done.await(5, TimeUnit.SECONDS));
        assertEquals(1, first.runs);
        assertEquals(1, second.runs);

        waitUntilIdle();
        assertTrue("finished command refused", queue.addCommand(second));
        second.awaitRuns(2);
    }

    @Test
    public void aCommandCancelledWhileWaitingNeverRuns() throws Exception {
        queue.start();
        Cmd first = new Cmd(true);
        Cmd cancelled = new Cmd(false);
        Cmd last = new Cmd(false);

        assertTrue(queue.addCommand(first));
        assertTrue(first.started.await(5, TimeUnit.SECONDS));
        assertTrue(queue.addCommand(cancelled));
        cancelled.cancel();
        first.release.countDown();
        assertTrue(queue.addCommand(last));

        assertTrue("the command after it never ran", last.done.await(5, TimeUnit.SECONDS));
        assertEquals(0, cancelled.runs);
    }

    private void waitUntilIdle() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (queue.isBusy() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(queue.isBusy());
    }

    private static class Cmd extends UploadCommand {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        final boolean blocks;
        volatile int runs;

        Cmd(boolean blocks) {
            this.blocks = blocks;
        }

        @Override
        public void execute() {
            runs++;
            started.countDown();
            if (blocks) {
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            done.countDown();
        }

        void awaitRuns(int count) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (runs < count && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertEquals(count, runs);
        }

        @Override
        public Type getType() {
            return null;
        }
    }
}
