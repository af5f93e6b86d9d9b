/*
 * Caches per-channel device capabilities, light capabilities and IR-cut settings in three maps
 * keyed by channel number, and answers light questions from them. isGotForChannel reports whether
 * both the DEV_CAP and the IRCUT for a channel are stored. isSupportDoubleIrCut combines the
 * cached DEV_CAP flags, the IRCUT mode, the channel count passed to the constructor and
 * isSoftLight.
 */
package com.velleno.hiai.helper;

import android.text.TextUtils;

import com.velleno.hiai.model.LightCapBean;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.model.xmlconfig.IRCUT;

import java.util.HashMap;
import java.util.Map;

public class CapCacheForLive {
    private int mChannelSize;
    private Map<Integer, DEV_CAP> mCapMap = new HashMap<>();
    private Map<Integer, LightCapBean> mLightCapMap = new HashMap<>();
    private Map<Integer, IRCUT> mIrCutMap = new HashMap<>();

    public CapCacheForLive(int channelSize) {
        mChannelSize = channelSize;
    }

    public void put(DEV_CAP dev_cap) {
        if (!TextUtils.isEmpty(dev_cap.ChannelID)) {
            // ChannelID is zero-based and is stored one-based, so "0" lands under key 1; a
            // non-numeric ID throws NumberFormatException and an empty one is skipped.
            mCapMap.put(Integer.parseInt(dev_cap.ChannelID) + 1, dev_cap);
        }
    }

    public void put(int channelNo, DEV_CAP dev_cap) {
        mCapMap.put(channelNo, dev_cap);
    }

    public DEV_CAP get(int channelNo) {
        if (mCapMap == null) {
            return null;
        }
        return mCapMap.get(channelNo);
    }

    public void putLightCap(int channelNo, LightCapBean model) {
        mLightCapMap.put(channelNo, model);
    }

    public LightCapBean getLightCap(int channelNo) {
        if (mLightCapMap == null) {
            return null;
        }
        return mLightCapMap.get(channelNo);
    }

    public void putDoubleIrCutSupport(int channel, IRCUT ircut) {
        if (ircut == null) {
            return;
        }
        // A null IRCUT is ignored, so the channel stays absent and isGotForChannel keeps returning
        // false.
        mIrCutMap.put(channel, ircut);
    }

    public IRCUT getIrCut(int channelNo) {
        if (mIrCutMap == null) {
            return null;
        }
        return mIrCutMap.get(channelNo);
    }

    public boolean isGotForChannel(int channel) {
        DEV_CAP cap = get(channel);
        IRCUT ircut = getIrCut(channel);
        return cap != null && ircut != null;
    }

    /**
     * 判断是否支持双光灯
     */
    private boolean isDoubleIrCut(int channel) {
        DEV_CAP cap = get(channel);
        if (cap == null) {
            return false;
        }
        // Double light requires both ColorNight and IntelligentNight on the cached capability.
        return cap.ColorNight && cap.IntelligentNight;
    }

    /**
     * 是否支持双光
     */
    public boolean isSupportDoubleIrCut(int channel) {
        IRCUT ircut = getIrCut(channel);
        DEV_CAP cap = get(channel);
        boolean support = false;
        if (ircut != null && cap != null) {
            boolean doubleIrCut = isDoubleIrCut(channel);
            // 多通道且无智能照明时，可变补光模式不算双光
            if (cap.LightCapability || mChannelSize <= 1
                    || !TextUtils.equals(ircut.Mode, "variableinfraredlight")
                    && !TextUtils.equals(ircut.Mode, "variablewhitelight")) {
                // Since && binds tighter than ||, this holds with LightCapability, with at most
                // one channel, or when the mode is neither variable light; for example four
                // channels, no LightCapability and mode variablewhitelight leave support false.
                support = doubleIrCut;
            }
            // Soft light forces true, but only after both IRCUT and DEV_CAP are cached.
            if (isSoftLight(channel)) {
                return true;
            }
        }
        return support;
    }

    /**
     * 是否支持软光
     */
    public boolean isSoftLight(int channel) {
        DEV_CAP cap = get(channel);
        LightCapBean lightCap = getLightCap(channel);
        return cap != null && lightCap != null && cap.LightCapability &&
                isChannelSoftLight(lightCap);
    }

    public static boolean isChannelSoftLight(LightCapBean model) {
        // Any missing nested level counts as no soft light instead of throwing.
        if (model == null || model.LightMode == null || model.LightMode.IntelligentNight == null
                || model.LightMode.IntelligentNight.Threshold == null) {
            return false;
        }
        return model.LightMode.IntelligentNight.Support &&
                model.LightMode.IntelligentNight.Threshold.Support;

    }
}
