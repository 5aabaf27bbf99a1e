package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** The intimacy paths of the backend stand-in: a user's intimacy with each friend. */
class IntimacyRoutes {

    static void register(Map<String, Backend.Route> routes) {
        routes.put("user/getIntimacyListMultiple", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONArray list = new JSONArray();
                for (Object row : db.getJSONArray("intimacy")) {
                    JSONObject pair = (JSONObject) row;
                    if (pair.getString("userid").equals(request.params.get("userId"))) {
                        JSONObject friend = Backend.find(db, "users", "userid", pair.getString("friendId"));
                        JSONObject item = new JSONObject();
                        item.put("userid", pair.getLongValue("friendId"));
                        item.put("nickName", friend == null ? "" : friend.getString("nickName"));
                        item.put("photo", friend == null ? "" : friend.getString("photo"));
                        item.put("intimacy", pair.getString("intimacy"));
                        list.add(item);
                    }
                }
                return Backend.ok(list);
            }
        });
        // the intimacy between the user and one friend, "0" for none
        routes.put("user/getIntimacyMultiple", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                for (Object row : db.getJSONArray("intimacy")) {
                    JSONObject pair = (JSONObject) row;
                    if (pair.getString("userid").equals(request.params.get("userId"))
                            && pair.getString("friendId").equals(request.params.get("anchorId"))) {
                        return Backend.ok(pair.getString("intimacy"));
                    }
                }
                return Backend.ok("0");
            }
        });
    }
}
