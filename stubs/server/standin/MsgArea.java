/* Stand-in for the app server's message and housekeeper endpoints (host): mark read, the message list by
 * read status, mark all read, one message, the push setting, the housekeeper of a room. Messages are
 * the "messages" of the state (per user, "read" kept there, so the unread count follows); the push setting is the
 * user's "acceptPush"; housekeepers are per community (seed-MsgArea.json). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MsgArea implements StandInServer.Area {

    /** SkipModelPageCtrl.SKIP_TYPE_MESSAGE_DETAIL: a message without its own target opens its detail. */
    private static final int SKIP_MESSAGE_DETAIL = 5000;

    @Override
    public void register(StandInServer s) {
        // the user's messages of one read status (all without it), newest first, one page
        s.route("GET", StandInServer.P + "/message/list", true, call -> {
            List<JsonObject> mine = s.findAll("messages", "userId", call.user.get("id").getAsString());
            List<JsonObject> picked = new ArrayList<>();
            int unread = 0;
            for (JsonObject m : mine) {
                boolean read = m.get("read").getAsBoolean();
                unread += read ? 0 : 1;
                if (call.param("readStatus").isEmpty() || Integer.parseInt(call.param("readStatus")) == (read ? 1 : 0)) {
                    picked.add(m);
                }
            }
            picked.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            int pageNum = call.param("pageNum").isEmpty() ? 1 : Integer.parseInt(call.param("pageNum"));
            int pageSize = call.param("pageSize").isEmpty() ? 10 : Integer.parseInt(call.param("pageSize"));
            JsonArray records = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i >= 0 && i < picked.size() && i < pageNum * pageSize; i++) {
                records.add(msgInfo(picked.get(i)));
            }
            JsonObject messages = new JsonObject();
            messages.add("records", records);
            messages.addProperty("total", picked.size());
            JsonObject out = new JsonObject();
            out.add("messages", messages);
            out.addProperty("unreadCount", unread);
            return out;
        });
        // JSON {ids: [...]}; answered without data
        s.route("POST", StandInServer.P + "/message/read", true, call -> {
            if (call.json == null || !call.json.isJsonObject() || !call.json.getAsJsonObject().has("ids")) {
                throw new StandInServer.Fail(10002, "参数错误：缺少ids");
            }
            for (JsonElement id : call.json.getAsJsonObject().getAsJsonArray("ids")) {
                JsonObject m = message(s, call, id.getAsString());
                if (m != null) {
                    markRead(m);
                }
            }
            return null;
        });
        // mark all read
        s.route("POST", StandInServer.P + "/message/readAll", true, call -> {
            for (JsonObject m : s.findAll("messages", "userId", call.user.get("id").getAsString())) {
                markRead(m);
            }
            return null;
        });
        // one message
        s.route("GET", StandInServer.P + "/message/detail", true, call -> {
            JsonObject m = message(s, call, call.need("id"));
            if (m == null) {
                throw new StandInServer.Fail(10002, "消息不存在");
            }
            return msgInfo(m);
        });
        // acceptPush 1/0 kept on the user (the user's message config answers it)
        s.route("POST", StandInServer.P + "/message/userSetting", true, call -> {
            String acceptPush = call.need("acceptPush");
            if (!acceptPush.equals("0") && !acceptPush.equals("1")) {
                throw new StandInServer.Fail(10002, "参数错误：acceptPush");
            }
            call.user.addProperty("acceptPush", Integer.parseInt(acceptPush));
            return null;
        });
        // the housekeeper of the room's community; without roomId the user's default room (as StartArea picks it)
        s.route("GET", StandInServer.P + "/callhk/getHouseKeeperInfo", true, call -> {
            String roomId = call.param("roomId");
            if (roomId.isEmpty()) {
                for (JsonObject relation : s.findAll("roomRelations", "userId", call.user.get("id").getAsString())) {
                    if (roomId.isEmpty() || relation.get("isDefault").getAsInt() == 1) {
                        roomId = relation.get("roomId").getAsString();
                    }
                }
            }
            JsonObject room = roomId.isEmpty() ? null : s.room(roomId);
            JsonObject keeper = room == null ? null : s.find("housekeepers", "projectId", room.get("projectId").getAsString());
            JsonObject out = new JsonObject();
            if (keeper != null) {
                JsonObject dto = keeper.deepCopy();
                dto.remove("projectId");
                out.add("housekeeperDto", dto);
            }
            return out;
        });
    }

    private static JsonObject message(StandInServer s, StandInServer.Call call, String id) {
        JsonObject m = s.find("messages", "id", id);
        return m != null && m.get("userId").getAsString().equals(call.user.get("id").getAsString()) ? m : null;
    }

    private static void markRead(JsonObject m) {
        if (!m.get("read").getAsBoolean()) {
            m.addProperty("read", true);
            m.addProperty("readTime", System.currentTimeMillis());
        }
    }

    /** A message as the app's MsgInfo; its content's view is the message text. */
    private static JsonObject msgInfo(JsonObject m) {
        JsonObject content = new JsonObject();
        content.add("title", m.get("title"));
        content.add("view", m.get("content"));
        if (m.has("skipModel")) {
            content.add("skipModel", m.get("skipModel"));
        } else {
            JsonObject skip = new JsonObject();
            skip.addProperty("skno", SKIP_MESSAGE_DETAIL);
            skip.addProperty("loginTag", 1);
            skip.addProperty("houseAuthTag", 0);
            skip.addProperty("paramId", m.get("id").getAsString());
            content.addProperty("skipModel", skip.toString());
        }
        JsonObject info = new JsonObject();
        info.addProperty("messageId", m.get("id").getAsString());
        info.addProperty("readStatus", m.get("read").getAsBoolean() ? 1 : 0);
        info.addProperty("readTime", m.has("readTime") ? m.get("readTime").getAsLong() : 0);
        info.add("sendTime", m.get("createTime"));
        info.add("type", m.get("type"));
        info.add("content", content);
        return info;
    }
}
