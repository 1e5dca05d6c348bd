/* Stand-in for the app server's owner-certification endpoints (host): the buildings of a community, its
 * rooms, the SMS code of a certification, certify with it, apply through the property, the member
 * roles, my houses, cancel an application, the members of a room, unbind, delete a member,
 * set the default house, add a member. Bindings are the records of "roomRelations" (auditStatus 1 pending,
 * 2 cancelled, 3 approved, 4 rejected; validPeriod in months, -1 permanent). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

class CertArea implements StandInServer.Area {

    static final int PENDING = 1;
    static final int CANCELLED = 2;
    static final int APPROVED = 3;

    @Override
    public void register(StandInServer s) {
        // the buildings of a community
        s.route("GET", StandInServer.P + "/project/getBuildingListByProjectId", false, call -> {
            JsonArray buildings = new JsonArray();
            for (JsonElement e : StartArea.community(s, call.need("projectId")).getAsJsonArray("buildings")) {
                JsonObject building = e.getAsJsonObject();
                List<String> units = new ArrayList<>();
                for (JsonElement r : building.getAsJsonArray("rooms")) {
                    String unit = r.getAsJsonObject().get("unit").getAsString();
                    if (!units.contains(unit)) {
                        units.add(unit);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("buildingId", building.get("buildingId"));
                out.add("buildingName", building.get("buildingName"));
                out.addProperty("roomNum", building.getAsJsonArray("rooms").size());
                out.addProperty("unitNum", units.size());
                buildings.add(out);
            }
            JsonObject out = new JsonObject();
            out.add("buildingDtoList", buildings);
            return out;
        });
        // one page of a building's rooms whose number contains ownerRoomNumber; isBind 1 for the caller's own
        s.route("POST", StandInServer.P + "/room/getRoomList", false, call -> {
            String buildingId = call.need("buildingId");
            int pageNum = Integer.parseInt(call.need("pageNum"));
            int pageSize = Integer.parseInt(call.need("pageSize"));
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement c : s.list("communities")) {
                for (JsonElement b : c.getAsJsonObject().getAsJsonArray("buildings")) {
                    if (!b.getAsJsonObject().get("buildingId").getAsString().equals(buildingId)) {
                        continue;
                    }
                    for (JsonElement r : b.getAsJsonObject().getAsJsonArray("rooms")) {
                        if (r.getAsJsonObject().get("ownerRoomNumber").getAsString().contains(call.param("ownerRoomNumber"))) {
                            rooms.add(s.room(r.getAsJsonObject().get("roomId").getAsString()));
                        }
                    }
                }
            }
            JsonArray page = new JsonArray();
            JsonArray bound = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(rooms.size(), pageNum * pageSize); i++) {
                JsonObject room = rooms.get(i);
                JsonObject out = new JsonObject();
                for (String field : new String[]{"roomId", "ownerRoomNumber", "unit", "buildingName", "projectId", "projectName"}) {
                    out.add(field, room.get(field));
                }
                JsonObject relation = call.user == null ? null : relation(s, call.user, room.get("roomId").getAsString());
                boolean isBind = relation != null && relation.get("auditStatus").getAsInt() == APPROVED;
                out.addProperty("isBind", isBind ? 1 : 0);
                if (isBind) {
                    bound.add(room.get("roomId"));
                }
                page.add(out);
            }
            JsonObject out = new JsonObject();
            out.addProperty("pageNum", pageNum);
            out.addProperty("pageSize", pageSize);
            out.addProperty("total", rooms.size());
            out.add("roomDtoList", page);
            out.add("bindRoomIdList", bound);
            return out;
        });
        // the code goes to the phone given for the room
        s.route("POST", StandInServer.P + "/project/getVerifyCode", true, call -> {
            call.need("personName");
            room(s, call.need("roomId"));
            String mobile = call.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new StandInServer.Fail(10002, "手机号格式不正确");
            }
            s.sendSms(mobile);
            return "验证码已发送";
        });
        // with the code sent to mobile, the caller becomes a member of the room with the role and validity
        s.route("POST", StandInServer.P + "/roomRelation/roomBind", true, call -> {
            String roomId = call.need("roomId");
            room(s, roomId);
            int memberRole = Integer.parseInt(call.need("memberRole"));
            int validPeriod = Integer.parseInt(call.need("validPeriod"));
            if (!s.useSms(call.need("mobile"), call.param("verifyCode"))) {
                throw new StandInServer.Fail(10002, "验证码错误");
            }
            bind(s, call.user, roomId, memberRole, validPeriod, APPROVED);
            return "认证成功";
        });
        // an application stays pending; the property decides outside the app
        s.route("POST", StandInServer.P + "/roomRelation/applyBindRoom", true, call -> {
            String roomId = call.need("roomId");
            room(s, roomId);
            bind(s, call.user, roomId, Integer.parseInt(call.need("memberRole")), Integer.parseInt(call.need("validPeriod")), PENDING);
            return "申请已提交";
        });
        // the member roles
        s.route("GET", StandInServer.P + "/project/getMemberRoleList", false, call -> {
            JsonObject out = new JsonObject();
            out.add("memberRoleDtoList", s.list("memberRoles"));
            return out;
        });
        // the caller's houses, pending, approved and rejected
        s.route("GET", StandInServer.P + "/roomRelation/myRooms", true, call -> {
            JsonArray rooms = new JsonArray();
            for (JsonObject relation : s.findAll("roomRelations", "userId", call.user.get("id").getAsString())) {
                if (relation.get("auditStatus").getAsInt() == CANCELLED) {
                    continue;
                }
                JsonObject room = s.room(relation.get("roomId").getAsString());
                for (String field : new String[]{"id", "roomId", "memberRole", "isDefault", "auditStatus", "applyDate"}) {
                    room.add(field, relation.get(field));
                }
                room.addProperty("roleTag", StartArea.roleTag(relation.get("memberRole").getAsInt()));
                room.addProperty("memberCount", members(s, relation.get("roomId").getAsString()).size());
                rooms.add(room);
            }
            JsonObject out = new JsonObject();
            out.addProperty("pageNum", 1);
            out.addProperty("pageSize", rooms.size());
            out.addProperty("total", rooms.size());
            out.add("rooms", rooms);
            return out;
        });
        // a pending application of the caller is cancelled
        s.route("POST", StandInServer.P + "/roomRelation/cancelBindRequest", true, call -> {
            JsonObject relation = own(s, call, call.need("roomBindApplyId"));
            if (relation.get("auditStatus").getAsInt() != PENDING) {
                throw new StandInServer.Fail(10002, "该申请不在审核中");
            }
            relation.addProperty("auditStatus", CANCELLED);
            return success();
        });
        // the approved members of a room that the caller belongs to
        s.route("GET", StandInServer.P + "/roomRelation/roomMembers", true, call -> {
            String roomId = call.need("roomId");
            JsonObject mine = relation(s, call.user, roomId);
            if (mine == null || mine.get("auditStatus").getAsInt() != APPROVED) {
                throw new StandInServer.Fail(10012, "没有操作权限");
            }
            JsonArray members = new JsonArray();
            for (JsonObject relation : members(s, roomId)) {
                JsonObject user = s.find("users", "id", relation.get("userId").getAsString());
                JsonObject member = new JsonObject();
                member.add("id", relation.get("id"));
                member.add("roomId", relation.get("roomId"));
                member.add("memberRole", relation.get("memberRole"));
                member.addProperty("roleTag", StartArea.roleTag(relation.get("memberRole").getAsInt()));
                member.add("name", user.get("nickname"));
                member.add("phoneNo", user.get("mobile"));
                member.add("portrait", user.get("headimgurl"));
                member.addProperty("selfTag", user == call.user);
                member.addProperty("valid", valid(relation));
                members.add(member);
            }
            JsonObject room = room(s, roomId);
            JsonObject out = new JsonObject();
            out.addProperty("address", room.get("projectName").getAsString() + "-" + room.get("buildingName").getAsString()
                    + "-" + room.get("unit").getAsString() + "-" + room.get("ownerRoomNumber").getAsString());
            out.add("members", members);
            return out;
        });
        // the caller leaves the house
        s.route("POST", StandInServer.P + "/roomRelation/unbind", true, call -> {
            s.list("roomRelations").remove(own(s, call, call.need("roomRelationId")));
            return success();
        });
        // the owner of a room removes one of its other members
        s.route("POST", StandInServer.P + "/roomRelation/deleteMember", true, call -> {
            JsonObject relation = s.find("roomRelations", "id", call.need("id"));
            if (relation == null) {
                throw new StandInServer.Fail(10002, "成员不存在");
            }
            owner(s, call, relation.get("roomId").getAsString());
            if (relation.get("memberRole").getAsInt() == 1) {
                throw new StandInServer.Fail(10012, "没有操作权限");
            }
            s.list("roomRelations").remove(relation);
            return success();
        });
        // one approved house of the caller is the default
        s.route("POST", StandInServer.P + "/roomRelation/default", true, call -> {
            JsonObject relation = own(s, call, call.need("roomRelationId"));
            if (relation.get("auditStatus").getAsInt() != APPROVED) {
                throw new StandInServer.Fail(10002, "房屋尚未认证");
            }
            for (JsonObject other : s.findAll("roomRelations", "userId", call.user.get("id").getAsString())) {
                other.addProperty("isDefault", other == relation ? 1 : 0);
            }
            return success();
        });
        // the owner adds a registered user as family member (2) or tenant (4, validateType in months)
        s.route("POST", StandInServer.P + "/roomRelation/addMember", true, call -> {
            String roomId = call.need("roomId");
            owner(s, call, roomId);
            int memberRole = Integer.parseInt(call.need("roomMemberType"));
            String validateType = call.need("validateType");
            JsonObject user = s.find("users", "mobile", call.need("phoneNo"));
            if (user == null) {
                throw new StandInServer.Fail(1001, "该手机号尚未注册");
            }
            bind(s, user, roomId, memberRole, Integer.parseInt(validateType), APPROVED);
            return success();
        });
    }

    /** Binds user to roomId (a pending or rejected record of the same room is replaced); the first approved house is the default. */
    private static void bind(StandInServer s, JsonObject user, String roomId, int memberRole, int validPeriod, int auditStatus) {
        JsonObject relation = relation(s, user, roomId);
        if (relation != null && (relation.get("auditStatus").getAsInt() == APPROVED || relation.get("auditStatus").getAsInt() == PENDING && auditStatus == PENDING)) {
            throw new StandInServer.Fail(10031, "您所申请的房产已存在");
        }
        boolean hasDefault = false;
        for (JsonObject other : s.findAll("roomRelations", "userId", user.get("id").getAsString())) {
            hasDefault |= other.get("auditStatus").getAsInt() == APPROVED && other.get("isDefault").getAsInt() == 1;
        }
        if (relation == null) {
            relation = new JsonObject();
            relation.addProperty("id", s.newId(""));
            relation.add("userId", user.get("id"));
            relation.addProperty("roomId", roomId);
            s.list("roomRelations").add(relation);
        }
        relation.addProperty("memberRole", memberRole);
        relation.addProperty("isDefault", auditStatus == APPROVED && !hasDefault ? 1 : 0);
        relation.addProperty("auditStatus", auditStatus);
        relation.addProperty("applyDate", System.currentTimeMillis());
        relation.addProperty("validPeriod", validPeriod);
    }

    /** The user's record for roomId other than a cancelled one, or null. */
    private static JsonObject relation(StandInServer s, JsonObject user, String roomId) {
        for (JsonObject relation : s.findAll("roomRelations", "userId", user.get("id").getAsString())) {
            if (relation.get("roomId").getAsString().equals(roomId) && relation.get("auditStatus").getAsInt() != CANCELLED) {
                return relation;
            }
        }
        return null;
    }

    /** The approved records of roomId. */
    private static List<JsonObject> members(StandInServer s, String roomId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject relation : s.findAll("roomRelations", "roomId", roomId)) {
            if (relation.get("auditStatus").getAsInt() == APPROVED) {
                members.add(relation);
            }
        }
        return members;
    }

    /** The caller's own record with this id. */
    private static JsonObject own(StandInServer s, StandInServer.Call call, String id) {
        JsonObject relation = s.find("roomRelations", "id", id);
        if (relation == null || !relation.get("userId").getAsString().equals(call.user.get("id").getAsString())) {
            throw new StandInServer.Fail(10002, "房屋关系不存在");
        }
        return relation;
    }

    /** Fails unless the caller is the approved owner of roomId. */
    private static void owner(StandInServer s, StandInServer.Call call, String roomId) {
        JsonObject mine = relation(s, call.user, roomId);
        if (mine == null || mine.get("auditStatus").getAsInt() != APPROVED || mine.get("memberRole").getAsInt() != 1) {
            throw new StandInServer.Fail(10012, "没有操作权限");
        }
    }

    private static JsonObject room(StandInServer s, String roomId) {
        JsonObject room = s.room(roomId);
        if (room == null) {
            throw new StandInServer.Fail(10002, "房间不存在");
        }
        return room;
    }

    /** "永久", or the last day of the validity (validPeriod months after applyDate). */
    private static String valid(JsonObject relation) {
        int months = relation.has("validPeriod") ? relation.get("validPeriod").getAsInt() : -1;
        if (months < 0) {
            return "永久";
        }
        return Instant.ofEpochMilli(relation.get("applyDate").getAsLong()).atZone(ZoneId.of("Asia/Shanghai"))
                .toLocalDate().plusMonths(months).toString();
    }

    private static JsonObject success() {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }
}
