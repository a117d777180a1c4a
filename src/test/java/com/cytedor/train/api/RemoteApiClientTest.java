package com.cytedor.train.api;

import static com.cytedor.train.UiTestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.server.LocalServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The salted-password login against the local server: getToken gives a salt, login checks md5(md5(pw)+salt). */
@RunWith(RobolectricTestRunner.class)
public class RemoteApiClientTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void logsInWithTheSaltedPasswordOnly() throws Exception {
        JSONObject right = login("13800000001", "123456");
        assertEquals(1, right.getInt("status"));
        assertEquals("13800000001", right.getJSONObject("obj").getString("mobile"));
        assertTrue(right.getJSONObject("obj").getString("accessToken").length() > 0);

        JSONObject wrong = login("13800000001", "654321");
        assertEquals(2, wrong.getInt("status"));
        assertEquals("账号或密码错误", wrong.getString("errorMes"));
    }

    private static JSONObject login(String mobile, String password) throws Exception {
        String salt = new JSONObject(request(cb -> RemoteApiClient.getToken(mobile, cb))).getString("obj");
        JSONObject json = new JSONObject();
        json.put("loginName", mobile);
        json.put("password", MD5Helper.md5(MD5Helper.md5(password) + salt));
        return new JSONObject(request(cb -> RemoteApiClient.login(json.toString(), cb)));
    }
}
