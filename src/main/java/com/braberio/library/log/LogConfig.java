package com.braberio.library.log;

import android.util.Log;

import com.braberio.library.utils.DateUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * Logger settings, made with {@link Builder}:
 * <ul>
 * <li>tag : logcat tag of Logger's lines (default "Logger")</li>
 * <li>logDirectoryName : folder of the log files; a relative name lies under the external
 * storage root (FileUtils.SDPATH). Unset, Logger uses the application's getRootDir().</li>
 * </ul>
 * Lines are written with the default LogFormat: logcat gets the message (and stack trace), the
 * file gets "time level/tag [thread]: message" followed by the stack trace.
 */
public class LogConfig {
    private final String tag;
    private final String logDirectoryName;
    private final LogFormat logFormat = new DefaultLogFormat();

    private LogConfig(Builder builder) {
        this.tag = builder.tag;
        this.logDirectoryName = builder.logDirectoryName;
    }

    public String getTag() {
        return tag;
    }

    /**
     * May be null (not set).
     */
    public String getLogDirectoryName() {
        return logDirectoryName;
    }

    public LogFormat getLogFormat() {
        return logFormat;
    }

    public static class Builder {
        private String tag = "Logger";
        private String logDirectoryName;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder logDirectoryName(String logDirectoryName) {
            this.logDirectoryName = logDirectoryName;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }

    private static class DefaultLogFormat implements LogFormat {

        @Override
        public String formatConsole(LogInfo model) {
            return String.valueOf(model.getMessage()) + stackTrace(model.getThrowable());
        }

        @Override
        public String formatOutput(LogInfo model) {
            return DateUtils.dateTimeMillsFormat(new Date(model.getTime()))
                    + " " + levelName(model.getLevel()) + "/" + model.getTag()
                    + " [" + model.getThreadName() + "]: "
                    + model.getMessage() + stackTrace(model.getThrowable());
        }

        private static String levelName(int level) {
            switch (level) {
                case Log.VERBOSE:
                    return "V";
                case Log.DEBUG:
                    return "D";
                case Log.INFO:
                    return "I";
                case Log.WARN:
                    return "W";
                default:
                    return "E";
            }
        }

        /**
         * "" without a throwable, else a line break and the full printed stack trace (causes and
         * suppressed ones included).
         */
        private static String stackTrace(Throwable throwable) {
            if (throwable == null) {
                return "";
            }
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            return "\n" + writer.toString().trim();
        }
    }
}
