package com.bridabex.subtemp.utilities;

import android.content.Context;

import com.bridabex.subtemp.SubWayApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's files: the daily log files (one per day in files/logs) and plain file reads and writes.
 */
public class FileCenter {

    /** A file shown in the log file list. */
    public static class SIFile {
        public String name;
        public String fullPath;
    }

    private static final String LOGS_DIR = "logs";

    public static String timestampStringFromDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(date);
    }

    private File logsDir() {
        File dir = new File(SubWayApplication.getAppContext().getFilesDir(), LOGS_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The path of the log file of the given date's day. */
    public String logsFilePathWithDate(Date date) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        return new File(logsDir(), "log_" + day + ".txt").getAbsolutePath();
    }

    public List<SIFile> loadLogFiles() {
        List<SIFile> result = new ArrayList<>();
        File[] files = logsDir().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    SIFile siFile = new SIFile();
                    siFile.name = f.getName();
                    siFile.fullPath = f.getAbsolutePath();
                    result.add(siFile);
                }
            }
        }
        return result;
    }

    public void removeAllLogFiles() {
        File[] files = logsDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Writes the bytes to filePath (replacing or appending), creating the parent folders when asked.
     * Returns the written path, or null when writing failed.
     */
    public String writeData(byte[] data, String filePath, boolean createFolders, boolean append) {
        File file = new File(filePath);
        if (createFolders && file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            ZYLog.error("Unable to write file " + filePath, e);
            return null;
        }
    }

    /** The file's text; on failure error[0] is set and null returned. */
    public String readFile(Context context, String fullPath, Error[] error) {
        try {
            return new String(Files.readAllBytes(new File(fullPath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            if (error != null && error.length > 0) {
                error[0] = new Error(-1, e.getLocalizedMessage());
            }
            return null;
        }
    }
}
