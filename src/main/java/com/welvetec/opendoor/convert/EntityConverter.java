/*
 * Turns stored pass logs, room locations, gate and device lists and card timestamps into the model
 * objects used elsewhere. Each method tolerates a null input list and then returns an empty,
 * mutable list. Output keeps input order, one item per input except in the two pass-log methods,
 * which split one log list by pass id. Gate floors are gathered by matching each gate against
 * every room, so that method costs gates times rooms.
 */
package com.welvetec.opendoor.convert;

import android.text.TextUtils;

import com.welvetec.opendoor.data.access.model.CardTimestamp;
import com.welvetec.opendoor.data.access.model.DeviceDetail;
import com.welvetec.opendoor.data.access.model.GateInfo;
import com.welvetec.opendoor.data.access.model.PassRecord;
import com.welvetec.opendoor.data.access.model.PassRegistration;
import com.welvetec.opendoor.data.access.model.RoomLocation;
import com.welvetec.sqldatabase.OpendoorRFCard;
import com.welvetec.sqldatabase.PasswordEntity;
import com.welvetec.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.sqldatabase.UserPassLogV4;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EntityConverter {

    /**
     * Keeps only logs whose pass id is exactly 0, the complement of toPassLogs for non-negative
     * ids; a log with a negative pass id is dropped by both.
     */
    public static List<PassRecord> toPassRecords(List<UserPassLogV4> logs) {
        int numberOfLogs = logs != null ? logs.size() : 0;
        List<PassRecord> records = new ArrayList<>(numberOfLogs);
        if (numberOfLogs > 0) {
            for (UserPassLogV4 log : logs) {
                if (log.getPass_id() == 0) {
                    PassRecord record = new PassRecord(log.id, log.app_user_id, log.room_id, log.server_id,
                            log.device_mac, log.create_time, log.pass_method, log.pass_result_code);
                    records.add(record);
                }
            }
        }
        return records;
    }

    /**
     * Keeps only logs with a pass id above 0, so calling both methods on one list puts each
     * non-negative-id log in exactly one output.
     */
    public static List<PassRegistration> toPassLogs(List<UserPassLogV4> logs) {
        int numberOfLogs = logs != null ? logs.size() : 0;
        List<PassRegistration> passLogs = new ArrayList<>(numberOfLogs);
        if (numberOfLogs > 0) {
            for (UserPassLogV4 log : logs) {
                if (log.getPass_id() > 0) {
                    // An empty or null pass mode is written as "100", so every registration
                    // carries a non-empty mode.
                    String pass_mode = TextUtils.isEmpty(log.pass_mode) ? "100" : log.pass_mode;
                    PassRegistration entity = new PassRegistration(log.id, log.inner_app_user_id,
                            log.device_mac, log.pass_id, log.auto_switch, log.pass_method, pass_mode,
                            log.pass_result_code, log.app_version, log.device_model, log.platform,
                            log.platform_version, log.create_time);
                    passLogs.add(entity);
                }
            }
        }
        return passLogs;
    }

    /**
     * Each room becomes one entity stamped with the same access token; the list may grow beyond
     * the initial capacity, but the count always equals the room count.
     */
    public static List<PasswordEntity> toRoomEntities(String accessToken, List<RoomLocation> rooms) {
        int numberOfRooms = rooms != null ? rooms.size() : 0;
        List<PasswordEntity> passwords = new ArrayList<>(numberOfRooms);
        if (numberOfRooms > 0) {
            for (RoomLocation item : rooms) {
                PasswordEntity entity = new PasswordEntity(accessToken, item.province, item.city,
                        item.project, item.outer_project_id, item.group, item.outer_group_id,
                        item.build, item.outer_build_id, item.unit, item.floor,
                        item.project_group_build_unit_id, item.password_num);
                passwords.add(entity);
            }
        }
        return passwords;
    }

    public static List<UserDoorDeviceInfo> buildGateDeviceInfos(String innerAppUserId,
                                                                String appUserId,
                                                                List<GateInfo> gates,
                                                                List<RoomLocation> rooms) {
        int numberOfGates = gates != null ? gates.size() : 0;
        List<UserDoorDeviceInfo> doorDeviceInfos = new ArrayList<>(numberOfGates);
        if (numberOfGates > 0) {
            // Each gate gets a fresh builder, so floors never leak from one gate into the next.
            for (GateInfo gate : gates) {
                StringBuilder builder = new StringBuilder();

                // The floor list is built only when the gate has a positive floor count and rooms
                // exist; otherwise the gate gets an empty floor string.
                if (gate.floor_num > 0 && rooms != null && !rooms.isEmpty()) {
                    for (RoomLocation room : rooms) {
                        if (gate.isPositionContainsRoom(room)) {
                            // Negative floors are skipped. Rooms are joined as "floor#", so
                            // matching rooms on floors 3, 5 and 5 give "3#5#5#"; duplicates are
                            // kept.
                            if (room.floor >= 0) {
                                builder.append(room.floor).append("#");
                            }
                        }
                    }
                    // Drops the trailing '#', turning "3#5#" into "3#5"; the length check keeps an
                    // empty builder from failing.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                }

                UserDoorDeviceInfo item = new UserDoorDeviceInfo(innerAppUserId, appUserId,
                        gate.province, gate.city, gate.project, gate.deviceMac, gate.open_time,
                        gate.wifi_rssi, gate.bluetooth_rssi, gate.version, gate.position_str,
                        gate.gate_name, gate.outer_project_id, gate.level, gate.floor_num,
                        builder.toString());
                doorDeviceInfos.add(item);
            }
        }
        return doorDeviceInfos;
    }

    public static List<UserDoorDeviceInfo> buildDoorDeviceInfos(String innerAppUserId,
                                                                String appUserId,
                                                                List<DeviceDetail> devices) {
        int numberOfDevices = devices != null ? devices.size() : 0;
        List<UserDoorDeviceInfo> doorDeviceInfos = new ArrayList<>(numberOfDevices);
        if (numberOfDevices > 0) {
            Gson encoder = new Gson();
            for (DeviceDetail device : devices) {
                // Gson writes the whole area list as JSON; a null list becomes the text "null" and
                // an empty one "[]".
                String areaList = encoder.toJson(device.area_list);

                DeviceDetail.BaseLocation bl = null;
                // Only the first area supplies the base project id; an absent or empty list leaves
                // it null.
                if (device.area_list != null && !device.area_list.isEmpty()) {
                    bl = device.area_list.get(0);
                }

                String baseProjectId = bl != null ? bl.base_project_id : null;
                // Unlike the gate path, the project is "", floor count 0 and the floor string
                // null.
                UserDoorDeviceInfo deviceInfo = new UserDoorDeviceInfo(innerAppUserId, appUserId,
                        device.province_name, device.city_name, "", device.mac, device.open_time,
                        device.wifi_rssi, device.bluetooth_rssi, device.firmware_version,
                        device.position_str, device.gate_name, baseProjectId, device.level,
                        areaList, device.permission_type, 0, null);
                doorDeviceInfos.add(deviceInfo);
            }
        }
        return doorDeviceInfos;
    }

    /**
     * Every card in the batch gets the same state and user id; only number and timestamp vary per
     * card.
     */
    public static List<OpendoorRFCard> toOpendoorRFCards(String innerAppUserId,
                                                         OpendoorRFCard.CardState state,
                                                         List<CardTimestamp> cards) {
        int numberOfCards = cards != null ? cards.size() : 0;
        List<OpendoorRFCard> cdCards = new ArrayList<>(numberOfCards);
        if (numberOfCards > 0) {
            for (CardTimestamp timestamp : cards) {
                OpendoorRFCard card = new OpendoorRFCard(innerAppUserId, timestamp.card_no, state, timestamp.card_timestamp);
                cdCards.add(card);
            }
        }
        return cdCards;
    }
}
