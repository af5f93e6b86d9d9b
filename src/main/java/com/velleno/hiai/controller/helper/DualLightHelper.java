/*
 * Decides whether a device has dual-light night vision and returns the answer through
 * DoubleIrCutCallback. The instance method loads the device capability with DeviceCapManager. It
 * answers false for a missing capability or for an AIOT device. A device that sets LightCapability
 * is queried again with CmdLightCap, and the XML reply is converted into a LightCapBean. Every
 * other device is judged by the ColorNight and IntelligentNight flags on DEV_CAP. The static
 * overloads hold the tests themselves and can be called on capabilities already loaded.
 */
package com.velleno.hiai.controller.helper;

import android.content.Intent;
import android.os.Handler;

import com.velleno.hiai.cmd.CmdLightCap;
import com.velleno.hiai.kotlin.listeners.DeviceCapCallback;
import com.velleno.hiai.kotlin.manager.DeviceCapManager;
import com.velleno.hiai.model.LightCapBean;
import com.velleno.hiai.model.converter.ModelConverter;
import com.velleno.hiai.model.xmlconfig.DEV_CAP;
import com.velleno.hiai.utils.LogUtils;
import com.velleno.p6slite.lib.cmd.CmdManager;
import com.velleno.p6slite.lib.cmd.callback.CmdSerialCallback;

/**
 *  双光环境处理工具类
 *
 */
public class DualLightHelper {
    /**
     * Device id, command manager and handler are fixed at construction and shared by both the
     * capability query and the light-capability query.
     */
    private String mDid;
    private CmdManager mCmdManager;
    private Handler mHandler;

    public DualLightHelper(String did, CmdManager cmdManager, Handler handler) {
        mDid = did;
        mCmdManager = cmdManager;
        mHandler = handler;
    }

    /**
     * 判断是否时双光设备
     */
    public void isDualLight(DoubleIrCutCallback callback) {
        // With no callback nothing is queried, because the answer would have nowhere to go.
        if (callback == null) {
            return;
        }
        DeviceCapManager.INSTANCE.getDeviceCap(mDid, mCmdManager, mHandler, new DeviceCapCallback() {
            @Override
            public void onSuccess(DEV_CAP dev_Cap) {
                // A missing capability is reported as not dual-light instead of as a failure.
                if (dev_Cap == null) {
                    callback.onResult(false);
                    return;
                }
                if (dev_Cap.AIOTConfigV1) {
                    // AIOT 不支持双光
                    callback.onResult(false);
                    return;
                }

                // 通道对称配置走新接口
                if (dev_Cap.LightCapability) { // 通道对称配置走新接口
                    // The answer then arrives later from the CmdLightCap reply, not from this
                    // callback.
                    getLightCap(callback);
                    return;
                }

                // 其他的依然走原来逻辑
                boolean isDualLight = isDualLight(dev_Cap);
                callback.onResult(isDualLight);
            }
        });
    }
    
    /**
     * Asynchronous: the result is delivered inside the CmdSerialCallback onResult, which returns
     * true once the reply has been converted and passed on.
     */
    private void getLightCap(DoubleIrCutCallback callback) {
        CmdLightCap cmdLightCap = new CmdLightCap(mCmdManager);
        cmdLightCap.getLightCap(mDid, new CmdSerialCallback(mHandler) {
            @Override
            protected boolean onResult(String cmd, Intent intent) {
                LogUtils.e("initDeviceCaps",
                        "getLightCap: " + cmd);
                LightCapBean lightCapBean = ModelConverter.convertXml(cmd, LightCapBean.class);
                // If the conversion yields null, the bean overload answers false.
                boolean isDualLight = isDualLight(lightCapBean);
                callback.onResult(isDualLight);
                return true;
            }
        });
    }

    /**
     * 判断是否是双光设备 (真双光 + 软双光)
     * 即 需要在实时监控的 集成枪机 / 云台显示界面
     */
    public static boolean isDualLight(DEV_CAP dev_cap) {
        // Both flags must be set, so ColorNight alone or IntelligentNight alone answers false; the
        // caller passes a non-null DEV_CAP, as the instance method checks first.
        return dev_cap.ColorNight && dev_cap.IntelligentNight;
    }

    public static boolean isDualLight(LightCapBean lightCapBean) {
        // A channel soft-light device counts as dual-light even when ColorNight is unsupported,
        // which is why this test runs before the flag pair.
        if (isChannelSoftLight(lightCapBean)) {
            return true;
        }
        if (lightCapBean == null || lightCapBean.LightMode == null) {
            return false;
        }
        boolean supportColorNight = lightCapBean.LightMode.ColorNight.Support;
        boolean supportIntelliNight = lightCapBean.LightMode.IntelligentNight.Support;
        return supportColorNight && supportIntelliNight;
    }

    /**
     * 是否支持智能夜视阈值（通道软双光）
     */
    public static boolean isChannelSoftLight(LightCapBean lightCapBean) {
        // All four conditions must hold: the bean and LightMode are present, IntelligentNight is
        // supported and its Threshold is supported; short-circuit order keeps the null checks
        // ahead of the field reads.
        return lightCapBean != null && lightCapBean.LightMode != null
                && lightCapBean.LightMode.IntelligentNight.Support
                && lightCapBean.LightMode.IntelligentNight.Threshold.Support;
    }

    public interface DoubleIrCutCallback {
        void onResult(boolean isDualLight);
    }

}
