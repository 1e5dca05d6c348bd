/* Stand-in for the app server's endpoints of the main screen (host): the home boards of a community, its
 * banners, its notices, its home menus, all its menus by group, the user's integral, the app's
 * latest version, the community's urgent notice. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MainArea implements StandInServer.Area {

    @Override
    public void register(StandInServer s) {
        // the boards of the home page, each with its code, name and order
        s.route("GET", StandInServer.P + "/home/index", false, call -> {
            String projectId = StartArea.community(s, call.need("projectId")).get("projectId").getAsString();
            JsonObject boards = s.state().getAsJsonObject("homeBoards");
            JsonObject out = new JsonObject();
            JsonObject banner = boards.getAsJsonObject("bannerBoard").deepCopy();
            banner.add("banners", of(s, "banners", projectId));
            out.add("bannerBoard", banner);
            JsonObject notice = boards.getAsJsonObject("noticeBoard").deepCopy();
            notice.add("noticeTypeViewConfigs", s.list("noticeTypes"));
            notice.add("notices", of(s, "notices", projectId));
            out.add("noticeBoard", notice);
            JsonObject services = boards.getAsJsonObject("customServices").deepCopy();
            services.add("menus", homeMenus(s, projectId));
            out.add("customServices", services);
            JsonObject activity = boards.getAsJsonObject("activityBoard").deepCopy();
            activity.add("list", of(s, "activities", projectId));
            out.add("activityBoard", activity);
            return out;
        });
        // the community's banners
        s.route("GET", StandInServer.P + "/banner/project", false, call -> of(s, "banners", call.need("projectId")));
        // one page of the notices, newest first as the seed lists them
        s.route("GET", StandInServer.P + "/notice/index", false, call -> {
            JsonArray all = of(s, "notices", call.need("projectId"));
            int pageNum = call.param("pageNum").isEmpty() ? 1 : Integer.parseInt(call.param("pageNum"));
            int pageSize = call.param("pageSize").isEmpty() ? 10 : Integer.parseInt(call.param("pageSize"));
            JsonArray records = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
                records.add(all.get(i));
            }
            JsonObject out = new JsonObject();
            out.add("records", records);
            out.addProperty("total", all.size());
            return out;
        });
        // the community's home menus
        s.route("GET", StandInServer.P + "/menu/index", false, call -> {
            JsonObject out = new JsonObject();
            out.add("menus", homeMenus(s, call.need("projectId")));
            return out;
        });
        // every menu of the community, grouped
        s.route("GET", StandInServer.P + "/menu/groupAll", false, call -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : of(s, "menus", call.need("projectId"))) {
                JsonObject menu = e.getAsJsonObject();
                groups.computeIfAbsent(menu.get("group").getAsString(), k -> new JsonArray()).add(menu);
            }
            JsonArray menuGroups = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject section = new JsonObject();
                section.addProperty("groupTitle", group.getKey());
                section.addProperty("isShowTitle", true);
                section.add("menus", group.getValue());
                menuGroups.add(section);
            }
            JsonObject out = new JsonObject();
            out.add("menuGroups", menuGroups);
            return out;
        });
        // integral not enabled for a user without an entry
        s.route("GET", StandInServer.P + "/scores/info/myscores", true, call -> {
            JsonObject integral = s.find("integral", "userId", call.user.get("id").getAsString());
            if (integral != null) {
                return integral;
            }
            JsonObject none = new JsonObject();
            none.addProperty("enable", 0);
            none.addProperty("scores", 0);
            return none;
        });
        // the app's latest version
        s.route("GET", StandInServer.P + "/upgrade/getVoteDetail", false, call -> s.state().get("upgrade"));
        // the community's urgent notice, none (no data) when it has none
        s.route("GET", StandInServer.P + "/notice/popupNotice", false,
                call -> s.find("popupNotices", "projectId", call.param("projectId")));
    }

    /** The entries of list key that belong to the community. */
    private static JsonArray of(StandInServer s, String key, String projectId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : s.findAll(key, "projectId", projectId)) {
            out.add(o);
        }
        return out;
    }

    private static JsonArray homeMenus(StandInServer s, String projectId) {
        JsonArray out = new JsonArray();
        List<JsonObject> menus = s.findAll("menus", "projectId", projectId);
        for (JsonObject menu : menus) {
            if (menu.get("home").getAsBoolean()) {
                out.add(menu);
            }
        }
        return out;
    }
}
