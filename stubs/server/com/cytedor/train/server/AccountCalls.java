package com.cytedor.train.server;

import com.google.gson.JsonObject;

/**
 * Account calls: getToken hands out a salt, login checks md5(stored md5 + salt) and issues a
 * token (LoginActivity, RegisterActivity).
 */
class AccountCalls {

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
    }
}
