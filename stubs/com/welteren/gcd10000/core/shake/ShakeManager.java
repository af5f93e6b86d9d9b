// Stands in for the camera vendor SDK's ShakeManager: LAN search, here a UDP probe to the simulated cameras on 127.0.0.1.
package com.welteren.gcd10000.core.shake;

import android.net.wifi.WifiManager;
import android.os.Handler;

import com.welteren.sim.SimCameras;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * shaking() sends a search probe and, until the search time runs out or stopShaking(), posts each reply
 * to the handler as Message what = 18, obj = JSON {"ip","DID","chum","firmVersion"[,"qrKey"]}.
 */
public class ShakeManager {
    public static final int MSG_FOUND = 18;
    private static final ShakeManager instance = new ShakeManager();

    private Handler handler;
    private long searchTime = 10000;
    private volatile Thread worker;

    public static ShakeManager getInstance() {
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSearchTime(long ms) {
        searchTime = ms;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setLock(WifiManager.MulticastLock lock) {
    }

    public boolean isShaking() {
        return worker != null;
    }

    public synchronized void shaking() {
        if (worker != null) return;
        final long until = System.currentTimeMillis() + Math.max(1000, searchTime);
        Thread t = new Thread(() -> search(until), "shake");
        t.setDaemon(true);
        worker = t;
        t.start();
    }

    public synchronized void stopShaking() {
        Thread t = worker;
        worker = null;
        if (t != null) t.interrupt();
    }

    private void search(long until) {
        int port = SimCameras.lanPort();
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            byte[] probe = "SEARCH".getBytes(StandardCharsets.US_ASCII);
            if (port > 0) s.send(new DatagramPacket(probe, probe.length, InetAddress.getLoopbackAddress(), port));
            byte[] buf = new byte[1024];
            while (worker == Thread.currentThread() && System.currentTimeMillis() < until) {
                s.setSoTimeout((int) Math.max(1, Math.min(500, until - System.currentTimeMillis())));
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                try {
                    s.receive(in);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                Handler h = handler;
                if (h != null) {
                    h.obtainMessage(MSG_FOUND, new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8)).sendToTarget();
                }
            }
        } catch (Exception ignored) {
        } finally {
            synchronized (this) {
                if (worker == Thread.currentThread()) worker = null;
            }
        }
    }
}
