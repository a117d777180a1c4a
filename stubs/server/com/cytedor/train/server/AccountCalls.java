package com.cytedor.train.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Account calls: getToken hands out a salt, login checks md5(stored md5 + salt) and issues a
 * token (LoginActivity, RegisterActivity); SMS codes (kept in the list "smsCodes" {mobile, code},
 * the one outbox of this server), register, reset password, WeChat login and phone binding,
 * nickname, password and extension fields of the caller.
 */
class AccountCalls {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(LocalServer server) {
        // {loginName (mobile or user id)} -> obj = a fresh salt for that login name
        server.api("getToken", c -> {
            String loginName = c.required("loginName", "请输入账号");
            if (c.store.findUser(loginName) == null) {
                throw new LocalServer.Failure(2, "该账号未注册");
            }
            return c.store.newSalt(loginName);
        });

        // {loginName, password = md5(md5(plain) + salt)} -> obj = the user with its accessToken
        server.api("login", c -> {
            String loginName = c.required("loginName", "请输入账号");
            String password = c.required("password", "请输入密码");
            JsonObject user = c.store.findUser(loginName);
            if (user == null) {
                throw new LocalServer.Failure(2, "该账号未注册");
            }
            if (c.store.salt(loginName) == null) {
                throw new LocalServer.Failure(2, "登录已过期，请重新登录");
            }
            if (!c.store.checkPassword(user, loginName, password)) {
                throw new LocalServer.Failure(2, "账号或密码错误");
            }
            return Store.publicUser(user, c.store.issueToken(user));
        });

        // {mobile} -> obj = the SMS code sent for registering; the mobile must be new
        server.api("getVerifyCode", c -> {
            String mobile = mobile(c);
            if (c.store.findUser(mobile) != null) {
                throw new LocalServer.Failure(2, "该手机号已注册");
            }
            return sendCode(c, mobile);
        });

        // {mobile} -> obj = the SMS code sent for binding a phone (or resetting a password)
        server.api("getVerify", c -> sendCode(c, mobile(c)));

        // {mobile, password = md5(plain), verifyCode, ...} -> a new user of that mobile
        server.api("register", c -> {
            String mobile = mobile(c);
            String password = c.required("password", "请输入密码");
            checkCode(c, mobile, c.str("verifyCode"));
            if (c.store.findUser(mobile) != null) {
                throw new LocalServer.Failure(2, "该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", c.store.nextId("users"));
            user.addProperty("mobile", mobile);
            user.addProperty("password", password.toLowerCase());
            String nickName = c.str("nickname") != null ? c.str("nickname") : c.str("name");
            user.addProperty("nickName", nickName == null ? "" : nickName);
            user.addProperty("avatar", "");
            for (String key : new String[] {"sex", "city_1", "city_2", "school", "college", "graduateTime", "adv_desire"}) {
                if (c.str(key) != null) {
                    user.addProperty(key, c.str(key));
                }
            }
            c.store.list("users").add(user);
            return null;
        });

        // {mobile, code, password = md5(new)} -> the user's password replaced
        server.api("resetPassword", c -> {
            String mobile = mobile(c);
            String password = c.required("password", "请输入新密码");
            checkCode(c, mobile, c.str("code"));
            JsonObject user = c.store.findUser(mobile);
            if (user == null) {
                throw new LocalServer.Failure(2, "该账号未注册");
            }
            user.addProperty("password", password.toLowerCase());
            return null;
        });

        // {mobile} -> status 1 when the mobile has an account, 2 when not
        server.api("checkMobile", c -> {
            if (c.store.findUser(mobile(c)) == null) {
                throw new LocalServer.Failure(2, "该手机号未注册");
            }
            return null;
        });

        // {appId, code} -> the WeChat user of that code (made on its first login) with a token;
        // binding 1 while it has no phone, 2 once bound
        server.api("loginByWeChat", c -> {
            String code = c.required("code", "微信授权失败");
            JsonObject user = null;
            for (JsonElement e : c.store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("wechat") && code.equals(u.get("wechat").getAsString())) {
                    user = u;
                }
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", c.store.nextId("users"));
                user.addProperty("mobile", "");
                user.addProperty("password", "");
                user.addProperty("nickName", "微信用户");
                user.addProperty("avatar", "");
                user.addProperty("wechat", code);
                c.store.list("users").add(user);
            }
            JsonObject obj = Store.publicUser(user, c.store.issueToken(user));
            obj.addProperty("binding", user.get("mobile").getAsString().isEmpty() ? 1 : 2);
            return obj;
        });

