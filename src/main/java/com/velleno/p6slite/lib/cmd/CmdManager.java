/*
 * Routes broadcast intents to registered CmdCallback objects, matched either by the serial number
 * carried in the intent or by a command key. regReceiver registers a receiver on a private
 * HandlerThread. Each broadcast is read there, its callbacks are looked up on a pool of three
 * threads, and delivery is posted to the main thread, so onResponse always runs on the main
 * looper. A serial-number callback takes precedence over the keyed list, and a callback that has
 * timed out or returns true from onResponse is removed. The maps are concurrent, the per-key lists
 * are synchronized, and unRegReceiver sets a destroyed flag that makes queued work return early
 * before everything is cleared.
 */
package com.velleno.p6slite.lib.cmd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.velleno.p6slite.lib.cmd.callback.CmdCallback;
import com.velleno.p6slite.model.xmlconfig.RESPONSESTATUS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class CmdManager {
    private static final String TAG = "CmdManager";
    
    // 超时清理间隔（毫秒）
    private static final long CLEAR_INTERVAL = 5 * 1000;
    
    /**
     * Maps a command key to its callbacks in registration order; each list is a synchronizedList
     * and is also locked explicitly while it is iterated.
     */
    private final Map<String, List<CmdCallback>> mCmdCallbackMap = new ConcurrentHashMap<>();
    /**
     * Maps a serial number to one pending callback; a broadcast whose serialNo matches is
     * delivered only to this callback.
     */
    private final Map<Short, CmdCallback> mCmdSerialCallbackMap = new ConcurrentHashMap<>();
    /**
     * Maps a serial number to a channel, which is copied into the matching broadcast intent as the
     * Utils.CHANNEL extra before dispatch.
     */
    private final Map<Short, Integer> mChannelMap = new ConcurrentHashMap<>();
    
    /**
     * Non-null while registered; regReceiver uses it to ignore repeated registration.
     */
    private BroadcastReceiver mReceiver;
    private Context mContext;
    
    // 是否已注销
    private final AtomicBoolean mIsDestroyed = new AtomicBoolean(false);
    
    // 主线程 Handler，用于回调
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    
    // 专用线程池用于处理回调
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    
    // 上次清理时间
    private long mLastClearTime = 0;
    
    // 工作线程（HandlerThread）用于接收广播
    private HandlerThread mWorkerThread;

    /**
     * Does nothing for a null context, for no actions, or when a receiver already exists, so the
     * actions of a second call are ignored until unRegReceiver runs.
     */
    public void regReceiver(Context context, String... cmds) {
        if (context == null || cmds == null || cmds.length == 0) {
            return;
        }
        if (mReceiver != null) {
            return;
        }
        // Cleared here so that a manager can be registered again after unRegReceiver.
        mIsDestroyed.set(false);
        try {
            // 使用 applicationContext 防止内存泄漏
            mContext = context.getApplicationContext();
            
            // 创建专用工作线程接收广播，避免占用主线程
            mWorkerThread = new HandlerThread("CmdWorker");
            mWorkerThread.start();
            // Passing this handler makes onReceive, and with it receive and its periodic cleanup,
            // run on the CmdWorker thread instead of the main thread.
            Handler workerHandler = new Handler(mWorkerThread.getLooper());
            
            IntentFilter intentFilter = new IntentFilter();
            for (String str : cmds) {
                intentFilter.addAction(str);
            }
            
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    receive(intent);
                }
            };
            
            // From Android 13 (TIRAMISU) the export flag can be passed; RECEIVER_NOT_EXPORTED
            // keeps broadcasts from other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mReceiver, intentFilter, null, workerHandler, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mReceiver, intentFilter, null, workerHandler);
            }
        } catch (Exception e) {
            Log.e(TAG, "reg error: " + e.getMessage());
        }
    }

    public void unRegReceiver() {
        // Set first so that executor tasks and main-thread posts already queued see it and return
        // without calling any callback.
        mIsDestroyed.set(true);
        if (mReceiver != null && mContext != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (Exception e) {
                Log.e(TAG, "unReg error");
            }
        }
        mReceiver = null;
        mContext = null;
        
        // 停止工作线程
        if (mWorkerThread != null) {
            // quitSafely lets messages that are already due finish, and receive then returns early
            // on the destroyed flag.
            mWorkerThread.quitSafely();
            mWorkerThread = null;
        }
        
        // 清理所有回调
        clearAllCallbacks();
        
        // 清理 Handler 消息
        mMainHandler.removeCallbacksAndMessages(null);
    }
    
    /**
     * 清理所有回调并关联的超时任务
     */
    private void clearAllCallbacks() {
        // 清理 CmdCallbackMap
        for (List<CmdCallback> list : mCmdCallbackMap.values()) {
            if (list != null) {
                synchronized (list) {
                    for (CmdCallback callback : list) {
                        callback.removeTimeOut();
                    }
                }
            }
        }
        
        // 清理 CmdSerialCallbackMap
        for (CmdCallback callback : mCmdSerialCallbackMap.values()) {
            if (callback != null) {
                callback.removeTimeOut();
            }
        }
        
        // The maps are emptied only after removeTimeOut has been called on every callback, since
        // afterwards the callbacks can no longer be reached.
        mCmdCallbackMap.clear();
        mCmdSerialCallbackMap.clear();
        mChannelMap.clear();
    }

    private void receive(Intent intent) {
        // Runs on the worker thread; a null intent or a destroyed manager ends processing here.
        if (intent == null || mIsDestroyed.get()) {
            return;
        }
        
        // 定时清理超时回调
        long currentTime = System.currentTimeMillis();
        // mLastClearTime starts at 0, so the first broadcast always triggers a cleanup. After that
        // there is at most one cleanup per 5000 ms: a broadcast 4000 ms after the last cleanup
        // skips it, and one at 5001 ms runs it. Cleanup only happens when broadcasts arrive.
        if (currentTime - mLastClearTime > CLEAR_INTERVAL) {
            clearTimeouts();
            mLastClearTime = currentTime;
        }
        
        // 获取命令信息
        final short cmdId = intent.getShortExtra("serialNo", (short) 0);
        // Must run before the intent is handed to any callback so that callbacks can read the
        // channel extra.
        putChannel(cmdId, intent);
        final String cmd = intent.getAction();
        // Looked up here on the worker thread; a callback added or removed after this point does
        // not change which path this broadcast takes.
        final CmdCallback callback = mCmdSerialCallbackMap.get(cmdId);
        
        // 将业务处理放到线程池中执行，避免阻塞广播
        mExecutor.execute(() -> {
            // Checked again because unRegReceiver may have run while the task waited in the pool.
            if (mIsDestroyed.get()) return;
            
            // Cmd902 特殊处理
            if (TextUtils.equals(cmd, "com.welteren.gcd10000.GET_SET_CONFIG_BY_HTTP")) {
                processCmd902(callback, intent, cmdId);
                return;
            }
            
            // 通用命令处理
            processGenericCmd(cmd, callback, intent, cmdId);
        });
    }
    
    /**
     * 处理 Cmd902 命令
     */
    private void processCmd902(CmdCallback callback, Intent intent, short cmdId) {
        String response = intent.getStringExtra("http");
        // Empty text, or text containing either rejection phrase, stops here without calling any
        // callback, including a serial-number one.
        if (!Utils.checkInvalid(response)) {
            return;
        }
        
        // The key comes from the body: the requestURL text for ResponseStatus, the first bracketed
        // text for HTML, and otherwise the root tag name, so a body starting with <Foo> looks up
        // callbacks under "Foo".
        String resXml = Utils.getResponseXML(response);
        String rootName = Utils.getXmlRoot(resXml);
        // An empty or unparseable body also ends processing with no callback at all.
        if (rootName == null) {
            return;
        }
        
        List<CmdCallback> callbacks;
        if (TextUtils.equals(rootName, Utils.RESPONSE_STATUS)) {
            RESPONSESTATUS responsestatus = Utils.parseResponse(resXml);
            callbacks = responsestatus.requestURL != null ? mCmdCallbackMap.get(responsestatus.requestURL) : null;
        } else if (TextUtils.equals(rootName, Utils.TAG_HTML)) {
            String cmd = Utils.getCmdFromHtml(resXml);
            callbacks = cmd != null ? mCmdCallbackMap.get(cmd) : null;
        } else {
            callbacks = mCmdCallbackMap.get(rootName);
        }
        
        final List<CmdCallback> finalCallbacks = callbacks;
        
        // 切换到主线程回调
        mMainHandler.post(() -> {
            if (mIsDestroyed.get()) return;
            
            // When a serial-number callback exists, the keyed list is not called. That callback
            // receives null as its XML, while list callbacks receive the extracted body.
            if (callback != null) {
                handleSingleCallback(callback, intent, cmdId);
            } else {
                handleListCallbacks(finalCallbacks, resXml, intent);
            }
        });
    }
    
    /**
     * 处理通用命令
     */
    private void processGenericCmd(String cmd, CmdCallback callback, Intent intent, short cmdId) {
        // The lookup uses the intent action; a null action leaves only the serial-number path, and
        // list callbacks here receive no XML.
        List<CmdCallback> callbacks = null;
        if (cmd != null) {
            callbacks = mCmdCallbackMap.get(cmd);
        }
        
        // 切换到主线程回调
        final List<CmdCallback> finalCallbacks = callbacks;
        mMainHandler.post(() -> {
            if (mIsDestroyed.get()) return;
            
            if (callback != null) {
                handleSingleCallback(callback, intent, cmdId);
            } else {
                handleListCallbacks(finalCallbacks, null, intent);
            }
        });
    }
    
    /**
     * 处理单个回调
     */
    private void handleSingleCallback(CmdCallback callback, Intent intent, short cmdId) {
        // isTimeOut is checked first, so an expired callback is dropped without onResponse being
        // called. If onResponse returns false, the callback is kept for later broadcasts with the
        // same serial number.
        if (callback.isTimeOut() || callback.onResponse(null, intent)) {
            // 消费回调
            mCmdSerialCallbackMap.remove(cmdId);
            mChannelMap.remove(cmdId);
        }
    }
    
    /**
     * 处理回调列表
     */
    private void handleListCallbacks(List<CmdCallback> callbacks, String resXml, Intent intent) {
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        
        // Locked because the worker thread's cleanup may iterate and remove items from the same
        // list.
        synchronized (callbacks) {
            Iterator<CmdCallback> it = callbacks.iterator();
            while (it.hasNext()) {
                CmdCallback callback = it.next();
                if (callback.isTimeOut()) {
                    it.remove();
                    continue;
                }
                // Callbacks are tried in registration order. The first one to return true is
                // removed and later ones are not called for this broadcast, while earlier ones
                // that returned false stay registered.
                if (callback.onResponse(resXml, intent)) {
                    // 消费回调
                    it.remove();
                    break;
                }
            }
        }
    }
    
    /**
     * 清理超时的回调 Map 项
     */
    private void clearTimeouts() {
        clearCmdCallbackMap();
        clearCmdSerialCallbackMap();
    }

    /**
     * Drops timed-out callbacks from every list, then removes each key whose list has become
     * empty.
     */
    private void clearCmdCallbackMap() {
        Iterator<Map.Entry<String, List<CmdCallback>>> it = mCmdCallbackMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<CmdCallback>> entry = it.next();
            List<CmdCallback> list = entry.getValue();
            if (list != null) {
                synchronized (list) {
                    Iterator<CmdCallback> i = list.iterator();
                    while (i.hasNext()) {
                        CmdCallback callback = i.next();
                        if (callback.isTimeOut()) {
                            i.remove();
                        }
                    }
                }
                if (list.isEmpty()) {
                    // computeIfPresent checks for emptiness again atomically, so a callback added
                    // through addCmdCallback after the check above is not lost; returning null
                    // removes the entry.
                    mCmdCallbackMap.computeIfPresent(entry.getKey(), (k, v) -> v.isEmpty() ? null : v);
                }
            }
        }
    }

    private void clearCmdSerialCallbackMap() {
        Iterator<Map.Entry<Short, CmdCallback>> it = mCmdSerialCallbackMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Short, CmdCallback> entry = it.next();
            // Values are never null here, because addCmdCallbackByCmdId skips null callbacks and
            // ConcurrentHashMap refuses null values; the channel for the expired serial number is
            // dropped along with the callback.
            if (entry.getValue().isTimeOut()) {
                mChannelMap.remove(entry.getKey());
                it.remove();
            }
        }
    }

    /**
     * compute runs atomically per key, so concurrent first registrations for one key end up
     * sharing one list; the same callback can be added more than once.
     */
    public void addCmdCallback(String cmd, CmdCallback callback) {
        if (cmd == null || callback == null) {
            return;
        }
        mCmdCallbackMap.compute(cmd, (k, v) -> {
            if (v == null) {
                v = Collections.synchronizedList(new ArrayList<>());
            }
            v.add(callback);
            return v;
        });
    }

    /**
     * Leaves callback as the only one for cmd, calling removeTimeOut on each callback it replaces.
     */
    public void addCmdCallbackWithClear(String cmd, CmdCallback callback) {
        if (cmd == null || callback == null) {
            return;
        }
        List<CmdCallback> list = mCmdCallbackMap.get(cmd);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<>());
            mCmdCallbackMap.put(cmd, list);
        }
        // 清除旧的回调并取消其超时
        synchronized (list) {
            for (CmdCallback oldCallback : list) {
                oldCallback.removeTimeOut();
            }
            list.clear();
            list.add(callback);
        }
    }

    public void removeCmdCallback(String cmd) {
        // Removes only the oldest callback, at index 0; an emptied list stays in the map until the
        // next cleanup removes it.
        if (TextUtils.isEmpty(cmd)) return;
        List<CmdCallback> list = mCmdCallbackMap.get(cmd);
        if (list != null && !list.isEmpty()) {
            // 移除最老的回调并取消其超时
            synchronized (list) {
                // Checked again under the lock, since another thread may have emptied the list
                // after the first check.
                if (!list.isEmpty()) {
                    CmdCallback old = list.remove(0);
                    old.removeTimeOut();
                }
            }
        }
    }

    private void putChannel(short cmdId, Intent intent) {
        Integer channel = mChannelMap.get(cmdId);
        if (channel != null) {
            intent.putExtra(Utils.CHANNEL, channel.intValue());
        }
    }

    /**
     * Replaces any callback already stored for cmdId without calling removeTimeOut on it; a null
     * callback is ignored.
     */
    public void addCmdCallbackByCmdId(short cmdId, CmdCallback callback) {
        if (callback != null) {
            mCmdSerialCallbackMap.put(cmdId, callback);
        }
    }

    public void removeCmdCallbackByCmdId(short cmdId) {
        CmdCallback old = mCmdSerialCallbackMap.remove(cmdId);
        if (old != null) {
            // 取消超时
            old.removeTimeOut();
        }
        // The channel is dropped even when no callback was stored.
        mChannelMap.remove(cmdId);
    }

    /**
     * Stores the channel that putChannel later copies into broadcasts carrying this serial number.
     */
    public void addChanel(short cmdId, int chanel) {
        mChannelMap.put(cmdId, chanel);
    }

    public int getChannel(short cmdId) {
        Integer channel = mChannelMap.get(cmdId);
        // Returns -1 when no channel is stored for cmdId.
        return channel != null ? channel : -1;
    }
    
    public Context getContext() {
        return mContext;
    }
}
