/*
 * Two blocking byte helpers: is2byte drains a stream into memory and leaves closing it to the
 * caller, while byte2File replaces a file's content with a byte array.
 */
package com.velleno.hiai.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    /**
     * Reads the stream to its end.
     */
    public static byte[] is2byte(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads go in 8192-byte chunks, but read may return fewer bytes, so each pass writes only
        // n; -1 marks the end of the stream.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Writes the bytes as the file's whole content.
     */
    public static void byte2File(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
