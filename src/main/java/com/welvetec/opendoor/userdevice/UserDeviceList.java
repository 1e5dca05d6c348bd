/*
 * Keeps an in-memory list of users' door devices, mirrors changes to the database through
 * UserDoorDeviceInfoManager, and builds QDevice and QDoor views from it. Every method that reads
 * or changes devices does so while holding lock. reload replaces the whole list with what the
 * database returns for one user. updateDevices swaps only one user's entries for one source, both
 * in memory and in storage.
 */
package com.welvetec.opendoor.userdevice;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.bean.QDoor;
import com.welvetec.opendoor.bean.QDoorType;
import com.welvetec.opendoor.service.ServiceFactory;
import com.welvetec.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.sqldatabase.UserDoorDeviceInfoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserDeviceList {
    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, even across threads.
     */
    public static class SingletonHolder {
        public static final UserDeviceList INSTANCE = new UserDeviceList();
    }

    public static UserDeviceList getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ArrayList<UserDoorDeviceInfo> devices = new ArrayList<UserDoorDeviceInfo>();
    public ArrayList<String> userIds = new ArrayList<String>();

    /**
     * Guards devices. Code outside this class should hold the same lock before touching the public
     * list.
     */
    public Object lock = new Object();

    private UserDeviceList() {

    }

    public void reload(String userId) {
        if (userId != null) {
            synchronized (lock) {
                // Clears entries for every user, not only userId, before loading that user's rows.
                this.devices.clear();
                this.devices.addAll(UserDoorDeviceInfoManager.getInstance().getUserDoorDeviceInfo(userId));
            }
        }
    }

    public void updateDevices(String userId, String deviceSource, List<UserDoorDeviceInfo> npdlist) {
        if (userId != null) {
            Logdeal.D("UserBluetoothDeviceList", "addList...");
            synchronized (lock) {
                Iterator<UserDoorDeviceInfo> iter = devices.iterator();
                while (iter.hasNext()) {
                    UserDoorDeviceInfo userDoorDeviceInfo = iter.next();
                    if (userId.equals(userDoorDeviceInfo.app_user_id)) {
                        // && binds tighter than ||. An entry is removed when its source equals
                        // deviceSource, or when its source is null and deviceSource is "V2".
                        // deviceSource must be non-null, otherwise deviceSource.equals throws once
                        // a matching user's entry reaches this test.
                        if (userDoorDeviceInfo.deviceSource == null && ServiceFactory.ApiVersion.V2.name().equals(deviceSource) || deviceSource.equals(userDoorDeviceInfo.deviceSource)) {
                            iter.remove();
                        }
                    }
                }
                // The database delete runs even when npdlist is null or empty, so passing an empty
                // list clears that user's rows for this source.
                UserDoorDeviceInfoManager.getInstance().deleteUserDoorDeviceInfo(userId, deviceSource);
                if (npdlist != null && npdlist.size() > 0) {
                    devices.addAll(npdlist);
                    UserDoorDeviceInfoManager.getInstance().saveUserDoorDeviceInfo(npdlist);
                }
            }
        }
    }

    public List<QDevice> getQDevices(String appUserId, int defaultRssi, int defaultTimer) {
        List<QDevice> qDevices = new ArrayList<QDevice>();
        if (appUserId != null) {
            synchronized (lock) {
                for (UserDoorDeviceInfo device : devices) {
                    if (!appUserId.equals(device.app_user_id)) continue;
                    if (device.devicemac == null){
                        continue;
                    }
                    int rssi = defaultRssi;
                    // Accepts only negative digit strings: "-70" gives -70, while "70" or "-7a"
                    // keeps defaultRssi.
                    if (device.bluetooth_rssi != null && device.bluetooth_rssi.matches("-\\d+")) {
                        rssi = Integer.valueOf(device.bluetooth_rssi);
                    }
                    int timer = defaultTimer;
                    // Accepts only non-negative digit strings: "5" gives 5, while "-5" keeps
                    // defaultTimer.
                    if (device.timer != null && device.timer.matches("\\d+")) {
                        timer = Integer.valueOf(device.timer);
                    }
                    qDevices.add(new QDevice(device.devicemac, rssi, timer, device.deviceSource));
                }
            }
        }
        return qDevices;
    }

    public List<QDoor> getDoors(String appUserId, String outerProjectId, int defaultRssi, int defaultTimer) {
        List<QDoor> qDoors = new ArrayList<QDoor>();
        if (appUserId != null && outerProjectId != null) {
            synchronized (lock) {
                for (UserDoorDeviceInfo device : devices) {
                    if (!appUserId.equals(device.app_user_id)) continue;
                    // An outerProjectId of "0" matches every project; any other value must equal
                    // the device's outer_project_id.
                    if (!"0".equals(outerProjectId) && !outerProjectId.equals(device.outer_project_id)) continue;
                    int rssi = defaultRssi;
                    if (device.bluetooth_rssi != null && device.bluetooth_rssi.matches("-\\d+")) {
                        rssi = Integer.valueOf(device.bluetooth_rssi);
                    }
                    int timer = defaultTimer;
                    if (device.timer != null && device.timer.matches("\\d+")) {
                        timer = Integer.valueOf(device.timer);
                    }
                    // Unlike getQDevices, entries with a null devicemac are not skipped here.
                    qDoors.add(new QDoor(device.position_str, QDoorType.parse(device.level), new QDevice(device.devicemac, rssi, timer, device.deviceSource)));
                }
            }
        }
        return qDoors;
    }

    public UserDoorDeviceInfo findDevice(String appUserId, String mac) {
        if (mac != null && appUserId != null) {
            synchronized (lock) {
                for (UserDoorDeviceInfo device : devices) {
                    if (!appUserId.equals(device.app_user_id)) continue;
                    // Matches when the stored mac is a substring of the given mac, e.g. a stored
                    // "BB:CC" matches "AA:BB:CC". The first match in list order wins.
                    if (device.devicemac != null && mac.contains(device.devicemac)) {
                        return device;
                    }
                }
            }
        }
        return null;
    }

    public int[] getFloors(String appUserId, String mac) {
        UserDoorDeviceInfo device = findDevice(appUserId, mac);
        if (device != null && device.floors != null && device.floors.length() > 0) {
            // Splits on '#'. "3#5#x" gives [3, 5, 0], because non-numeric parts stay 0. Trailing
            // empty parts are dropped, so "3#5#" gives [3, 5].
            String[] floorStrs = device.floors.split("#");
            int[] floors = new int[floorStrs.length];
            for (int i = 0; i < floors.length; i++) {
                if (floorStrs[i].matches("\\d+")) {
                    floors[i] = Integer.valueOf(floorStrs[i]);
                }
            }
            return floors;
        }
        // Returns null when no device matches or its floors string is null or empty.
        return null;
    }
}
