package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** The recharge paths of the backend stand-in: the coin packages of an app and the warning before a payment. */
class CoinRoutes {

    static void register(Map<String, Backend.Route> routes) {
        routes.put("coin/control/get", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONArray coins = new JSONArray();
                for (Object row : db.getJSONArray("coinPackages")) {
                    JSONObject item = (JSONObject) row;
                    if (item.getString("packName").equals(request.params.get("packName"))) {
                        coins.add(item);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("coins", coins);
                return Backend.ok(data);
            }
        });
        // charge/warning/{userid}: the warning stored for that user, if any
        routes.put("charge/warning/", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONObject warning = Backend.find(db, "chargeWarnings", "userid", request.tail);
                JSONObject data = new JSONObject();
                data.put("flag", warning != null);
                data.put("msg", warning == null ? "" : warning.getString("msg"));
                return Backend.ok(data);
            }
        });
    }
}
