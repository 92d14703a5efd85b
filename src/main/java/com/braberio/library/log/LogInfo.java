package com.braberio.library.log;

/**
 * One log record: what Logger hands to its LogFormat.
 */
public class LogInfo {
    /**
     * android.util.Log priority (Log.DEBUG, Log.ERROR).
     */
    private final int level;
    private final String tag;
    private final String message;
    /**
     * May be null.
     */
    private final Throwable throwable;
    private final long time;
    private final String threadName;

    public LogInfo(int level, String tag, String message, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        this.time = System.currentTimeMillis();
        this.threadName = Thread.currentThread().getName();
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public long getTime() {
        return time;
    }

    public String getThreadName() {
        return threadName;
    }
}
