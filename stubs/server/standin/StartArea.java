/* Stand-in for the app server's endpoints that the app's start calls (host): pass modes (the user's default
 * selected), default community, the user's rooms, the default room, the ad, the app config, the user's
 * message config, the push token. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Registers the app's start-up routes on the StandInServer; each lambda reads the call's params
 * and user and builds its reply from the server's seeded lists. Pass modes are deep-copied, so
 * marking the user's default as selected leaves the stored community untouched, and selected is
 * set only when that default is among the community's modes. indexProject picks the community with
 * the smallest squared lat/lng distance, or the first one when either coordinate is empty.
 * indexRoom takes the last relation with isDefault 1, else the first one, and the push-token route
 * writes onto the call's user object.
 */
class StartArea implements StandInServer.Area {

    @Override
    public void register(StandInServer s) {
        // pass modes (the user's default selected)
        s.route("GET", StandInServer.P + "/gate/passModes", false, call -> {
            JsonObject community = community(s, call.need("projectId"));
            JsonArray modes = community.getAsJsonArray("passModes").deepCopy();
            // the logged-in user's default (DoorAppArea) when this community offers it
            String chosen = call.user == null || !call.user.has("defaultPassMode") ? "" : call.user.get("defaultPassMode").getAsString();
            boolean offered = false;
            for (JsonElement mode : modes) {
                offered |= mode.getAsJsonObject().get("id").getAsString().equals(chosen);
            }
            for (JsonElement mode : offered ? modes : new JsonArray()) {
                mode.getAsJsonObject().addProperty("selected", mode.getAsJsonObject().get("id").getAsString().equals(chosen));
            }
            JsonObject out = new JsonObject();
            out.add("passModes", modes);
            return out;
        });
        // the community nearest to lat/lng, the first one without a location
        s.route("GET", StandInServer.P + "/project/indexProject", false, call -> {
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : s.list("communities")) {
                JsonObject c = e.getAsJsonObject();
                double d = call.param("lat").isEmpty() || call.param("lng").isEmpty() ? 0
                        : Math.pow(c.get("lat").getAsDouble() - Double.parseDouble(call.param("lat")), 2)
                        + Math.pow(c.get("lng").getAsDouble() - Double.parseDouble(call.param("lng")), 2);
                if (nearest == null || d < best) {
                    nearest = c;
                    best = d;
                }
            }
            JsonObject out = new JsonObject();
            out.add("projectId", nearest.get("projectId"));
            out.add("projectName", nearest.get("projectName"));
            return out;
        });
        // the rooms bound to the user (auditStatus 3)
        s.route("POST", StandInServer.P + "/roomRelation/getMemberRoomList", true, call -> {
            JsonArray rooms = new JsonArray();
            for (JsonObject relation : s.findAll("roomRelations", "userId", call.user.get("id").getAsString())) {
                if (relation.get("auditStatus").getAsInt() != 3) {
                    continue;
                }
                JsonObject room = s.room(relation.get("roomId").getAsString());
                room.addProperty("brickProjectId", room.get("projectId").getAsString());
                room.addProperty("brickRoomId", room.get("roomId").getAsString());
                room.addProperty("isBind", 1);
                room.add("isDefault", relation.get("isDefault"));
                room.add("ownerId", call.user.get("personId"));
                rooms.add(room);
            }
            JsonObject out = new JsonObject();
            out.add("roomDtoList", rooms);
            return out;
        });
        // the user, the default room (the first one when none is default) and its community's property phone
        s.route("GET", StandInServer.P + "/roomRelation/indexRoom", true, call -> {
            List<JsonObject> relations = s.findAll("roomRelations", "userId", call.user.get("id").getAsString());
            JsonObject chosen = null;
            boolean owner = false;
            for (JsonObject relation : relations) {
                owner |= relation.get("memberRole").getAsInt() == 1 && relation.get("auditStatus").getAsInt() == 3;
                if (chosen == null || relation.get("isDefault").getAsInt() == 1) {
                    chosen = relation;
                }
            }
            JsonObject out = new JsonObject();
            out.add("name", call.user.get("nickname"));
            out.add("portraitUrl", call.user.get("headimgurl"));
            out.addProperty("owner", owner);
            if (chosen != null) {
                JsonObject room = s.room(chosen.get("roomId").getAsString());
                for (String field : new String[]{"id", "isDefault", "memberRole", "auditStatus", "applyDate"}) {
                    room.add(field, chosen.get(field));
                }
                room.addProperty("roleTag", roleTag(chosen.get("memberRole").getAsInt()));
                room.addProperty("memberCount", s.findAll("roomRelations", "roomId", chosen.get("roomId").getAsString()).size());
                room.addProperty("ownerRoomCount", relations.size());
                out.add("rooms", room);
                // the property service phone of the room's community
                JsonObject keeper = s.find("housekeepers", "projectId", room.get("projectId").getAsString());
                if (keeper != null) {
                    out.add("serviceNo", keeper.get("tenantMobile"));
                }
            }
            return out;
        });
        // the tenant's ad page, none when the seed has none
        s.route("GET", StandInServer.P + "/popup/getVoteDetail", false, call -> s.state().get("popup"));
        // the app config
        s.route("GET", StandInServer.P + "/config", false, call -> s.state().get("appConfig"));
        // the user's message config
        s.route("GET", StandInServer.P + "/message", true, call -> {
            int unread = 0;
            long lastUpdate = 0;
            for (JsonObject message : s.findAll("messages", "userId", call.user.get("id").getAsString())) {
                unread += message.get("read").getAsBoolean() ? 0 : 1;
                lastUpdate = Math.max(lastUpdate, message.get("createTime").getAsLong());
            }
            JsonObject out = new JsonObject();
            out.addProperty("userId", call.user.get("id").getAsInt());
            out.addProperty("unreadCount", unread);
            out.addProperty("lastUpdate", lastUpdate);
            out.add("acceptPush", call.user.get("acceptPush"));
            return out;
        });
        // stored on the user, answered without data
        s.route("POST", StandInServer.P + "/message/pushToken", true, call -> {
            call.user.addProperty("mobileOsType", call.param("mobileOsType"));
            call.user.addProperty("pushToken", call.need("pushToken"));
            return null;
        });
    }

    static JsonObject community(StandInServer s, String projectId) {
        JsonObject community = s.find("communities", "projectId", projectId);
        if (community == null) {
            throw new StandInServer.Fail(10002, "小区不存在");
        }
        return community;
    }

    static String roleTag(int memberRole) {
        return memberRole == 1 ? "业主" : memberRole == 2 ? "家属" : "租客";
    }
}
