/*
 * Holds battery and power-saving state, mostly as Strings, with one helper that turns the
 * percentage text into an int.
 */
package com.velleno.hiai.kotlin.manager.bean;

import java.io.Serializable;

public class POWER_MANAGEMENT implements Serializable {
    public String PowerVoltage = "";//电池电压
    public String PowerStatus = "";//当前使用状态
    public String AutoPowerSavingMode = "";//标识电池电量低于阈值时是否自动进入PSM模式
    public String CurrentPowerPercentage = "";//当前电池电量百分比
    public String SetPowerSavingPercentage = "";//标识进入PSM模式的阈值
    public String IsPsmState = "";        //当前是否处于PSM模式
    public boolean WakeUpIntervalTimeSwitch;  //标识定时唤醒开关
    public boolean LowBatteryAlarmSwitch; //标识电量过低提醒开关
    public int WakeUpIntervalTime;//定时唤醒的时间间隔
    public int WakeUpDuration;

    public int getPowerPercentage() {
        // Returns 100 whenever CurrentPowerPercentage isn't a plain integer: "45" gives 45, but
        // "45%", "4.5" or null give 100. Parsed values aren't clamped, so "150" gives 150.
        try {
            return Integer.parseInt(CurrentPowerPercentage);
        } catch (Exception e) {
        }
        return 100;
    }
}
