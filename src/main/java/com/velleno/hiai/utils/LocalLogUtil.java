/*
 * Appends timestamped lines to a log file under the app's media root and keeps the file bounded.
 * writeLog2File makes sure the directory and file exist, calls check5000Line to trim the file once
 * it reaches 5000 lines, then appends "yyyy-MM-dd HH:mm:ss:message". A fair lock serializes
 * trimming and appending across threads, taken separately for each of the two steps.
 */
package com.velleno.hiai.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LocalLogUtil {
    /**
     * Trimming starts at five times this count and drops twice this count from the start of the
     * file.
     */
    private static final int LOG_LINE_MAX = 1000;
    private static final String path = "/hiai/";

    /**
     * Fair, so waiting threads get the lock in arrival order.
     */
    private static final Lock _mutex = new ReentrantLock(true);
    public static final String StoreFileName = "sub_log.txt";

    /**
     * mkdir creates only the last directory, so the parent must already exist; an existing file is
     * left as is.
     */
    public static void createLogFile(String path, String fileName) {
        File theDir = new File(path);
        if (!theDir.exists()) { //建logger文件夹
            theDir.mkdir();
        }
        File logFile = new File(path + File.separator + fileName);
        if (logFile.exists()) {
            return;
        }
        try {
            logFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //-----------------------------------------------------------------------------------
    @Deprecated
    public static void writeLog(String message) {}

    /**
     * At 5000 or more lines, drops the oldest 2000 by rewriting the file, e.g. 5200 lines leave
     * the newest 3200. Empty lines in the kept part are written as nothing, so they disappear.
     */
    public static void check5000Line(File logFile) {
        _mutex.lock();
        if (getFileLine(logFile) >= LOG_LINE_MAX * 5) {
            //content内容
            String content = readFromFile(logFile);
            String[] array = content.split("\n");
            int length = array.length - LOG_LINE_MAX * 2;
            String[] temp = new String[length];
            System.arraycopy(array, LOG_LINE_MAX * 2, temp, 0, length);

            // Deleting first lets the appending writer re-create the file, so the kept lines
            // become its whole content.
            logFile.delete();
            try {
                FileWriter fileWriter = new FileWriter(new File(logFile.getAbsolutePath()), true);
                for (int i = 0; i < temp.length; i++) {
                    if (temp[i].length() == 0) {
                        fileWriter.write("");
                    } else {
                        fileWriter.write(temp[i] + "\n");
                    }
                    fileWriter.flush();
                }
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        _mutex.unlock();
    }

    /**
     * Path is media root + "/hiai/" + fileName; if the file could not be created, the message is
     * dropped.
     */
    public static void writeLog2File(Context context, String message, String fileName) {
        String rootPath = MediaManager.getRootPath(context);
        createLogFile(rootPath + path, fileName);
        File logFile = new File(rootPath + path + fileName);
        if (!logFile.exists()) {
            return;
        }
        check5000Line(logFile);
        // A new formatter on each call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat mData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String current = mData.format(new Date()) + ":" + message + "\n";

        _mutex.lock();
        try {
            FileWriter fileWriter = new FileWriter(logFile, true);
            fileWriter.write(current);
            fileWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        _mutex.unlock();
    }

    /**
     * Skipping by the byte length reaches the end, because UTF-8 decoding never yields more
     * characters than bytes. The count is the number of line terminators passed, so a final line
     * without one is not counted. A missing file or read error gives 0.
     */
    public static int getFileLine(File file) {
        int cnt = 0;
        try {
            if (!file.exists()) {
                return 0;
            }
            long fileLength = file.length();
            LineNumberReader rf = new LineNumberReader(new FileReader(file));
            if (rf != null) {
                rf.skip(fileLength);
                cnt = rf.getLineNumber();
                rf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cnt;
    }

    /**
     * Re-joins lines with "\n" whatever the original terminators, so a last line gains one. result
     * is set only after a full read, so an error returns an empty string.
     */
    public static String readFromFile(File file) {
        String result = "";
        try {
            //关联文件名字
            FileReader fr = new FileReader(file);
            //读写功能
            BufferedReader bfr = new BufferedReader(fr);
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            /*
             每次读取一行存入line变量
             当line==null时，说明已经读取到文件末尾
             */
            while ((line = bfr.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append('\n');
            }
            bfr.close();
            result = stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
