package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvetec.opendoor.metadata.TextCodec;
import com.welvetec.qdaccess.ProtocolHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/* Stand-in for the door SDK's servers (D01-D15; that server commands door devices): decodes the form field "body"
   with the door protocol's own encoding (ProtocolHelper + TextCodec), answers from the seed block "door"
   (users with their inner ids, rooms and doors, project types) and keeps what the SDK uploads and asks for. */
public class DoorServer {
    public static final String SEED = "stubs/server/door-seed.json";
    private static final String V2 = "/qdh-sentry-v2/appapi";

    public static JsonObject seed;
    // what the SDK has sent: pass logs (V2 and V4), RF-card logs, timing records, server openings, visitor passes
    public static final List<JsonObject> passLogs = new ArrayList<>();
    public static final List<JsonObject> rfCardLogs = new ArrayList<>();
    public static final List<JsonObject> timeRecords = new ArrayList<>();
    public static final List<JsonObject> openings = new ArrayList<>();
    public static final List<JsonObject> visitorPasses = new ArrayList<>();

    public static void register(HttpServer server) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("door");
        }
        on(server, V2 + "/basedata_api/Basedata_Bj_App_User_Api/get_app_user_id/", b -> {
            JsonObject data = new JsonObject();
            data.addProperty("app_user_id", user(b.get("outer_app_user_id")).get("appUserId").getAsLong());
            return data;
        });
        on(server, V2 + "/basedata_api/Basedata_Bj_App_User_Api/get_app_user_can_open_door_list/", b -> {
            JsonObject user = user(b.get("outer_app_user_id"));
            JsonObject data = new JsonObject();
            data.add("door_list", userDoors(user, "gates"));
            JsonArray rooms = new JsonArray();
            for (JsonElement room : seed.getAsJsonArray("rooms")) {
                if (user.getAsJsonArray("rooms").contains(room.getAsJsonObject().get("project_group_build_unit_id"))) {
                    rooms.add(room);
                }
            }
            data.add("room_info", rooms);
            return data;
        });
        on(server, "/qdh-cloud-api/api/json/userV2Api/getInnerUserId", b -> {
            JsonObject data = new JsonObject();
            data.addProperty("innerUserId", user(b.get("outerAppUserId")).get("innerUserId").getAsLong());
            return data;
        });
        on(server, "/qdh-sentry/appapi/appuser/AppUserApi/get_app_user_can_open_door_list/", b -> {
            JsonObject data = new JsonObject();
            data.add("brake_machine_list", userDoors(userByInnerId(b.get("inner_app_user_id").getAsLong()), "machines"));
            return data;
        });
        on(server, V2 + "/brake_api/Brake_Card_Api/get_black_and_white_list/", b -> {
            JsonObject user = user(b.get("outer_app_user_id"));
            JsonObject data = new JsonObject();
            data.add("black_list", user.getAsJsonArray("black_list"));
            data.add("white_list", user.getAsJsonArray("white_list"));
            return data;
        });
        on(server, "/qdh-cloud-api/api/json/projectV2Api/getProjectType", b -> {
            String id = b.get("projectId").getAsString();
            JsonObject data = new JsonObject();
            data.add("project", seed.getAsJsonObject("projects").get(projectOf(id)));
            return data;
        });
        on(server, "/qdh-sentry/appapi/appuser/AppUserApi/open_door_by_qrcode/", b -> {
            JsonObject user = userByInnerId(b.get("inner_app_user_id").getAsLong());
            if (!user.getAsJsonArray("doors").contains(b.get("mac"))) {
                return null;
            }
            openings.add(b);
            return new JsonObject();
        });
        on(server, V2 + "/brake_api/Brake_Password_Api/add_password/", b -> visitorPass(b, false));
        on(server, "/qdh-sentry/appapi/visitor/VisitorApi/get_visit_code/", b -> visitorPass(b, false));
        on(server, "/qdh-sentry/appapi/visitor/VisitorApi/get_union_visit_password/", b -> visitorPass(b, true));
        on(server, V2 + "/brake_api/Brake_Pass_Api/set_user_pass_list/", b -> keep(passLogs, b));
        on(server, "/qdh-sentry/appapi/brake/BrakePassApi/set_user_pass_list/", b -> keep(passLogs, b));
        on(server, V2 + "/brake_api/Brake_Card_Api/clear_or_add_open_door_list/", b -> keep(rfCardLogs, b));
        on(server, V2 + "/brake_api/Brake_Open_Time_Api/uploads/", b -> keep(timeRecords, b));
        on(server, "/qdh-sentry/appapi/brake/BrakeOpenTimeApi/set_brake_open_time_list/", b -> keep(timeRecords, b));
    }

    /**
     * @return the seeded user with this outer id; an unknown user is added with new ids and no rooms or doors
     */
    private static synchronized JsonObject user(JsonElement outerId) {
        JsonArray users = seed.getAsJsonArray("users");
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("outerAppUserId").equals(outerId)) {
                return user.getAsJsonObject();
            }
        }
        JsonObject user = JsonParser.parseString("{\"rooms\":[],\"doors\":[],\"black_list\":[],\"white_list\":[]}").getAsJsonObject();
        user.add("outerAppUserId", outerId);
        user.addProperty("appUserId", 51500000 + users.size());
        user.addProperty("innerUserId", 910000 + users.size());
        users.add(user);
        return user;
    }

    private static synchronized JsonObject userByInnerId(long innerId) {
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("innerUserId").getAsLong() == innerId) {
                return user.getAsJsonObject();
            }
        }
        return JsonParser.parseString("{\"doors\":[]}").getAsJsonObject();
    }

    private static JsonArray userDoors(JsonObject user, String kind) {
        JsonArray doors = new JsonArray();
        for (JsonElement door : seed.getAsJsonArray(kind)) {
            if (user.getAsJsonArray("doors").contains(door.getAsJsonObject().get("mac"))) {
                doors.add(door);
            }
        }
        return doors;
    }

    /**
     * @return the project of the door with mac {@code id}, else {@code id} itself
     */
    private static String projectOf(String id) {
        for (JsonElement gate : seed.getAsJsonArray("gates")) {
            if (gate.getAsJsonObject().get("mac").getAsString().equals(id)) {
                return gate.getAsJsonObject().get("outer_project_id").getAsString();
            }
        }
        for (JsonElement machine : seed.getAsJsonArray("machines")) {
            if (machine.getAsJsonObject().get("mac").getAsString().equals(id)) {
                return machine.getAsJsonObject().getAsJsonArray("area_list").get(0).getAsJsonObject().get("base_project_id").getAsString();
            }
        }
        return id;
    }

    /**
     * A new visitor pass: a six-digit password and/or a link with its own code, kept in {@link #visitorPasses}.
     */
    private static synchronized JsonObject visitorPass(JsonObject request, boolean union) {
        int n = visitorPasses.size() + 1;
        JsonObject data = new JsonObject();
        data.addProperty("visitor_id", String.valueOf(n));
        data.addProperty("password", String.format("%06d", (n * 7919) % 1000000));
        data.addProperty("visit_url", seed.get("visitUrl").getAsString() + "?code=" + n);
        if (union) {
            data.addProperty("project_type", seed.getAsJsonObject("projects").get("P001").getAsInt());
        }
        JsonObject pass = request.deepCopy();
        pass.add("answer", data);
        visitorPasses.add(pass);
        return data;
    }

    private static synchronized JsonObject keep(List<JsonObject> list, JsonObject body) {
        list.add(body);
        return new JsonObject();
    }

    private static void on(HttpServer server, String path, Function<JsonObject, JsonObject> answer) {
        server.createContext(path, exchange -> {
            JsonObject envelope = new JsonObject();
            try {
                JsonObject data = answer.apply(body(exchange));
                envelope.addProperty("code", data != null ? 200 : 4001);
                envelope.addProperty("msg", data != null ? "ok" : "无开门权限");
                envelope.add("data", data);
            } catch (RuntimeException e) {
                envelope.addProperty("code", 400);
                envelope.addProperty("msg", e.toString());
            }
            byte[] reply = TextCodec.encode(ProtocolHelper.encrypt(envelope.toString().getBytes(StandardCharsets.UTF_8)),
                    TextCodec.URL_SAFE).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    /**
     * @return the JSON in the form field "body"
     */
    private static JsonObject body(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            if (field.startsWith("body=")) {
                String text = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
                byte[] json = ProtocolHelper.decrypt(TextCodec.decode(text, TextCodec.URL_SAFE));
                return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no body");
    }
}
