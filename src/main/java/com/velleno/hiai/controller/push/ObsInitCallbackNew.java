/*
 * Receives the result of one day's record query: the records with their push, or a no-data
 * message.
 */
package com.velleno.hiai.controller.push;

import com.welteren.gcd10000.core.entity.RecordListVO;
import com.velleno.hiai.model.PushBean;

import java.util.List;

public interface ObsInitCallbackNew {

    void sdcardPlayback(List<RecordListVO> recordList, PushBean pushBean);

    void showNoDataView(String tip);
}
