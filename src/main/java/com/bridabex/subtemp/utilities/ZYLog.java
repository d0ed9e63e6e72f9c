package com.bridabex.subtemp.utilities;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("unused")
public class ZYLog {

    /**
     * File logging stays off for every level until refreshLevel is called. Logcat output does not
     * depend on these flags.
     */
    private static boolean ERROR = false;
    private static boolean INFO = false;
    private static boolean VERBOSE = false;

    /**
     * Refreshes all static members to control logging.
     *
     * @param type - described by {@link android.util.Log} class
     */
    public static void refreshLevel(int type) {
        // Android levels rise from VERBOSE to ERROR, so a threshold turns on itself and every
        // level above it. For example, Log.INFO turns on ERROR and INFO but not VERBOSE.
        ERROR = type <= Log.ERROR;
        INFO = type <= Log.INFO;
        VERBOSE = type <= Log.VERBOSE;
    }

    /**
     * Method logs verbose message both in Logcat console and in file system.
     *
     * @param format string format for message
     * @param args   array of objects passed as props to above string
     */
    public static void verbose(String format, Object... args) {
        // Formatting runs before the level check, so it happens even when file logging is off.
        String message = String.format(format, args);
        SubwayLog.v(message);
        if (VERBOSE) {
            appendLog(message);
        }
    }

    /**
     * Method logs info message both in Logcat console and in file system.
     *
     * @param format string format for message
     * @param args   array of objects passed as props to above string
     */
    public static void log(String format, Object... args) {
        if (args.length == 0) {
            // without arguments the message is logged unformatted, so a stray % can't break it
            logNoFormat(format);
        } else {
            String string = String.format(format, args);
            SubwayLog.i(string);
            if (INFO) {
                appendLog(string);
            }
        }
    }

    /**
     * Method logs info message both in Logcat console and in file system.
     *
     * @param message message to log
     */
    public static void log(String message) {
        logNoFormat(message);
    }

    /**
     * Writes to the dated log file whatever the level flags are. Null or empty tags are dropped.
     */
    public static void logCB(String logTag) {
        if (!TextUtils.isEmpty(logTag)) {
            addLog(logTag);
        }
    }

    private static void addLog(String s) {
        Date thisDate = new Date();
        String path = new FileCenter().logsFilePathWithDate(thisDate);
        File file = new File(path);

        if (!file.exists()) {
            try {
                final boolean success = file.createNewFile();
                if (!success) {
                    Log.d("addLog", "Failed to create file");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file, true));
            final Date date = new Date();
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
            // kk is the hour from 1 to 24, so midnight prints as 24.
            simpleDateFormat.applyPattern("yyyy-MM-dd kk:mm:ss:SSSZ");
            final String formattedDate = simpleDateFormat.format(date);
            final long threadId = Thread.currentThread().getId();
            // Each line reads "date [thread id] message", the same layout appendLog uses.
            String logTagFull = String.format("%s [%s] %s", formattedDate, String.valueOf(threadId), s);
            writer.append(logTagFull);
            writer.newLine();
        } catch (IOException exception) {
            Log.e("FAILURE: addLog", file.getAbsolutePath());
        } finally {
            // Closing in finally releases the file even when the write fails.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Method logs error both in Logcat console and in file system.
     *
     * @param message - error message
     * @param error   - error object
     */
    public static void error(String message, Error error) {
        // A null error is printed as "null" by %s.
        String progressId = String.format("ERROR: %s, error: %s", message, error);
        SubwayLog.e(progressId);
        if (ERROR) {
            appendLog(progressId);
        }
    }

    public static void error(String message, Throwable throwable) {
        // throwable must not be null, because its message is read directly.
        String progressId = "Error: " + message + " " + throwable.getMessage() + "\n" + ThrowableExtensionsKt.formattedStacktrace(throwable);
        SubwayLog.e(progressId);
        if (ERROR) {
            appendLog(progressId);
        }
    }

    private static void appendLog(String text) {
        // The path is derived from the current date on every call rather than cached.
        File logFile = new File(logNameForToday());

        if (!logFile.exists()) {
            try {
                @SuppressWarnings("unused")
                boolean result = logFile.createNewFile();
            } catch (IOException exception) {
                SubwayLog.e("FAILURE: Unable to create logFile: %s", logFile.getAbsolutePath());
            }
        }

        BufferedWriter buffer = null;
        try {
            // The file is opened in append mode and closed after each entry, so earlier lines are
            // kept.
            buffer = new BufferedWriter(new FileWriter(logFile, true));
            final Date date = new Date();
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
            simpleDateFormat.applyPattern("yyyy-MM-dd kk:mm:ss:SSSZ");
            final String formattedDate = simpleDateFormat.format(date);
            final Thread thread = Thread.currentThread();
            final String threadName = thread != null ? String.valueOf(thread.getId()) : null;
            String logTagFull = String.format("%s [%s] %s", formattedDate, threadName == null ? "?" : threadName, text);
            buffer.append(logTagFull);
            buffer.newLine();
        } catch (IOException exception) {
            SubwayLog.e("FAILURE: Unable to append data to file: %s", logFile.getAbsolutePath());
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    private static String logNameForToday() {
        Date thisDate = new Date();
        return new FileCenter().logsFilePathWithDate(thisDate);
    }

    /**
     * Method logs appropriate message both in Logcat console and in file system. It doesn't format message.
     *
     * @param message raw message to log.
     */
    public static void logNoFormat(String message) {
        SubwayLog.i(message);
        if (INFO) {
            appendLog(message);
        }
    }

}
