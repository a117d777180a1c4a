package com.cytedor.train.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.server.LocalServer;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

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
        String salt = new JSONObject(call(cb -> RemoteApiClient.getToken(mobile, cb))).getString("obj");
        JSONObject json = new JSONObject();
        json.put("loginName", mobile);
        json.put("password", MD5Helper.md5(MD5Helper.md5(password) + salt));
        return new JSONObject(call(cb -> RemoteApiClient.login(json.toString(), cb)));
    }

    private interface Request {
        void send(StringCallback callback);
    }

    /** Sends the request and runs the main looper until its callback has the reply. */
    private static String call(Request request) throws InterruptedException {
        String[] reply = new String[1];
        request.send(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                reply[0] = "error " + e;
            }

            @Override
            public void onResponse(String response) {
                reply[0] = response;
            }
        });
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }
}
