package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

/** The user paths of the backend stand-in: user/register creates the user with a new id and a login token; user/info answers the stored user;
 * blindDate/list the blind-date requests of others. */
class UserRoutes {

    static void register(Map<String, Backend.Route> routes) {
        routes.put("user/register", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                String nickName = request.params.get("nickName");
                if (nickName == null || nickName.isEmpty()) {
                    return Backend.error("请输入昵称");
                }
                long id = 10000;
                for (Object row : db.getJSONArray("users")) {
                    id = Math.max(id, ((JSONObject) row).getLongValue("userid"));
                }
                JSONObject user = new JSONObject();
                user.put("userid", String.valueOf(id + 1));
                user.put("nickName", nickName);
                user.put("photo", request.params.containsKey("photo") ? request.params.get("photo") : "");
                // the app's sex is 0 boy, 1 girl; users store "1" for a boy and "2" for a girl
                user.put("sex", "1".equals(request.params.get("sex")) ? "2" : "1");
                user.put("phone", request.params.get("phone"));
                user.put("coin", 0);
                user.put("isRecharge", 0);
                user.put("loginToken", UUID.randomUUID().toString());
                db.getJSONArray("users").add(user);
                return Backend.ok(user);
            }
        });
        // the stored user's account, with its coin
        routes.put("user/info", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONObject user = Backend.find(db, "users", "userid", request.params.get("userid"));
                return user == null ? Backend.error("用户不存在") : Backend.ok(user);
            }
        });
        // the blind-date requests the user may answer: the seed's, but the user's own
        routes.put("blindDate/list", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONArray list = new JSONArray();
                for (Object row : db.getJSONArray("blindDates")) {
                    if (!((JSONObject) row).getString("userid").equals(request.params.get("userid"))) {
                        list.add(row);
                    }
                }
                return Backend.ok(list);
            }
        });
    }
}
