package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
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
        // an anchor's profile; the users of the app have one too (family members open it)
        routes.put("anchor/detail", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                String id = request.params.get("anchorid");
                JSONObject anchor = Backend.find(db, "anchors", "userid", id);
                JSONObject user = Backend.find(db, "users", "userid", id);
                if (anchor == null && user == null) {
                    return Backend.error("no such anchor");
                }
                JSONObject data = new JSONObject();
                data.put("userid", Long.valueOf(id));
                data.put("nickName", anchor != null ? anchor.getString("name") : user.getString("nickName"));
                data.put("photo", anchor != null ? anchor.getString("photoUrl") : user.getString("photo"));
                data.put("photoUrls", new JSONArray(Collections.singletonList(data.getString("photo"))));
                data.put("personalSign", anchor != null ? anchor.getString("sign") : "");
                String address = anchor != null ? anchor.getString("address") : "";
                data.put("distance", address.isEmpty() ? "0.0" : address.replace("km", ""));
                data.put("age", anchor != null ? anchor.getIntValue("age") : 0);
                data.put("height", anchor != null ? anchor.getIntValue("height") : 0);
                data.put("anchorType", anchor != null ? anchor.getString("anchorType") : "normal");
                return Backend.ok(data);
            }
        });
        // online: an anchor whose onLineState is not 0, or any user of the app
        routes.put("anchor/online/state", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONObject anchor = Backend.find(db, "anchors", "userid", request.params.get("userid"));
                boolean online = anchor != null ? anchor.getIntValue("onLineState") != 0
                        : Backend.find(db, "users", "userid", request.params.get("userid")) != null;
                JSONObject result = Backend.ok(null);
                result.put("onlineState", online ? "在线" : "离线");
                result.put("rtmState", online ? "在线" : "离线");
                return result;
            }
        });
        // the real anchor that answers for a virtual one (its realAnchorid), or no data
        routes.put("video/real/anchor/multiple", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONObject anchor = Backend.find(db, "anchors", "userid", request.params.get("virtualAnchorid"));
                if (anchor == null || !anchor.containsKey("realAnchorid")) {
                    return Backend.ok(null);
                }
                JSONObject data = new JSONObject();
                data.put("anchorid", anchor.getIntValue("realAnchorid"));
                return Backend.ok(data);
            }
        });
        // whether the recipient has blocked the sender
        routes.put("consumeV2/getIsBeBlackened", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                for (Object row : blacklist(db)) {
                    JSONObject block = (JSONObject) row;
                    if (block.getString("userid").equals(request.params.get("recipientId"))
                            && block.getString("targetid").equals(request.params.get("senderId"))) {
                        return Backend.ok(true);
                    }
                }
                return Backend.ok(false);
            }
        });
        routes.put("black/list/add", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONObject block = new JSONObject();
                block.put("userid", request.params.get("userid"));
                block.put("targetid", request.params.get("targetid"));
                blacklist(db).add(block);
                return Backend.ok(null);
            }
        });
        routes.put("user/report", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                if (!db.containsKey("reports")) {
                    db.put("reports", new JSONArray());
                }
                db.getJSONArray("reports").add(new JSONObject(new HashMap<String, Object>(request.params)));
                return Backend.ok(null);
            }
        });
    }

    /** Who blocked whom (userid blocked targetid), kept from the first block on. */
    private static JSONArray blacklist(JSONObject db) {
        if (!db.containsKey("blacklist")) {
            db.put("blacklist", new JSONArray());
        }
        return db.getJSONArray("blacklist");
    }
}
