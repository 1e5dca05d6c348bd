/*
 * Callback contract for pass records: one method delivers a loaded list with a result string, the
 * other reports a per-group outcome as a QDAccessResult.
 */
package com.welvetec.opendoor.callback.listener;

import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.List;

public interface PassRecordListener {

    void onRecordsLoaded(String result, List<QDPassRecordEntity> recordsList);

    void onRecordResult(String result, int groupId, QDAccessResult errCode);

}
