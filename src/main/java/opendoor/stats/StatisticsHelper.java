/*
 * Measures how long each stage of a door-opening attempt takes and queues the results for upload.
 * A caller gets an id from startSession, reports stages with recordStep, and closes the session
 * with endSession. Each Session turns the gap between consecutive marks into a millisecond cost
 * keyed by the stage code. endSession gives the finished TimeCostRecord to TimeCostRecordCache on
 * a background thread, and uploadCacheTimeCost then sends every cached record. startSession,
 * recordStep and endSession are synchronized on the singleton, so their use of the sessions map is
 * serialized.
 */
package opendoor.stats;

import android.content.Context;
import android.content.pm.PackageManager;

import com.welvetec.opendoor.ApplicationContextHolder;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.executor.BackgroundExecutor;
import com.welvetec.opendoor.metadata.NetworkUtil;
import com.welvetec.opendoor.service.ServiceFactory;
import opendoor.stats.model.TimeCostRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * desc:统计时长
 */
public final class StatisticsHelper {

    /**
     * Each stage carries a string code that becomes its key in the record's pass_time_cost map;
     * ALL ("0") holds the whole session length.
     */
    public enum Step{
        ALL("0"),
        GET_DEVICE_LIST("10"),

        BLE_OPEN("11"),
        BLE_SCAN_DEVICE("12"),
        BLE_SEND_ADVERTISER("13"),
        BLE_RECEIVE_ADVERTISER_RESULT("14"),
        BLE_CONNECT_DEVICE("15"),
        BLE_SEND_OPENDOOR_COMMAND("16"),
        BLE_RECEIVE_OPENDOOR_RESULT("17"),
        BLE_DISCOVER_SERVICE("18"),

        WIFI_OPEN("20"),
        WIFI_SCAN("21"),
        WIFI_CONNECT("22"),
        WIFI_SEND_OPENDOOR_COMMAND("23"),
        WIFI_RECEIVE_RESULT("24"),

        WRITE_CARD_SEND_REQUEST("31"),
        WRITE_CARD_RECEIVE_ACK("32"),
        WRITE_CARD_RECEIVE_RESULT("33"),

        READ_CARD_SEND_REQUEST("41"),
        READ_CARD_RECEIVE_ACK("42"),
        READ_CARD_RECEIVE_RESULT("43"),

        SCAN_QRCODE_OPENDOOR("51"),
        REMOTE_OPENDOOR("52"),;


        public String code;

