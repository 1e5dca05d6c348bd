/* Stand-in for the app server's account endpoints (host): send the SMS code, log in with it, log in
 * with WeChat, bind a phone to a WeChat account, change the profile, change the phone, log out.
 * WeChat is a host too: the authorization code that the app hands on names the WeChat account (its openid). */
package standin;

import com.google.gson.JsonObject;

class LoginArea implements StandInServer.Area {

    /** The fields of a user that the app's UserInfoBean reads. */
    private static final String[] USER_FIELDS = {"id", "mobile", "nickname", "headimgurl", "gender", "birthday",
            "tenantId", "organType", "qdId", "status", "personId", "createTime"};

    @Override
    public void register(StandInServer s) {
        // send the SMS code
        s.route("POST", StandInServer.P + "/login/send_verify_code", false, call -> {
            String phone = call.need("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new StandInServer.Fail(10002, "手机号格式不正确");
            }
            s.sendSms(phone);
            return "验证码已发送";
        });
        // an unknown phone becomes a new user (isNewUser "1")
        s.route("POST", StandInServer.P + "/login/", false, call -> {
            String phone = call.need("phone");
            if (!s.useSms(phone, call.param("verifyCode"))) {
                throw new StandInServer.Fail(10002, "验证码错误");
            }
            JsonObject user = s.find("users", "mobile", phone);
            boolean isNew = user == null;
            if (isNew) {
                user = newUser(s, phone);
            }
            return userInfo(s, user, s.issueToken(user.get("id").getAsString()), isNew);
        });
        // a WeChat account seen first becomes a new user without a phone (the app then asks for one)
        s.route("POST", StandInServer.P + "/wechat/wechat_login", false, call -> {
            String openId = "wx-" + call.need("code");
            JsonObject user = s.find("users", "wxOpenId", openId);
            boolean isNew = user == null;
            if (isNew) {
                user = newUser(s, "");
                user.addProperty("wxOpenId", openId);
            }
            return userInfo(s, user, s.issueToken(user.get("id").getAsString()), isNew);
        });
        // the phone joins the WeChat login's user; a phone that has a user already takes the WeChat account over
        s.route("POST", StandInServer.P + "/wechat/bind_phone", false, call -> {
            String phone = call.need("phone");
            JsonObject wxUser = s.userOfToken(call.need("token"));
            if (wxUser == null) {
                throw new StandInServer.Fail(10001, "登录已失效，请重新登录");
            }
            if (!s.useSms(phone, call.param("verifyCode"))) {
                throw new StandInServer.Fail(10002, "验证码错误");
            }
            JsonObject user = s.find("users", "mobile", phone);
            if (user == null) {
                wxUser.addProperty("mobile", phone);
                return userInfo(s, wxUser, call.param("token"), false);
            }
            user.add("wxOpenId", wxUser.get("wxOpenId"));
            s.list("users").remove(wxUser);
            s.revokeToken(call.param("token"));
            return userInfo(s, user, s.issueToken(user.get("id").getAsString()), false);
        });
        // one field per call
        s.route("POST", StandInServer.P + "/user/update_user_info", true, call -> {
            if (call.params.isEmpty()) {
                throw new StandInServer.Fail(10002, "参数错误");
            }
            for (java.util.Map.Entry<String, String> e : call.params.entrySet()) {
                String value = e.getValue();
                boolean ok;
                switch (e.getKey()) {
                    case "nickname":
                        ok = !value.trim().isEmpty() && value.length() <= 20;
                        break;
                    case "headimgurl":
                        ok = !value.isEmpty();
                        break;
                    case "gender":
                        ok = value.matches("[123]");
                        break;
                    case "birthday":
                        ok = value.matches("-?\\d{1,15}");
                        break;
                    default:
                        throw new StandInServer.Fail(10002, "参数错误：" + e.getKey());
                }
                if (!ok) {
                    throw new StandInServer.Fail(10002, "参数错误：" + e.getKey());
                }
                call.user.addProperty(e.getKey(), value);
            }
            return userInfo(s, call.user, call.token, false);
        });
        // change the phone
        s.route("POST", StandInServer.P + "/user/update_phone", true, call -> {
            String phone = call.need("phone");
            if (!s.useSms(phone, call.param("verifyCode"))) {
                throw new StandInServer.Fail(10002, "验证码错误");
            }
            JsonObject other = s.find("users", "mobile", phone);
            if (other != null && other != call.user) {
                throw new StandInServer.Fail(10002, "该手机号已被其他账号使用");
            }
            call.user.addProperty("mobile", phone);
            return userInfo(s, call.user, call.token, false);
        });
        // the token ends
        s.route("POST", StandInServer.P + "/login/login_out", false, call -> {
            if (call.token != null) {
                s.revokeToken(call.token);
            }
            return "退出成功";
        });
    }

    private static JsonObject newUser(StandInServer s, String phone) {
        JsonObject user = new JsonObject();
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
        return user;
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