        // {mobile, password, token (of loginByWeChat), type} binds the WeChat user to a phone:
        // type 0 an existing account (password = md5(md5(plain) + salt)), type 1 a new one
        // (password = md5(plain), after getVerify)
        server.api("binding", c -> {
            JsonObject wechatUser = c.store.userOfToken(c.str("token"));
            if (wechatUser == null || !wechatUser.has("wechat")) {
                throw new LocalServer.Failure(3, "登录失效");
            }
            String mobile = mobile(c);
            String password = c.required("password", "请输入密码");
            JsonObject account = c.store.findUser(mobile);
            if (c.integer("type", -1) == 0) {
                if (account == null) {
                    throw new LocalServer.Failure(2, "该手机号未注册");
                }
                if (!c.store.checkPassword(account, mobile, password)) {
                    throw new LocalServer.Failure(2, "账号或密码错误");
                }
                wechatUser.addProperty("password", account.get("password").getAsString());
            } else {
                if (account != null) {
                    throw new LocalServer.Failure(2, "该手机号已注册");
                }
                wechatUser.addProperty("password", password.toLowerCase());
            }
            wechatUser.addProperty("mobile", mobile);
            return null;
        });

        // {nickName} -> the caller's nickname replaced
        server.api("modifyNickname", c -> {
            JsonObject user = c.requireUser();
            user.addProperty("nickName", c.required("nickName", "昵称不能为空"));
            return null;
        });

        // {oldPwd = md5(md5(old) + salt of the user's id or mobile), newPwd = md5(new)}
        server.api("modifyPassword", c -> {
            JsonObject user = c.requireUser();
            String oldPwd = c.required("oldPwd", "请输入原密码");
            String newPwd = c.required("newPwd", "请输入新密码");
            if (!c.store.checkPassword(user, user.get("id").getAsString(), oldPwd)
                    && !c.store.checkPassword(user, user.get("mobile").getAsString(), oldPwd)) {
                throw new LocalServer.Failure(2, "原密码错误");
            }
            user.addProperty("password", newPwd.toLowerCase());
            return null;
        });

        // {key, value} -> the caller's extension field set; the app sends only adv_desire (the study direction)
        server.api("updateExtension", c -> {
            JsonObject user = c.requireUser();
            if (!"adv_desire".equals(c.required("key", "参数错误"))) {
                throw new LocalServer.Failure(2, "参数错误");
            }
            user.addProperty("adv_desire", c.required("value", "请选择"));
            return null;
        });
    }

    private static String mobile(LocalServer.Call c) {
        String mobile = c.required("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new LocalServer.Failure(2, "手机号格式不正确");
        }
        return mobile;
    }

    /** A new 6-digit code for the mobile, replacing its earlier one in "smsCodes". */
    private static String sendCode(LocalServer.Call c, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        for (JsonElement e : c.store.list("smsCodes")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                e.getAsJsonObject().addProperty("code", code);
                return code;
            }
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", code);
        c.store.list("smsCodes").add(sms);
        return code;
    }

    private static void checkCode(LocalServer.Call c, String mobile, String code) {
        for (JsonElement e : c.store.list("smsCodes")) {
            JsonObject sms = e.getAsJsonObject();
            if (mobile.equals(sms.get("mobile").getAsString()) && sms.get("code").getAsString().equals(code)) {
                return;
            }
        }
        throw new LocalServer.Failure(2, "验证码错误");
    }
}
