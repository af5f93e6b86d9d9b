package com.velleno.hiai.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small text records kept one per line in the app's private files (Alarm.txt, SUB.txt), and
 * other files the app saves.
 */
public class FileOperation {

    /**
     * Appends one line to the private file.
     */
    public static void writeToFile(Context context, String fileName, String line) {
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_APPEND)) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole private file, "" when it does not exist.
     */
    public static String readFromFile(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        if (!file.exists()) return "";
        try (InputStream in = new FileInputStream(file)) {
            return new String(IOUtils.is2byte(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Removes the lines of the private file that start with the given text, e.g. the record of an
     * id given as "id&".
     */
    public static void delete2File2(Context context, String fileName, String lineStart) {
        String[] lines = readFromFile(context, fileName).split("\n");
        StringBuilder kept = new StringBuilder();
        for (String line : lines) {
            if (!line.isEmpty() && !line.startsWith(lineStart)) kept.append(line).append("\n");
        }
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(kept.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file in the directory, creating the directory if needed.
     */
    public static File createFileByDir(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        return new File(folder, fileName);
    }

    /**
     * Saves the stream as a private file.
     */
    public static void saveInputStream(Context context, InputStream in, String fileName) {
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(IOUtils.is2byte(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
