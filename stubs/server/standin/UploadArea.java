/* Stand-in for the upload server (host): the uploads store the posted files and answer their URLs, which this
 * server then serves (GET /files/<name>). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLConnection;

/**
 * Stores posted images or audios through putFile under a new F id plus their name and answers the
 * URLs, while /files/ serves stored bytes typed from the name.
 */
class UploadArea implements StandInServer.Area {

    @Override
    public void register(StandInServer s) {
        s.route("POST", "/upload-api/api/json/upload/uploadImage", false, call -> store(s, call, "images"));
        s.route("POST", "/upload-api/api/json/upload/uploadAudio", false, call -> store(s, call, "audios"));
        s.routePrefix("GET", "/files/", false, call -> {
            String name = call.path.substring("/files/".length());
            byte[] bytes = s.file(name);
            if (bytes == null) {
                throw new StandInServer.Fail(404, 404, "文件不存在");
            }
            String type = URLConnection.guessContentTypeFromName(name);
            return new StandInServer.Raw(bytes, type == null ? "application/octet-stream" : type);
        });
    }

    /** Answers {list: [url, ...]} (the app's UpLoadImgResp). */
    private static JsonObject store(StandInServer s, StandInServer.Call call, String field) {
        if (!call.files.containsKey(field)) {
            throw new StandInServer.Fail(10002, "参数错误：缺少" + field);
        }
        JsonArray urls = new JsonArray();
        for (StandInServer.Upload upload : call.files.get(field)) {
            urls.add(s.putFile(s.newId("F") + "_" + upload.fileName, upload.bytes));
        }
        JsonObject out = new JsonObject();
        out.add("list", urls);
        return out;
    }
}
