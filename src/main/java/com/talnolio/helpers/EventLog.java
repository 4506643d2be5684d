package com.talnolio.helpers;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;

/**
 * Appends timestamped entries to a text file in the root of external storage. Any failure is
 * logged and then ignored.
 */
public class EventLog {

    public static void writeEventLog(String log){
        try {
            File logFile = new File(Environment.getExternalStorageDirectory(), "FMRadio_Log.txt");
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // The date and the entry each end with a newline; the file is closed even if the write
            // fails.
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
                buf.write(new Date() + "\n" + log + "\n");
            }
        } catch (Exception e) {
            Log.e("Exception", "Write response " + e.toString());
        }
    }
}
