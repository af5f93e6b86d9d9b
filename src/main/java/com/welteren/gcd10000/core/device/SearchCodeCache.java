/*
 * Keeps a per-SN record of whether a device is in add mode and when that was set, in a concurrent
 * map backed by the "search_skip" SharedPreferences file. loadSearchCodes must run first to attach
 * the preferences and fill the map from stored "flag_millis" values. Before that, removes and
 * updates touch memory only. getSearchCodeBeforeConn reads the flag and checks a three-hour
 * expiry, and it creates an in-memory record on first contact. putSearchCodeWhenSucc persists only
 * when the flag changes.
 */
package com.welteren.gcd10000.core.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.welteren.gcd10000.core.entity.SearchCodeInfo;
import com.welteren.gcd10000.core.utils.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络搜索码缓存
 */
public class SearchCodeCache {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static
    SearchCodeCache instance = null;
    private SharedPreferences prefs;
    private Context context;
    private ConcurrentHashMap<String, SearchCodeInfo> searchCodes = new ConcurrentHashMap<>();
    private final static String FOURG_SUFFIX = "_4g";
    private final static String WIFI_SUFFIX = "_wifi";
    private final static String SKIP_SUFFIX = "_skip";
    /**
     * Add-mode records older than this many hours count as expired: 3 × 3,600,000 = 10,800,000 ms.
     */
    private final static int EXPIRE_HOUR = 3;

    private SearchCodeCache() {

    }

    public static SearchCodeCache getInstance() {
        if (instance == null) {
            synchronized (SearchCodeCache.class) {
                if (instance == null) {
                    instance = new SearchCodeCache();
                }
            }
        }
        return instance;
    }

    public void removeSearchCode(String sn) {
        searchCodes.remove(sn);
        if (prefs != null) {
            prefs.edit().remove(sn + SKIP_SUFFIX).apply();
            LogUtils.log( "core_", "removeSearchCode:" + sn);
        }
    }

    /**
     * Only turns the in-memory flag on, leaving the stored preference and timestamp unchanged. An
     * SN with no record is ignored.
     */
    public void updateSearchCodeWhenTimeout(String sn) {
        SearchCodeInfo searchCodeInfo = searchCodes.get(sn);
        if (searchCodeInfo != null) {
            if (!searchCodeInfo.addMode) {
                searchCodeInfo.addMode = true;
                LogUtils.log( "core_", "updateSearchCodeWhenTimeout:true");
            } else {
                return;
            }
        }
    }

    public void loadSearchCodes(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("search_skip", Context.MODE_PRIVATE);
        Map<String, ?> allCodes = prefs.getAll();
        for (Map.Entry<String, ?> entry : allCodes.entrySet()) {
            String key = entry.getKey();
            String codeValue = (String) entry.getValue();
            try {
                String sn = "";
                // The SN is the text before the first underscore, so "ABC_skip" gives "ABC". A key
                // with no underscore maps to the empty SN.
                String[] snSplit = key.split("_");
                if (snSplit.length > 1) {
                    sn = snSplit[0];
                }
                // A stored value such as "true_1700000000000" gives add mode true and that time. A
                // non-numeric time throws and is only logged, so that entry is skipped.
                String[] timeSplit = codeValue.split("_");
                if (timeSplit.length > 1) {
                    SearchCodeInfo searchCodeInfo = new SearchCodeInfo();
                    searchCodeInfo.addMode = Boolean.parseBoolean(timeSplit[0]);
                    searchCodeInfo.timeMill = Long.parseLong(timeSplit[1]);
                    searchCodes.put(sn, searchCodeInfo);
                }
            } catch (Exception e) {
                LogUtils.log( "core_", "initSearchCode:exception");
            }
        }
    }

    /**
     * 获取连接前的探测码
     * 缓存为添加模式且在3小时内的，返回true，否则返回false
     * 无缓存时写入一条非添加模式的记录
     */
    public boolean getSearchCodeBeforeConn(String sn) {
        SearchCodeInfo searchCodeInfo = searchCodes.get(sn);
        boolean mResult = false;
        if (searchCodeInfo != null) {
            int codeValue = searchCodeInfo.addMode ? 1 : 0;
            long codeTime = searchCodeInfo.timeMill;
            if (codeValue == 0) {
                mResult = false;
            } else {//只有添加模式才验证是否过期
                long current = System.currentTimeMillis();
                //如果结束时间在开始时间三小时后，说明已过期
                mResult = current - codeTime <= 0 || current - codeTime <= 1000 * 60 * 60 * EXPIRE_HOUR;
            }
        } else {//第一次登录写入缓存
            // This first-contact record is kept only in memory, not written to preferences.
            SearchCodeInfo info = new SearchCodeInfo();
            info.addMode = false;
            info.timeMill = System.currentTimeMillis();
            searchCodes.put(sn, info);
        }
        LogUtils.log( "core_", "getSearchCodeBeforeConn:" + mResult);
        return mResult;
    }

    /**
     * 网络连接成功后写入缓存里，以更新数据
     * 与已保存的值相同时不写入
     *
     * @param sn       摄像头SN 以SN为Key
     * @param codeType 是否为添加模式
     */
    public void putSearchCodeWhenSucc(String sn, boolean codeType) {
        boolean oldCode;
        boolean codeValue = codeType;
        // Only SNs that already have an in-memory record are updated. The in-memory flag changes
        // even when the comparison below returns early.
        SearchCodeInfo searchCodeInfo = searchCodes.get(sn);
        if (searchCodeInfo != null) {
            searchCodeInfo.addMode = codeType;
            if (prefs != null) {
                String oldValue = prefs.getString(sn + SKIP_SUFFIX, "");
                String[] snSplit = oldValue.split("_");
                // A missing or malformed stored value reads as false, so storing false for a
                // device with no saved record writes nothing.
                oldCode = snSplit.length > 1 && Boolean.parseBoolean(snSplit[0]);
                if (oldCode == codeValue) {
                    LogUtils.log( "core_", "putSearchCodeWhenSucc:oldCode" + oldCode + " codeValue:" + codeValue);
                    return;
                }
                // The timestamp is reset only when the flag actually changes, so the three-hour
                // window counts from the last change.
                searchCodeInfo.timeMill = System.currentTimeMillis();
                oldValue = searchCodeInfo.addMode + "_" + searchCodeInfo.timeMill;
                prefs.edit().putString(sn + SKIP_SUFFIX, oldValue).apply();
                LogUtils.log( "core_", "putSearchCodeWhenSucc:oldCode" + oldCode + " codeValue:" + codeValue);
            }
        }
    }
}
