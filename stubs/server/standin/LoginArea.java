/* Stand-in for the app server's login endpoints (host): A01 send the SMS code, A02 log in with it. */
package standin;

import com.google.gson.JsonObject;

class LoginArea implements StandInServer.Area {

    /** The fields of a user that the app's UserInfoBean reads. */
    private static final String[] USER_FIELDS = {"id", "mobile", "nickname", "headimgurl", "gender", "birthday",
            "tenantId", "organType", "qdId", "status", "personId", "createTime"};

    @Override
    public void register(StandInServer s) {
        // A01
        s.route("POST", StandInServer.P + "/login/send_verify_code", false, call -> {
            String phone = call.need("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new StandInServer.Fail(10002, "手机号格式不正确");
            }
            s.sendSms(phone);
            return "验证码已发送";
        });
        // A02: an unknown phone becomes a new user (isNewUser "1")
        s.route("POST", StandInServer.P + "/login/", false, call -> {
            String phone = call.need("phone");
            if (!s.useSms(phone, call.param("verifyCode"))) {
                throw new StandInServer.Fail(10002, "验证码错误");
            }
            JsonObject user = s.find("users", "mobile", phone);
            boolean isNew = user == null;
            if (isNew) {
                user = new JsonObject();
                String id = s.newId("");
                user.addProperty("id", id);
                user.addProperty("mobile", phone);
                user.addProperty("nickname", "");
                user.addProperty("headimgurl", "");
                user.addProperty("tenantId", s.state().getAsJsonObject("tenant").get("id").getAsString());
                user.addProperty("qdId", "QD" + id);
                user.addProperty("personId", "PS" + id);
                user.addProperty("status", "1");
                user.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                user.addProperty("acceptPush", 1);
                s.list("users").add(user);
            }
            return userInfo(s, user, s.issueToken(user.get("id").getAsString()), isNew);
        });
    }

    /** A user as the app's UserInfoBean, with its token. */
    static JsonObject userInfo(StandInServer s, JsonObject user, String token, boolean isNew) {
        JsonObject info = new JsonObject();
        for (String field : USER_FIELDS) {
            if (user.has(field)) {
                info.add(field, user.get(field));
            }
        }
        info.addProperty("token", token);
        info.addProperty("isNewUser", isNew ? "1" : "0");
        return info;
    }
}
