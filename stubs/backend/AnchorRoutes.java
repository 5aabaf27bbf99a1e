package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;

/** The anchor paths of the backend stand-in. */
class AnchorRoutes {

    static void register(Map<String, Backend.Route> routes) {
        // the home list's tabs: 推荐, 同城 and 新人, each anchor listing the tabs it shows in
        routes.put("anchor/list/by/type", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONArray list = new JSONArray();
                for (Object row : db.getJSONArray("anchors")) {
                    JSONObject anchor = (JSONObject) row;
                    if (anchor.getJSONArray("types").contains(request.params.get("type"))) {
                        list.add(anchor);
                    }
                }
                return Backend.ok(list);
            }
        });
        // matching: one of the online anchors (onLineState 2), at random; no data when none is online
        routes.put("anchor/fetch/get", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONArray online = new JSONArray();
                for (Object row : db.getJSONArray("anchors")) {
                    JSONObject anchor = (JSONObject) row;
                    if (anchor.getIntValue("onLineState") == 2) {
                        JSONObject data = new JSONObject();
                        data.put("userid", anchor.get("userid"));
                        data.put("nickName", anchor.get("name"));
                        data.put("photo", anchor.get("photoUrl"));
                        online.add(data);
                    }
                }
                return Backend.ok(online.isEmpty() ? null : online.get(new Random().nextInt(online.size())));
            }
        });
    }
}
