/* Stand-in for the app's servers (a host, not served): the app API, the upload server and later the door SDK
 * server, on http://127.0.0.1:18080, answering from state kept in memory and seeded from seed.json beside this
 * file. Each area of endpoints is one class in AREAS. Test scope only; never part of the app. */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {

    public static final int PORT = 18080;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT;
    /** ApiCommonConstant.APP_URL_PATH_PREFIX */
    public static final String P = "/saas-api/appapi";
    /** The envelope's success code (the client's BaseRequest.CODE_SUCCESS). */
    public static final int OK = 200;

    /** The areas of endpoints; a later step adds its area here. */
    static Area[] areas() {
        return new Area[]{new LoginArea(), new StartArea(), new UploadArea(), new DoorArea(), new MainArea(), new CityArea(),
                new CertArea(), new DoorAppArea(), new MsgArea(), new VisitorArea()};
    }

    public interface Area {
        void register(StandInServer server);
    }

    public interface Handler {
        /** Gives the envelope's data (null: success without data), or a Raw answer; throws Fail for an error envelope. */
        Object handle(Call call);
    }

    /** An error envelope {code, msg} (HTTP status 200), or an HTTP error status. */
    public static class Fail extends RuntimeException {
        final int status;
        final int code;

        public Fail(int code, String msg) {
            this(200, code, msg);
        }

        public Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** An answer that is not an envelope (a stored file). */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request: its query (GET) or form or multipart fields (POST) in params, a JSON body in json, and the caller. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<Upload>> files = new LinkedHashMap<>();
        public JsonElement json;
        /** The logged-in user (from the author_uuid header), or null. */
        public JsonObject user;
        /** The author_uuid header, or null. */
        public String token;

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String need(String name) {
            String v = param(name);
            if (v.isEmpty()) {
                throw new Fail(10002, "参数错误：缺少" + name);
            }
            return v;
        }
    }

    private static class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    public final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private JsonObject state;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 5001;

    public StandInServer() {
        reset();
        for (Area area : areas()) {
            area.register(this);
        }
    }

    /** Registers METHOD path; with login the author_uuid header must hold a token issued by the login. */
    public void route(String method, String path, boolean login, Handler handler) {
        routes.put(method + " " + path, new Route(login, handler));
    }

    /** Registers METHOD for every path that starts with prefix. */
    public void routePrefix(String method, String prefix, boolean login, Handler handler) {
        prefixRoutes.put(method + " " + prefix, new Route(login, handler));
    }

    public synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.start();
        System.out.println("[stand-in] listening on " + BASE_URL);
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Back to the seed: state, tokens, SMS codes and files. */
    public synchronized void reset() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // an area may keep its own seed beside it, seed-<AreaClass>.json: its keys join the state (lists are appended,
        // objects such as "files" merged)
        for (Area area : areas()) {
            try (InputStream in = StandInServer.class.getResourceAsStream("seed-" + area.getClass().getSimpleName() + ".json")) {
                if (in == null) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonArray() && state.has(e.getKey())) {
                        state.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else if (e.getValue().isJsonObject() && state.has(e.getKey()) && state.get(e.getKey()).isJsonObject()) {
                        for (Map.Entry<String, JsonElement> entry : e.getValue().getAsJsonObject().entrySet()) {
                            state.getAsJsonObject(e.getKey()).add(entry.getKey(), entry.getValue());
                        }
                    } else {
                        state.add(e.getKey(), e.getValue());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        tokens.clear();
        smsCodes.clear();
        files.clear();
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
    }

    /** The whole state, one key per area (tenant, communities, users, roomRelations, ...). */
    public synchronized JsonObject state() {
        return state;
    }

    public synchronized JsonArray list(String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    /** List key as JSON text, read under the lock that the routes write it under. */
    public synchronized String json(String key) {
        return list(key).toString();
    }

    /** The first object of list key whose field equals value, or null. */
    public synchronized JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** A new id for a record that the server makes (ids of the seed are below 5000). */
    public synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** The community that holds roomId, with the building and the room: fields of all three, or null. */
    public synchronized JsonObject room(String roomId) {
        for (JsonElement c : list("communities")) {
            JsonObject community = c.getAsJsonObject();
            for (JsonElement b : community.getAsJsonArray("buildings")) {
                JsonObject building = b.getAsJsonObject();
                for (JsonElement r : building.getAsJsonArray("rooms")) {
                    JsonObject room = r.getAsJsonObject();
                    if (room.get("roomId").getAsString().equals(roomId)) {
                        JsonObject out = new JsonObject();
                        for (JsonObject part : new JsonObject[]{community, building, room}) {
                            for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                                if (e.getValue().isJsonPrimitive()) {
                                    out.add(e.getKey(), e.getValue());
                                }
                            }
                        }
                        return out;
                    }
                }
            }
        }
        return null;
    }

    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    public synchronized JsonObject userOfToken(String token) {
        String userId = tokens.get(token);
        return userId == null ? null : find("users", "id", userId);
    }

    /** Makes a 6-digit SMS code for phone (the SMS service is a host: the code goes to this server's output). */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last SMS code made for phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when code is the code sent to phone; a matching code is used up. */
    public synchronized boolean useSms(String phone, String code) {
        if (code != null && !code.isEmpty() && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return BASE_URL + "/files/" + name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Route route = routes.get(method + " " + path);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if ((method + " " + path).startsWith(e.getKey())) {
                    route = e.getValue();
                }
            }
        }
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        JsonObject envelope = new JsonObject();
        try {
            if (route == null) {
                throw new Fail(404, 404, "Not Found");
            }
            Call call = parse(ex, method, path);
            Object result;
            synchronized (this) {
                String token = ex.getRequestHeaders().getFirst("author_uuid");
                call.token = token;
                if (token != null && !token.isEmpty()) {
                    call.user = userOfToken(token);
                }
                if (route.login && (token == null || token.isEmpty())) {
                    throw new Fail(10010, "未登录");
                }
                if (route.login && call.user == null) {
                    throw new Fail(10001, "登录已失效，请重新登录");
                }
                result = route.handler.handle(call);
            }
            if (result instanceof Raw) {
                out = ((Raw) result).bytes;
                type = ((Raw) result).type;
            } else {
                envelope.addProperty("code", OK);
                envelope.addProperty("msg", "成功");
                if (result != null) {
                    envelope.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
                }
                out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
            out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[stand-in] " + method + " " + ex.getRequestURI() + " -> " + status + " "
                + (envelope.has("code") ? envelope.get("code") : type));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Call parse(HttpExchange ex, String method, String path) throws IOException {
        Call call = new Call();
        call.method = method;
        call.path = path;
        if (!"POST".equals(method)) {
            // a GET's parameters come in the query, a POST's in its body only
            parseForm(ex.getRequestURI().getRawQuery(), call.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || body.length == 0) {
            return call;
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (contentType.startsWith("application/json")) {
            call.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } else if (contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), call);
        }
        return call;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // skip CRLF (or "--" at the end)
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                call.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                call.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, content));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        return i < 0 ? null : headers.substring(i + key.length(), headers.indexOf('"', i + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