        Step(String s) {
            code = s;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Non-static inner class, so each Session belongs to a StatisticsHelper instance; device info
     * and pass time are captured once at construction.
     */
    public class Session{
        public final String id = UUID.randomUUID().toString();
        public final long startTime = System.currentTimeMillis();
        /**
         * Holds the currently open stage and its start time; because markStep flushes before
         * adding, it has at most one entry between calls.
         */
        public final Map<Step, Long> steps = new HashMap<Step, Long>();

        public final TimeCostRecord record = new TimeCostRecord();

        public Session() {
            fillRecord(record);
        }

        public void fillRecord(TimeCostRecord record) {
            TimeCostRecord.AppDevice appDevice = new TimeCostRecord.AppDevice();
            appDevice.setAppVersion(getAppVersion(ApplicationContextHolder.appContext));
            appDevice.setBrand(DeviceInfo.getBrand());
            appDevice.setDeviceModel(DeviceInfo.getModel());
            appDevice.setPlatform(DeviceInfo.getPlatform());
            appDevice.setPlatformVersion(DeviceInfo.getReleaseVersion());
            record.setAppDeviceInfo(appDevice);

            TimeCostRecord.PassInfo passInfo = new TimeCostRecord.PassInfo();
            passInfo.setPassTime(System.currentTimeMillis() / 1000);
            record.setPassInfo(passInfo);

            // A LinkedHashMap keeps stage codes in the order they were flushed.
            record.setPassTimeCost(new LinkedHashMap<String, Integer>());
        }

        /**
         * Closing the previous stage before opening the new one makes each stage's cost run until
         * the next mark, e.g. BLE_OPEN at 1000 ms then BLE_SCAN_DEVICE at 1250 ms stores "11" as
         * 250.
         */
        public void markStep(Step step) {
            flushSteps();
            steps.put(step, System.currentTimeMillis());
        }

        /**
         * Stores each open stage's time elapsed until now, then removes it; a repeated stage
         * overwrites its earlier cost under the same code.
         */
        public void flushSteps() {
            if (!steps.isEmpty()){
                Iterator<Map.Entry<Step, Long>> it = steps.entrySet().iterator();
                while (it.hasNext()){
                    Map.Entry<Step, Long> entry = it.next();
                    Step step = entry.getKey();
                    long markTime = entry.getValue();
                    if (markTime > 0){
                        int i = (int)(System.currentTimeMillis() - markTime);
                        // A stage closed in the same millisecond, or after the clock steps
                        // backwards, is stored as 1 ms rather than 0 or negative.
                        if (i <= 0){
                            i = 1;
                        }
                        record.getPassTimeCost().put(step.getCode(), i);
                    }

                    it.remove();
                }
            }
        }

        /**
         * Closes the last open stage, adds the total under "0", fills in user, machine and pass
         * outcome, and returns the same record the session holds; unlike stage costs, the total
         * has no 1 ms minimum.
         */
        public TimeCostRecord finish(String outerAppUserId, Long appUserId , String machineMac, int passMode, int passResultCode, String passType) {
            flushSteps();
            record.getPassTimeCost().put(Step.ALL.getCode(), (int)(System.currentTimeMillis() - startTime));

            record.setOuterAppUserId(outerAppUserId);
            record.setInnerAppUserId(appUserId);
            record.setMachineMac(machineMac);
            record.getPassInfo().setPassMode(passMode);
            record.getPassInfo().setPassResultCode(passResultCode);
            record.getPassInfo().setPassType(passType);
            return record;
        }
    }

    /**
     * Uploads a snapshot of every cached record, not only the newest; when offline it does nothing
     * and the records stay cached for a later call.
     */
    public void uploadCacheTimeCost(){
        if (NetworkUtil.isNetworkAvailable(ApplicationContextHolder.appContext)){
            List<TimeCostRecord> opendoorRecords = TimeCostRecordCache.getInstance().getRecords();
            ServiceFactory.getInstance().uploadOpenTimeRecords(opendoorRecords, new ServiceFactory.CompletionCallback() {
                @Override
                public void onComplete(boolean success, String errx) {
                    Logdeal.D("StatisticsHelper", "uploadCacheTimeCostRecord" + " success:" + success + ", msg:" + errx);
                    if (success){
                        // Only a successful upload clears the cache, so records from a failed
                        // upload are sent again on the next call.
                        TimeCostRecordCache.getInstance().clear2();
                    }
                }
            });
        }
    }

    public final Map<String, Session> sessions = new HashMap<String, Session>();

    public static StatisticsHelper getInstance(){
        return SessionHolder.instance;
    }

    public synchronized String startSession(){
        Session session = new Session();
        sessions.put(session.id, session);
        return session.id;
    }

    public static String getAppVersion(Context context){
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is reported as "0".
            versionName = "0";
            e.printStackTrace();
        }
        return versionName;
    }


    public synchronized void recordStep(String sessionId, Step step){
        Session session = sessions.get(sessionId);
        if (session != null){
            session.markStep(step);
        }
    }

    /**
     * Removes the session under the lock, so a second endSession with the same id or an unknown id
     * does nothing; timing stops here, before the slower cache write.
     */
    public synchronized void endSession(final String sessionId, final String outerAppUserId, final Long appUserId, final String machineMac, final int passMode, final int passResultCode, final String passType){
        final Session session = sessions.remove(sessionId);
        if (session != null){
            session.finish(outerAppUserId, appUserId, machineMac, passMode, passResultCode, passType);

            // Caching writes SharedPreferences and uploading needs the network, so both run on
            // BackgroundExecutor instead of the caller's thread.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    TimeCostRecordCache.getInstance().addRecord(session.record);
                    uploadCacheTimeCost();
                }
            });
        }
    }

    public static class SessionHolder {
        public static StatisticsHelper instance = new StatisticsHelper();
    }

}
