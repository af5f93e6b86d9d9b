// Stands in for the push vendor's native DPS client (com.torbemex.ppcs_api.DPS_API): the calls DPS_Service makes, over loopback HTTP to the push server replacement.
package com.torbemex.ppcs_api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Initialize remembers the server (its port may be replaced by -Dhiai.dps.port, where the push server
 * replacement listens) after it answered; RecvNotify waits for the token's next notification in polls of
 * at most 20 s, each answer counting as a sign of life for GetLastAliveTime.
 * Codes: 0 ok, -1 not initialized / server unreachable, -3 timed out, -12 token unknown to the server.
 */
public class DPS_API {
    private static final int POLL_MS = 20000;
    private static volatile String server;
    private static volatile long lastAlive;

    public static int DPS_Initialize(String ip, int port, String key, int flags) {
        String base = "http://" + ip + ":" + Integer.getInteger("hiai.dps.port", port);
        try {
            HttpURLConnection c = open(base + "/dps/init?key=" + URLEncoder.encode(key, "UTF-8"), 10000);
            int status = c.getResponseCode();
            c.disconnect();
            if (status != 200) return -1;
        } catch (IOException e) {
            return -1;
        }
        server = base;
        lastAlive = System.currentTimeMillis();
        return 0;
    }

    public static int DPS_RecvNotify(String token, byte[] buf, int[] len, int timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            String base = server;
            if (base == null) return -1;
            long wait = Math.min(POLL_MS, end - System.currentTimeMillis());
            if (wait <= 0) return -3;
            try {
                HttpURLConnection c = open(base + "/dps/recv?token=" + URLEncoder.encode(token, "UTF-8") + "&wait=" + wait, (int) wait + 10000);
                int status = c.getResponseCode();
                if (status == 404) return -12;
                lastAlive = System.currentTimeMillis();
                if (status == 200) {
                    byte[] msg = read(c.getInputStream());
                    int n = Math.min(msg.length, Math.min(buf.length, len[0]));
                    System.arraycopy(msg, 0, buf, 0, n);
                    len[0] = n;
                    return n;
                }
                c.disconnect();
            } catch (IOException e) {
                return -1;
            }
        }
    }

    /** Seconds since the server last answered. */
    public static int DPS_GetLastAliveTime(int[] seconds) {
        if (server == null) return -1;
        seconds[0] = (int) ((System.currentTimeMillis() - lastAlive) / 1000);
        return 0;
    }

    public static int DPS_DeInitialize() {
        server = null;
        return 0;
    }

    private static HttpURLConnection open(String url, int readTimeout) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(readTimeout);
        return c;
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = is.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }
}
