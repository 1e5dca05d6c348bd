/* Stand-in for the app server's visitor-pass endpoints (host): the pass page (default room and its visit
 * purposes), apply a pass, my passes (paged), the visit purposes of a community, a pass with its
 * share link, delete one pass or all of mine. Visit purposes, each community's pass mode (directType 2: a
 * password the owner passes on, 4: a link the visitor opens) and the share texts are in seed-VisitorArea.json;
 * passes are kept in the list "guestPasses". */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class VisitorArea implements StandInServer.Area {

    private static final long HOUR = 3600_000L;
    /** validPeriod -> its length: 1 and 2 are days, 3 to 7 are 1, 3, 6, 9 and 12 hours */
    private static final long[] PERIODS = {0, 24 * HOUR, 48 * HOUR, HOUR, 3 * HOUR, 6 * HOUR, 9 * HOUR, 12 * HOUR};

    private StandInServer s;

    @Override
    public void register(StandInServer server) {
        s = server;
        // the default bound room and its community's purposes
        s.route("GET", StandInServer.P + "/guestVisit/openGuestPass", true, call -> {
            JsonObject out = new JsonObject();
            JsonObject room = defaultRoom(call.user.get("id").getAsString());
            out.add("roomDto", room);
            out.add("visitPurposeDtoList", purposes(room == null ? "" : room.get("projectId").getAsString(), "2"));
            return out;
        });
        // the visit purposes of a community
        s.route("GET", StandInServer.P + "/guestVisit/getVisitPurposeListByProjectID", true, call -> {
            JsonObject out = new JsonObject();
            out.add("visitPurposeDtoList", purposes(call.need("projectId"), call.need("visitType")));
            return out;
        });
        // for a room bound to the user, a purpose of its community and one of the periods
        s.route("POST", StandInServer.P + "/guestVisit/applyGuestPass", true, call -> {
            String userId = call.user.get("id").getAsString();
            String roomId = call.need("roomId");
            if (boundRelation(userId, roomId) == null) {
                throw new StandInServer.Fail(10002, "该房屋未认证，不能申请通行码");
            }
            String projectId = s.room(roomId).get("projectId").getAsString();
            JsonObject purpose = s.find("visitPurposes", "id", call.need("visitPurposeId"));
            if (purpose == null || !purpose.get("projectId").getAsString().equals(projectId)) {
                throw new StandInServer.Fail(10002, "到访目的不存在");
            }
            int period = call.need("validPeriod").matches("[1-7]") ? Integer.parseInt(call.param("validPeriod")) : 0;
            if (period == 0) {
                throw new StandInServer.Fail(10002, "有效期错误");
            }
            JsonObject setting = s.find("guestPassSettings", "projectId", projectId);
            long now = System.currentTimeMillis();
            String id = s.newId("GP");
            JsonObject pass = new JsonObject();
            pass.addProperty("id", id);
            pass.addProperty("userId", userId);
            pass.addProperty("roomId", roomId);
            pass.addProperty("projectId", projectId);
            pass.add("visitPurposeId", purpose.get("id"));
            pass.add("visitPurpose", purpose.get("visitPurpose"));
            pass.add("frequency", purpose.get("frequency"));
            pass.addProperty("validPeriod", period);
            pass.addProperty("applyTime", now);
            pass.addProperty("effectiveTime", now + PERIODS[period]);
            pass.addProperty("gusetPassCode", String.format("%06d", Long.parseLong(id.substring(2)) * 7919 % 1000000));
            pass.addProperty("gusetPassQrCode", "GP:" + id + ":" + roomId);
            pass.addProperty("directType", setting == null ? 2 : setting.get("directType").getAsInt());
            s.list("guestPasses").add(pass);
            JsonObject out = new JsonObject();
            out.add("guestPassDto", answer(pass));
            return out;
        });
        // newest first, of the community given (all of mine when none is)
        s.route("POST", StandInServer.P + "/guestVisit/getGuestPassList", true, call -> {
            int pageNum = Math.max(1, Integer.parseInt(call.need("pageNum")));
            int pageSize = Math.max(1, Integer.parseInt(call.need("pageSize")));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject pass : s.findAll("guestPasses", "userId", call.user.get("id").getAsString())) {
                if (call.param("projectId").isEmpty() || call.param("projectId").equals(pass.get("projectId").getAsString())) {
                    mine.add(0, pass);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
                page.add(answer(mine.get(i)));
            }
            JsonObject out = new JsonObject();
            out.add("guestPassDtoList", page);
            return out;
        });
        // a pass with its share link
        s.route("GET", StandInServer.P + "/guestVisit/getGuestPassDetailById", true, call -> {
            JsonObject out = new JsonObject();
            out.add("guestPassDto", answer(own(call)));
            return out;
        });
        // one pass, or with an empty id all of mine
        s.route("GET", StandInServer.P + "/guestVisit/delGuestPassById", true, call -> {
            if (call.param("id").isEmpty()) {
                Iterator<JsonElement> it = s.list("guestPasses").iterator();
                while (it.hasNext()) {
                    if (it.next().getAsJsonObject().get("userId").equals(call.user.get("id"))) {
                        it.remove();
                    }
                }
            } else {
                s.list("guestPasses").remove(own(call));
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });
    }

    private JsonObject own(StandInServer.Call call) {
        JsonObject pass = s.find("guestPasses", "id", call.need("id"));
        if (pass == null || !pass.get("userId").equals(call.user.get("id"))) {
            throw new StandInServer.Fail(10002, "通行码不存在");
        }
        return pass;
    }

    /** A pass as the app's GuestPassDtoBean: with its room, and for a link pass the share texts. */
    private JsonObject answer(JsonObject pass) {
        JsonObject out = pass.deepCopy();
        out.remove("userId");
        JsonObject room = s.room(pass.get("roomId").getAsString());
        out.add("roomDto", room);
        if (pass.get("directType").getAsInt() == 4) {
            JsonObject texts = s.state().getAsJsonObject("guestPassShare");
            JsonObject share = new JsonObject();
            share.addProperty("title", texts.get("title").getAsString());
            share.addProperty("text", texts.get("text").getAsString()
                    .replace("{project}", room.get("projectName").getAsString())
                    .replace("{purpose}", pass.get("visitPurpose").getAsString()));
            share.addProperty("imgUrl", StandInServer.BASE_URL + texts.get("imgPath").getAsString());
            share.addProperty("skipUrl", StandInServer.BASE_URL + "/h5/guestPass?id=" + pass.get("id").getAsString()
                    + "&code=" + pass.get("gusetPassQrCode").getAsString());
            out.add("shareDto", share);
        }
        return out;
    }

    private JsonObject boundRelation(String userId, String roomId) {
        for (JsonObject relation : s.findAll("roomRelations", "userId", userId)) {
            if (relation.get("roomId").getAsString().equals(roomId) && relation.get("auditStatus").getAsInt() == 3) {
                return relation;
            }
        }
        return null;
    }

    /** The user's default bound room (the first bound one when none is default) as a RoomDtoBean, or null. */
    private JsonObject defaultRoom(String userId) {
        JsonObject chosen = null;
        for (JsonObject relation : s.findAll("roomRelations", "userId", userId)) {
            if (relation.get("auditStatus").getAsInt() == 3 && (chosen == null || relation.get("isDefault").getAsInt() == 1)) {
                chosen = relation;
            }
        }
        if (chosen == null) {
            return null;
        }
        JsonObject room = s.room(chosen.get("roomId").getAsString());
        room.add("isDefault", chosen.get("isDefault"));
        return room;
    }

    private JsonArray purposes(String projectId, String visitType) {
        JsonArray out = new JsonArray();
        for (JsonObject purpose : s.findAll("visitPurposes", "projectId", projectId)) {
            if (purpose.get("visitType").getAsString().equals(visitType)) {
                out.add(purpose);
            }
        }
        return out;
    }
}
