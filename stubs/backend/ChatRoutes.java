package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The image check of the backend stand-in: image/check answers "0" for an image that may be sent and
 * "1" for one whose file name is on the blockedImages list.
 */
class ChatRoutes {

    static void register(Map<String, Backend.Route> routes) {
        routes.put("image/check", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                String url = request.params.get("url");
                if (url == null || url.isEmpty()) {
                    return Backend.error("没有图片");
                }
                // the file name, without the counter that image/upload puts before it
                String name = url.substring(url.lastIndexOf('/') + 1);
                name = name.substring(name.indexOf('-') + 1);
                JSONArray blocked = db.getJSONArray("blockedImages");
                return Backend.ok(blocked != null && blocked.contains(name) ? "1" : "0");
            }
        });
    }
}
