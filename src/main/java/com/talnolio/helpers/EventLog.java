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
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            // The date and the entry are separated by a newline, but no newline is written after
            // the entry, so the next date starts on the same line.
            buf.write(new Date() + "\n" + log);
            buf.close();
        } catch (Exception e) {
            Log.e("Exception", "Write response " + e.toString());
        }
    }
}
