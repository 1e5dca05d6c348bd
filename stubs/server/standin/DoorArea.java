/* Stand-in for the door SDK's servers (a host that commands door devices, not served): every request's
 * form field "body" and every answer are in the door protocol's own encoding (ProtocolHelper + TextCodec). It
 * answers from the seed block "door" (each app user's V2 and V4 inner ids and RF-card lists, the doors of the seed
 * community with their project types) and the app's room bindings (a user opens the doors of the communities where
 * a room of theirs is bound), and it keeps what the SDK sends: pass logs, RF-card logs, timing records, server
 * openings and visitor passes (lists doorPassLogs, doorRfCardLogs, doorTimeRecords, doorOpenings, doorVisitorPasses). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvetec.opendoor.metadata.TextCodec;
import com.welvetec.qdaccess.ProtocolHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

class DoorArea implements StandInServer.Area {
    private static final String V2 = "/qdh-sentry-v2/appapi";

    private StandInServer s;

    @Override
    public void register(StandInServer server) {
        s = server;
        // inner user ids (V2, V4)
        route(V2 + "/basedata_api/Basedata_Bj_App_User_Api/get_app_user_id/", b -> {
            JsonObject data = new JsonObject();
            data.add("app_user_id", user(b.get("outer_app_user_id").getAsString()).get("appUserId"));
            return data;
        });
        route("/qdh-cloud-api/api/json/userV2Api/getInnerUserId", b -> {
            JsonObject data = new JsonObject();
            data.add("innerUserId", user(b.get("outerAppUserId").getAsString()).get("innerUserId"));
            return data;
        });
        // V2 doors and the user's rooms
        route(V2 + "/basedata_api/Basedata_Bj_App_User_Api/get_app_user_can_open_door_list/", b -> {
            String userId = b.get("outer_app_user_id").getAsString();
            JsonArray rooms = new JsonArray();
            for (JsonObject relation : s.findAll("roomRelations", "userId", userId)) {
                JsonObject room = s.room(relation.get("roomId").getAsString());
                if (relation.get("auditStatus").getAsInt() == 3 && room != null) {
                    JsonObject location = new JsonObject();
                    location.add("city", room.get("cityName"));
                    location.add("project", room.get("projectName"));
                    location.add("outer_project_id", room.get("projectId"));
                    location.add("build", room.get("buildingName"));
                    location.add("outer_build_id", room.get("buildingId"));
                    location.add("unit", room.get("unit"));
                    location.add("floor", room.get("floor"));
                    rooms.add(location);
                }
            }
            JsonObject data = new JsonObject();
            data.add("door_list", doors(userId, "gates"));
            data.add("room_info", rooms);
            return data;
        });
        // V4 doors
        route("/qdh-sentry/appapi/appuser/AppUserApi/get_app_user_can_open_door_list/", b -> {
            JsonObject data = new JsonObject();
            data.add("brake_machine_list", doors(userIdOf(b.get("inner_app_user_id").getAsLong()), "machines"));
            return data;
        });
        // RF-card black and white lists
        route(V2 + "/brake_api/Brake_Card_Api/get_black_and_white_list/", b -> {
            JsonObject user = user(b.get("outer_app_user_id").getAsString());
            JsonObject data = new JsonObject();
            data.add("black_list", user.get("black_list"));
            data.add("white_list", user.get("white_list"));
            return data;
        });
        // the project type of a project, or of the project of a door
        route("/qdh-cloud-api/api/json/projectV2Api/getProjectType", b -> {
            String id = b.get("projectId").getAsString();
            JsonObject door = door(id);
            JsonObject data = new JsonObject();
            data.add("project", door().getAsJsonObject("projects").get(door != null ? projectOf(door) : id));
            return data;
        });
        // opens a door of the user
        route("/qdh-sentry/appapi/appuser/AppUserApi/open_door_by_qrcode/", b -> {
            String userId = userIdOf(b.get("inner_app_user_id").getAsLong());
            if (!doorMacs(userId).contains(b.get("mac").getAsString())) {
                return null;
            }
            s.list("doorOpenings").add(b);
            return new JsonObject();
        });
        // visitor password, link, both
        route(V2 + "/brake_api/Brake_Password_Api/add_password/", b -> visitorPass(b, false));
        route("/qdh-sentry/appapi/visitor/VisitorApi/get_visit_code/", b -> visitorPass(b, false));
        route("/qdh-sentry/appapi/visitor/VisitorApi/get_union_visit_password/", b -> visitorPass(b, true));
        // uploads
        route(V2 + "/brake_api/Brake_Pass_Api/set_user_pass_list/", b -> keep("doorPassLogs", b));
        route("/qdh-sentry/appapi/brake/BrakePassApi/set_user_pass_list/", b -> keep("doorPassLogs", b));
        route(V2 + "/brake_api/Brake_Card_Api/clear_or_add_open_door_list/", b -> keep("doorRfCardLogs", b));
        route(V2 + "/brake_api/Brake_Open_Time_Api/uploads/", b -> keep("doorTimeRecords", b));
        route("/qdh-sentry/appapi/brake/BrakeOpenTimeApi/set_brake_open_time_list/", b -> keep("doorTimeRecords", b));
    }

    private JsonObject door() {
        return s.state().getAsJsonObject("door");
    }

    /**
     * The door ids of an app user; a user first seen here gets new ids and empty card lists.
     */
    private JsonObject user(String userId) {
        JsonArray users = door().getAsJsonArray("users");
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return user.getAsJsonObject();
            }
        }
        JsonObject user = JsonParser.parseString("{\"black_list\":[],\"white_list\":[]}").getAsJsonObject();
        user.addProperty("userId", userId);
        user.addProperty("appUserId", 51500000 + users.size());
        user.addProperty("innerUserId", 910000 + users.size());
        users.add(user);
        return user;
    }

    private String userIdOf(long innerUserId) {
        for (JsonElement user : door().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("innerUserId").getAsLong() == innerUserId) {
                return user.getAsJsonObject().get("userId").getAsString();
            }
        }
        return "";
    }

    private static String projectOf(JsonObject door) {
        return door.has("outer_project_id") ? door.get("outer_project_id").getAsString()
                : door.getAsJsonArray("area_list").get(0).getAsJsonObject().get("base_project_id").getAsString();
    }

    private JsonObject door(String mac) {
        for (String kind : new String[]{"gates", "machines"}) {
            for (JsonElement door : door().getAsJsonArray(kind)) {
                if (door.getAsJsonObject().get("mac").getAsString().equals(mac)) {
                    return door.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The doors (gates V2, machines V4) of the communities where the user has a bound room.
     */
    private JsonArray doors(String userId, String kind) {
        Set<String> projects = new HashSet<>();
        for (JsonObject relation : s.findAll("roomRelations", "userId", userId)) {
            JsonObject room = s.room(relation.get("roomId").getAsString());
            if (relation.get("auditStatus").getAsInt() == 3 && room != null) {
                projects.add(room.get("projectId").getAsString());
            }
        }
        JsonArray doors = new JsonArray();
        for (JsonElement door : door().getAsJsonArray(kind)) {
            if (projects.contains(projectOf(door.getAsJsonObject()))) {
                doors.add(door);
            }
        }
        return doors;
    }

    private Set<String> doorMacs(String userId) {
        Set<String> macs = new HashSet<>();
        for (String kind : new String[]{"gates", "machines"}) {
            for (JsonElement door : doors(userId, kind)) {
                macs.add(door.getAsJsonObject().get("mac").getAsString());
            }
        }
        return macs;
    }

    /**
     * A new visitor pass: a six-digit password and a link with its own code (and the project type).
     */
    private JsonObject visitorPass(JsonObject request, boolean union) {
        JsonArray passes = s.list("doorVisitorPasses");
        int n = passes.size() + 1;
        JsonObject data = new JsonObject();
        data.addProperty("visitor_id", String.valueOf(n));
        data.addProperty("password", String.format("%06d", n * 7919 % 1000000));
        data.addProperty("visit_url", StandInServer.BASE_URL + "/visit?code=" + n);
        if (union) {
            // room_id holds a room or a project
            JsonObject room = s.room(request.get("room_id").getAsString());
            String project = room != null ? room.get("projectId").getAsString() : request.get("room_id").getAsString();
            data.add("project_type", door().getAsJsonObject("projects").get(project));
        }
        JsonObject pass = request.deepCopy();
        pass.add("answer", data);
        passes.add(pass);
        return data;
    }

    private JsonObject keep(String list, JsonObject body) {
        s.list(list).add(body);
        return new JsonObject();
    }

    /**
     * POST path; the handler gets the decoded body and gives the envelope's data, or null for "no right to open".
     */
    private void route(String path, Function<JsonObject, JsonObject> handler) {
        s.route("POST", path, false, call -> {
            byte[] json = ProtocolHelper.decrypt(TextCodec.decode(call.need("body"), TextCodec.URL_SAFE));
            JsonObject data = handler.apply(JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject());
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", data != null ? StandInServer.OK : 4001);
            envelope.addProperty("msg", data != null ? "成功" : "无开门权限");
            envelope.add("data", data);
            byte[] answer = ProtocolHelper.encrypt(envelope.toString().getBytes(StandardCharsets.UTF_8));
            return new StandInServer.Raw(TextCodec.encode(answer, TextCodec.URL_SAFE).getBytes(StandardCharsets.UTF_8), "text/plain");
        });
    }
}
