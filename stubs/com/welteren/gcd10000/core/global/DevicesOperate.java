// Stands in for the camera vendor SDK's DevicesOperate: takes the listener whose context answers are sent from.
package com.welteren.gcd10000.core.global;

import com.welteren.gcd10000.core.ReceiveSettingListener;

public class DevicesOperate {
    private static final DevicesOperate instance = new DevicesOperate();

    public static DevicesOperate getInstance() {
        return instance;
    }

    public void setCallBack(ReceiveSettingListener listener) {
        if (listener != null) {
            DevicesManage.getInstance().setContext(listener.context);
        }
    }
}
