package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The upload path of the backend stand-in: image/upload keeps the file in memory and answers its URL, /files/
 * serves it there (http://media.example/files/NAME).
 */
class ImageRoutes {

    private static final Map<String, byte[]> FILES = new HashMap<>();

    static void register(Map<String, Backend.Route> routes) {
        routes.put("image/upload", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                if (request.files.isEmpty()) {
                    return Backend.error("没有文件");
                }
                Map.Entry<String, byte[]> file = request.files.entrySet().iterator().next();
                String name = (FILES.size() + 1) + "-" + file.getKey();
                FILES.put(name, file.getValue());
                JSONObject answer = Backend.ok(null);
                answer.put("url", "http://media.example/files/" + name);
                return answer;
            }
        });
        routes.put("/files/", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                return FILES.get(request.tail);
            }
        });
    }
}
