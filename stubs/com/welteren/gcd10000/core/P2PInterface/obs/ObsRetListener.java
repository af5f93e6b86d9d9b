// Stands in for the camera vendor SDK's ObsRetListener (cloud-storage query results).
package com.welteren.gcd10000.core.P2PInterface.obs;

import com.welteren.gcd10000.core.entity.OBS_FILE;
import com.welteren.gcd10000.core.entity.RecordListVO;

import java.util.List;

public interface ObsRetListener {
    void retObsRecordList(List<RecordListVO> recordLists);

    void retObsFile(OBS_FILE obsFile);

    void getInfoByMonth(String info);
}
