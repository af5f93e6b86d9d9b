/*
 * Listens for UDP datagrams on a caller-chosen port on a background thread and forwards each
 * payload, cut at its first NUL character, to an Android Handler as a message with what =
 * UDP_SEARCH_END. The single shared instance holds at most one receiver thread: searching starts
 * it and stores the handler, and stopSearching closes it so a later searching call can start a new
 * one. The handler field is volatile because the receiver thread reads it while the caller's
 * thread may replace it.
 */
package com.velleno.hiai.utils;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public class UDPReceiverUtil {
    private UDPThread udpThread;
    private static UDPReceiverUtil manager;
    public volatile Handler handler;

    public static final int UDP_SEARCH_END = 20;

    private UDPReceiverUtil() {

    }

    /**
     * 获取实例 --> 线程安全
     */
    public static synchronized UDPReceiverUtil getInstance() {
        if (manager == null) {
            synchronized (UDPThread.class) {
                if (manager == null) {
                    manager = new UDPReceiverUtil();
                }
            }
        }
        return manager;
    }
    /**
     * 开启udp接收，用于无网搜索
     */
    public boolean searching(Handler handler,int udpPort) {
        // The handler is replaced even when a thread is already running, so a second call
        // redirects messages without rebinding the port and returns false.
        this.handler = handler;
        if (udpThread == null) {
            //无网情况下搜索
            udpThread = new UDPThread(udpPort);
            udpThread.start();
            return true;
        }
        return false;
    }


    /**
     * 停止udp接收线程，停止搜索
     */
    public void stopSearching() {
        if (udpThread != null) {
            // This clears the loop flag and closes the socket, which releases a blocked receive().
            udpThread.stopRun();
            udpThread = null;
        }
    }

    class UDPThread extends Thread {

        private volatile boolean canRun;
        private volatile DatagramSocket socket;
        private int port;

        public UDPThread(int port) {
            canRun = true;
            this.port = port;
        }

        @Override
        public void run() {
            int dataLength = 2048;
            byte[] data = new byte[dataLength];
            DatagramPacket ip = new DatagramPacket(data, dataLength);
            DatagramSocket recSocket;
            try {
                // If binding the port fails the thread simply ends, although searching has already
                // returned true.
                recSocket = new DatagramSocket(port);
                LogUtils.e("udp_","udp start:"+port);
            } catch (SocketException e1) {
                e1.printStackTrace();
                return;
            }
            socket = recSocket;
            try {
                while (canRun) {
                    try {
                        LogUtils.e("udp_","udp receive");
                        // Blocks until a packet arrives; once stopRun closes the socket this
                        // throws, the exception is printed, and the loop sees canRun false and
                        // exits.
                        recSocket.receive(ip);
                        handerMsg(ip.getData());
                        LogUtils.e("udp_","udp handerMsg");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                recSocket.close();
            }
        }

        public void stopRun() {
            canRun = false;
            DatagramSocket s = socket;
            if (s != null) {
                s.close();
            }
        }
    }

    private void handerMsg(byte[] data) {
        String msg = new String(data);
        String result = "";
            // indexOf(0) finds the NUL character; a 2048-byte buffer with no NUL in it gives an
            // empty result.
            result = msg.contains("\0")?msg.substring(0, msg.indexOf(0)):"";
        Handler target = handler;
        if (target != null) {
            Message message = new Message();
            message.what = UDP_SEARCH_END;
            message.obj = result;
            target.sendMessage(message);
        }
    }
}
