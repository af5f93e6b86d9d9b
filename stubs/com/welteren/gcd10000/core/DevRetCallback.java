// Stands in for the camera vendor SDK's DevRetCallback (device-answer listeners).
package com.welteren.gcd10000.core;

import com.welteren.gcd10000.core.entity.RecordListVO;

import java.util.List;

public class DevRetCallback {
    public interface GetRecordInfoByDayListener {
        void onSuccess(List<RecordListVO> list);

        void onFail(String msg);
    }
}
