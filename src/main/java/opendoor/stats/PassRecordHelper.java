/*
 * Turns one door-pass attempt into a QDPassRecordEntity and passes it to saveAndUploadPassLogs.
 * That method stores the records locally through UserPassLogManager. If the network is up and
 * upload is requested, it then asks ServiceFactory to sync the user's door data. Any exception
 * from saving or syncing is caught and logged, so callers never receive it.
 */
package opendoor.stats;

import com.welvetec.opendoor.ApplicationContextHolder;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.UserInfo;
import com.welvetec.opendoor.metadata.NetworkUtil;
import com.welvetec.opendoor.service.ServiceFactory;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.sqldatabase.UserPassLogManager;

import java.util.ArrayList;
import java.util.List;

public final class PassRecordHelper {

    public static void addPassRecord(UserInfo UserInfo, String macAddr, int passId, String passbyMethod, int passResultCode){

        long innerAppUserId = 0L;
        // A passId of 0 takes the inner user id from getInnerAppUserIdV2; every other value uses
        // getInnerAppUserIdV4.
        if (0 == passId){
            innerAppUserId = UserInfo.getInnerAppUserIdV2();
        }else{
            innerAppUserId = UserInfo.getInnerAppUserIdV4();
        }

        List<QDPassRecordEntity> records = new ArrayList<QDPassRecordEntity>();
        QDPassRecordEntity record = new QDPassRecordEntity();
        // Creation time is whole epoch seconds as text, so 12999 ms becomes "12"; auto_switch and
        // pass_mode are fixed values.
        record.create_time = String.valueOf(System.currentTimeMillis() / 1000);
        record.app_user_id = String.valueOf(innerAppUserId);
        record.mac_addr = macAddr;
        record.passby_method = passbyMethod;
        record.pass_result_code = passResultCode;
        record.pass_id = passId;
        record.auto_switch = "0";
        record.pass_mode = "100";
        records.add(record);

        saveAndUploadPassLogs(true, macAddr, UserInfo.getOuterAppUserId(), records);
    }

    public static void saveAndUploadPassLogs(boolean upload, String passByMac,
                                              String outerAppUserID, List<QDPassRecordEntity> records) {
        try {
            UserPassLogManager.getInstance().saveRecords(passByMac, records);
            // Saving always happens first; the sync runs only when both the network check and the
            // upload flag hold.
            if(NetworkUtil.isNetworkAvailable(ApplicationContextHolder.appContext) && upload) {
                ServiceFactory.getInstance().syncUserDoorData(outerAppUserID);
            }
        } catch (Exception e) {
            Logdeal.D("OpenDoorRecordHelper", "saveAndUploadPassLogs...Exception: ", e);
        }
        Logdeal.D("OpenDoorRecordHelper", " saveAndUploadPassLogs success ");
    }

}
