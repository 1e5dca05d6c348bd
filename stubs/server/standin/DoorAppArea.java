/* Stand-in for the app server's door endpoints of the app (host): the user's default pass mode, the IoT
 * project id of a community (seed key iotProjects, from seed-DoorAppArea.json), the app's open-door logs (kept
 * in list openDoorLogs). The pass modes (StartArea) mark the user's default pass mode as selected. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DoorAppArea implements StandInServer.Area {

    @Override
    public void register(StandInServer s) {
        // kept on the user; it must be a pass mode that some community offers
        s.route("POST", StandInServer.P + "/gate/defaultMode", true, call -> {
            String id = call.need("id");
            boolean known = false;
            for (JsonElement c : s.list("communities")) {
                for (JsonElement mode : c.getAsJsonObject().getAsJsonArray("passModes")) {
                    known |= mode.getAsJsonObject().get("id").getAsString().equals(id);
                }
            }
            if (!known) {
                throw new StandInServer.Fail(10002, "开门方式不存在");
            }
            call.user.addProperty("defaultPassMode", id);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });
        // null when the community has no IoT doors
        s.route("GET", StandInServer.P + "/project/iotInfo", true, call -> {
            JsonElement iot = s.state().getAsJsonObject("iotProjects").get(StartArea.community(s, call.need("brickProjectId")).get("projectId").getAsString());
            JsonObject out = new JsonObject();
            out.add("iotProjectId", iot);
            return out;
        });
        // a JSON list of logs, newest first; answers how many were kept
        s.route("POST", StandInServer.P + "/gate/openLog", true, call -> {
            if (call.json == null || !call.json.isJsonArray() || call.json.getAsJsonArray().size() == 0) {
                throw new StandInServer.Fail(10002, "参数错误：缺少开门日志");
            }
            for (JsonElement log : call.json.getAsJsonArray()) {
                JsonObject kept = log.getAsJsonObject().deepCopy();
                kept.add("userId", call.user.get("id"));
                s.list("openDoorLogs").add(kept);
            }
            return call.json.getAsJsonArray().size();
        });
    }
}
