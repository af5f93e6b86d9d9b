/*
 * Remembers, for the life of the process, the device ids whose mobile-network tip has been shown,
 * so a caller can show it once per device until clear is called.
 */
package com.velleno.hiai.helper;

import java.util.HashSet;
import java.util.Set;

/**
 * 管理该设备是否提示连接到移动网络
 */
public class MobileTrafficManager {

    private static MobileTrafficManager instance;

    private Set<String> mTipsShownList;

    private MobileTrafficManager() {
        mTipsShownList = new HashSet<>();
    }

    public static MobileTrafficManager getInstance() {
        if (instance == null) {
            synchronized (MobileTrafficManager.class) {
                if (instance == null) {
                    instance = new MobileTrafficManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adding an id twice has no effect, because the ids are kept in a set.
     */
    public void add(String deviceId) {
        mTipsShownList.add(deviceId);
    }

    public boolean hasShown(String deviceId) {
        return mTipsShownList.contains(deviceId);
    }

    public void clear() {
        mTipsShownList.clear();
    }
}
