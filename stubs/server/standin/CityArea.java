/* Stand-in for the app server's community-selection endpoints (host): all cities grouped by initial, the
 * communities of a city, all communities near a location. The communities are those of seed.json, with their
 * coordinates; the cities' initials come from seed-CityArea.json. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class CityArea implements StandInServer.Area {

    @Override
    public void register(StandInServer s) {
        // the cities that have communities, grouped under their initial; the located city when lat/lng are given
        s.route("GET", StandInServer.P + "/city/all", false, call -> {
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonElement e : s.list("cities")) {
                JsonObject city = e.getAsJsonObject();
                if (s.find("communities", "cityId", city.get("cityId").getAsString()) != null) {
                    JsonObject bean = new JsonObject();
                    bean.add("id", city.get("cityId"));
                    bean.add("name", city.get("cityName"));
                    groups.computeIfAbsent(city.get("initial").getAsString(), k -> new JsonArray()).add(bean);
                }
            }
            JsonArray cityGroups = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("groupTitle", group.getKey());
                g.add("cities", group.getValue());
                cityGroups.add(g);
            }
            JsonObject out = new JsonObject();
            out.add("cityGroups", cityGroups);
            List<JsonObject> near = byDistance(s.list("communities"), call);
            if (near != null && !near.isEmpty()) {
                JsonObject locate = new JsonObject();
                locate.add("id", near.get(0).get("cityId"));
                locate.add("name", near.get(0).get("cityName"));
                out.add("locateCity", locate);
            }
            return out;
        });
        // one group with the city's communities, nearest first with their distance when lat/lng are given
        s.route("GET", StandInServer.P + "/project/byCity", false, call -> {
            JsonArray ofCity = new JsonArray();
            String cityName = "";
            for (JsonObject c : s.findAll("communities", "cityId", call.param("cityId"))) {
                ofCity.add(c);
                cityName = c.get("cityName").getAsString();
            }
            JsonArray projectGroups = new JsonArray();
            if (ofCity.size() > 0) {
                projectGroups.add(group(cityName, null, projects(ofCity, call)));
            }
            JsonObject out = new JsonObject();
            out.add("projectGroups", projectGroups);
            return out;
        });
        // with lat/lng the located (nearest) community, then all communities nearest first with their
        // distance; without, all communities in one group whose distance is hidden
        s.route("GET", StandInServer.P + "/project/v2/all", false, call -> {
            JsonArray all = s.list("communities");
            JsonArray projectGroups = new JsonArray();
            JsonArray projects = projects(all, call);
            if (byDistance(all, call) == null) {
                projectGroups.add(group("全部社区", "hideDistance", projects));
            } else {
                JsonObject located = projects.get(0).getAsJsonObject().deepCopy();
                located.remove("distance");
                JsonArray one = new JsonArray();
                one.add(located);
                projectGroups.add(group("当前定位社区", "located", one));
                projectGroups.add(group("附近社区", null, projects));
            }
            JsonObject out = new JsonObject();
            out.add("projectGroups", projectGroups);
            return out;
        });
    }

    private static JsonObject group(String title, String tag, JsonArray projects) {
        JsonObject g = new JsonObject();
        g.addProperty("groupTitle", title);
        if (tag != null) {
            g.addProperty("tag", tag);
        }
        g.addProperty("showTitle", true);
        g.add("projects", projects);
        return g;
    }

    /** The communities as the app's BrickProjectBean: nearest first with distance when the call has lat/lng. */
    private static JsonArray projects(JsonArray communities, StandInServer.Call call) {
        List<JsonObject> near = byDistance(communities, call);
        List<JsonObject> ordered = new ArrayList<>();
        if (near != null) {
            ordered.addAll(near);
        } else {
            for (JsonElement e : communities) {
                ordered.add(e.getAsJsonObject());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : ordered) {
            JsonObject p = new JsonObject();
            p.add("projectId", c.get("projectId"));
            p.add("projectName", c.get("projectName"));
            if (near != null) {
                p.addProperty("distance", distanceText(meters(c, call)));
            }
            out.add(p);
        }
        return out;
    }

    /** The communities nearest first, or null when the call has no usable lat/lng. */
    private static List<JsonObject> byDistance(JsonArray communities, StandInServer.Call call) {
        try {
            Double.parseDouble(call.param("lat"));
            Double.parseDouble(call.param("lng"));
        } catch (NumberFormatException e) {
            return null;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : communities) {
            out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparingDouble(c -> meters(c, call)));
        return out;
    }

    /** Great-circle distance in metres between the community and the call's lat/lng. */
    private static double meters(JsonObject community, StandInServer.Call call) {
        double lat1 = Math.toRadians(community.get("lat").getAsDouble());
        double lat2 = Math.toRadians(Double.parseDouble(call.param("lat")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(call.param("lng")) - community.get("lng").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String distanceText(double meters) {
        return meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.ROOT, "%.1fkm", meters / 1000);
    }
}
