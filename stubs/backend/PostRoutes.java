package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The post paths of the backend stand-in: the feed (all posts, real users' posts), an anchor's posts, comments, release. */
class PostRoutes {

    static void register(Map<String, Backend.Route> routes) {
        routes.put("dynamic/list", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                return Backend.ok(page(db, request, false));
            }
        });
        routes.put("actual/dynamic/list", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                return Backend.ok(page(db, request, true));
            }
        });
        routes.put("anchor/dynamic/info/list", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONArray list = new JSONArray();
                for (Object row : db.getJSONArray("posts")) {
                    if (((JSONObject) row).getString("userid").equals(request.params.get("anchorId"))) {
                        list.add(post(db, (JSONObject) row));
                    }
                }
                return Backend.ok(list);
            }
        });
        routes.put("dynamic/comment/list", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONArray list = new JSONArray();
                for (Object row : db.getJSONArray("comments")) {
                    JSONObject comment = (JSONObject) row;
                    if (comment.getString("dynamicId").equals(request.params.get("dynamicId"))) {
                        JSONObject user = Backend.find(db, "users", "userid", comment.getString("userid"));
                        JSONObject item = new JSONObject();
                        item.put("talkName", user == null ? "" : user.getString("nickName"));
                        item.put("talkPhoto", user == null ? "" : user.getString("photo"));
                        item.put("self", comment.getString("userid").equals(request.params.get("userid")));
                        item.put("msg", comment.getString("msg"));
                        item.put("date", comment.getString("date"));
                        item.put("talkCount", list.size() + 1);
                        list.add(item);
                    }
                }
                return Backend.ok(list);
            }
        });
        routes.put("dynamic/release", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                String content = request.params.get("content");
                if (content == null || content.trim().isEmpty()) {
                    return Backend.error("请输入内容");
                }
                if (Backend.find(db, "users", "userid", request.params.get("userid")) == null) {
                    return Backend.error("用户不存在");
                }
                JSONArray posts = db.getJSONArray("posts");
                int id = 0;
                for (Object row : posts) {
                    id = Math.max(id, ((JSONObject) row).getIntValue("id"));
                }
                JSONObject row = new JSONObject();
                row.put("id", String.valueOf(id + 1));
                row.put("userid", request.params.get("userid"));
                row.put("content", content);
                row.put("actual", true);
                row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                posts.add(0, row);
                return Backend.ok(post(db, row));
            }
        });
    }

    /** One page (page, pageSize) of the posts, newest first; only real users' posts when actual. */
    private static JSONArray page(JSONObject db, Backend.Request request, boolean actual) {
        int size = Integer.parseInt(request.params.getOrDefault("pageSize", "10"));
        int skip = (Integer.parseInt(request.params.getOrDefault("page", "1")) - 1) * size;
        JSONArray list = new JSONArray();
        for (Object row : db.getJSONArray("posts")) {
            if (actual && !((JSONObject) row).getBooleanValue("actual")) {
                continue;
            }
            if (skip-- <= 0 && list.size() < size) {
                list.add(post(db, (JSONObject) row));
            }
        }
        return list;
    }

    /** A post row with its author's name and avatar. */
    private static JSONObject post(JSONObject db, JSONObject row) {
        JSONObject item = new JSONObject(row);
        item.remove("actual");
        JSONObject user = Backend.find(db, "users", "userid", row.getString("userid"));
        item.put("nickName", user == null ? "" : user.getString("nickName"));
        item.put("headPic", user == null ? "" : user.getString("photo"));
        return item;
    }
}
