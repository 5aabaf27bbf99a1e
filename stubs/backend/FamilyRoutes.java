package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The family paths of the backend stand-in: list, detail, join requests, quitting and reports. */
public class FamilyRoutes {

    static void register(Map<String, Backend.Route> routes) {
        routes.put("family/list", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONArray list = new JSONArray();
                for (Object row : db.getJSONArray("families")) {
                    JSONObject family = (JSONObject) row;
                    JSONObject item = summary(family);
                    item.put("peopleCount", family.getJSONArray("members").size());
                    list.add(item);
                }
                return Backend.ok(list);
            }
        });
        routes.put("family/detailInfo", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONObject family = Backend.find(db, "families", "familyId", request.params.get("familyId"));
                if (family == null) {
                    return Backend.error("家族不存在");
                }
                JSONObject data = new JSONObject();
                JSONArray members = new JSONArray();
                String status = "0";
                for (Object row : family.getJSONArray("members")) {
                    JSONObject member = (JSONObject) row;
                    JSONObject user = Backend.find(db, "users", "userid", member.getString("userid"));
                    JSONObject item = new JSONObject();
                    item.put("userid", member.getString("userid"));
                    item.put("familyId", family.getString("familyId"));
                    item.put("role", member.getString("role"));
                    item.put("nickName", user == null ? "" : user.getString("nickName"));
                    item.put("memberAvatar", user == null ? "" : user.getString("photo"));
                    members.add(item);
                    if (member.getString("userid").equals(request.params.get("userid"))) {
                        status = "CHIEF".equals(member.getString("role")) ? "3" : "1";
                    }
                }
                if ("0".equals(status) && pending(db, family, request.params.get("userid")) != null) {
                    status = "2";
                }
                data.put("family", summary(family));
                data.put("memberNum", members.size());
                data.put("maxMemberNum", family.getIntValue("maxMemberNum"));
                data.put("status", Integer.parseInt(status));
                data.put("familyUserDTOs", members);
                return Backend.ok(data);
            }
        });
        routes.put("familyJoinInvite/joinApplication", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                String userid = request.params.get("userid");
                JSONObject family = Backend.find(db, "families", "familyId", request.params.get("familyId"));
                if (family == null) {
                    return Backend.error("家族不存在");
                }
                if (pending(db, family, userid) == null) {
                    JSONObject application = new JSONObject();
                    application.put("id", db.getJSONArray("applications").size() + 1);
                    application.put("familyId", family.getString("familyId"));
                    application.put("userid", userid);
                    application.put("state", 0);
                    db.getJSONArray("applications").add(application);
                }
                return Backend.ok(null);
            }
        });
        routes.put("familyJoinInvite/approvalList", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONArray list = new JSONArray();
                for (Object row : db.getJSONArray("applications")) {
                    JSONObject application = (JSONObject) row;
                    JSONObject family = Backend.find(db, "families", "familyId", application.getString("familyId"));
                    if (application.getIntValue("state") == 0 && reviewer(family, request.params.get("userid"))) {
                        JSONObject user = Backend.find(db, "users", "userid", application.getString("userid"));
                        JSONObject item = new JSONObject();
                        item.put("id", application.getString("id"));
                        item.put("userid", application.getString("userid"));
                        item.put("familyId", family.getString("familyId"));
                        item.put("nickName", user == null ? "" : user.getString("nickName"));
                        item.put("photo", user == null ? "" : user.getString("photo"));
                        item.put("sex", user == null ? "" : user.getString("sex"));
                        list.add(item);
                    }
                }
                return Backend.ok(list);
            }
        });
        // status "0" agrees (the applicant becomes a member), "1" refuses
        routes.put("familyJoinInvite/passOrReject", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONObject application = Backend.find(db, "applications", "id", request.params.get("id"));
                if (application == null || application.getIntValue("state") != 0) {
                    return Backend.error("申请不存在或已处理");
                }
                JSONObject family = Backend.find(db, "families", "familyId", application.getString("familyId"));
                if (!reviewer(family, request.params.get("inviterUserid"))) {
                    return Backend.error("只有族长可以审核");
                }
                boolean agree = "0".equals(request.params.get("status"));
                if (agree && family.getJSONArray("members").size() >= family.getIntValue("maxMemberNum")) {
                    return Backend.error("家族人数已满");
                }
                application.put("state", agree ? 1 : 2);
                if (agree) {
                    JSONObject member = new JSONObject();
                    member.put("userid", application.getString("userid"));
                    member.put("role", "MEMBER");
                    family.getJSONArray("members").add(member);
                }
                return Backend.ok(null);
            }
        });
        routes.put("familyUser/quitFamily", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                JSONObject family = Backend.find(db, "families", "familyId", request.params.get("familyId"));
                JSONArray members = family == null ? new JSONArray() : family.getJSONArray("members");
                for (int i = 0; i < members.size(); i++) {
                    if (members.getJSONObject(i).getString("userid").equals(request.params.get("userid"))) {
                        members.remove(i);
                        return Backend.ok(null);
                    }
                }
                return Backend.error("你不在这个家族里");
            }
        });
        // a report on a family: its reason and the comma-separated URLs of uploaded evidence, kept
        routes.put("family/reportFamily", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request, JSONObject db) {
                if (Backend.find(db, "families", "familyId", request.params.get("familyId")) == null) {
                    return Backend.error("家族不存在");
                }
                db.getJSONArray("reports").add(new JSONObject(new HashMap<String, Object>(request.params)));
                return Backend.ok(null);
            }
        });
    }

    /** Whether the user is the family's chief or deputy chief. */
    private static boolean reviewer(JSONObject family, String userid) {
        for (Object row : family == null ? new JSONArray() : family.getJSONArray("members")) {
            JSONObject member = (JSONObject) row;
            if (member.getString("userid").equals(userid) && member.getString("role").endsWith("CHIEF")) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject summary(JSONObject family) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"familyId", "name", "avatar", "description", "tags"}) {
            item.put(key, family.get(key));
        }
        return item;
    }

    /** The user's pending application to the family, or null. */
    public static JSONObject pending(JSONObject db, JSONObject family, String userid) {
        for (Object row : db.getJSONArray("applications")) {
            JSONObject application = (JSONObject) row;
            if (application.getString("familyId").equals(family.getString("familyId"))
                    && application.getString("userid").equals(userid) && application.getIntValue("state") == 0) {
                return application;
            }
        }
        return null;
    }
}
