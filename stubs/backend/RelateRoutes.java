package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The related-people paths of the backend stand-in, from the relations table (kind follow / like / look,
 * from one user to another, with its time): whom the user follows, the user's fans, who liked the user and
 * who looked at the user's profile.
 */
class RelateRoutes {

    static void register(Map<String, Backend.Route> routes) {
        routes.put("attention/list", list("follow", true));
        routes.put("fans/list", list("follow", false));
        routes.put("beliked/list", list("like", false));
        routes.put("lookme/list", list("look", false));
    }

    /** The people at the other end of the user's relations of this kind: outgoing ones (to) or incoming ones (from). */
    private static Backend.Route list(final String kind, final boolean outgoing) {
        return new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                String userid = request.params.get("userid");
                JSONArray list = new JSONArray();
                for (Object row : db.getJSONArray("relations")) {
                    JSONObject relation = (JSONObject) row;
                    if (kind.equals(relation.getString("kind")) && relation.getString(outgoing ? "from" : "to").equals(userid)) {
                        JSONObject user = Backend.find(db, "users", "userid", relation.getString(outgoing ? "to" : "from"));
                        JSONObject item = new JSONObject();
                        item.put("uid", user.getLongValue("userid"));
                        item.put("name", user.getString("nickName"));
                        item.put("photoUrl", user.getString("photo"));
                        item.put("age", user.getIntValue("age"));
                        item.put("height", user.getIntValue("height"));
                        item.put("emotionState", user.getString("emotionState"));
                        item.put("lookTime", relation.getString("time"));
                        list.add(item);
                    }
                }
                return Backend.ok(list);
            }
        };
    }
}
