/*
 * Each step feeds a reply body straight to the callback's onResponse and checks the route it
 * takes. The doSuccess and fail overrides below log into calls, and a LocalBroadcastManager
 * receiver counts ACTION_LOGOUT broadcasts. Status 1 reaches doSuccess with obj and shows no
 * toast. Status 2 fails, toasts errorMes and sends no logout. Status 3 fails and sends one logout.
 * A body that is not JSON fails.
 */
package com.cytedor.train.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.constants.BroadcastAction;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The reply envelope: 1 success, 3 token no longer valid (log out), anything else a failure. */
@RunWith(RobolectricTestRunner.class)
public class CommonStringCallbackTest {

    /**
     * Each step takes its entry out with remove(0), so the next step's check sees only its own
     * call.
     */
    private final List<String> calls = new ArrayList<>();
    private final CommonStringCallback callback = new CommonStringCallback() {
        @Override
        public void doSuccess(JSONObject json) {
            calls.add("success " + json.optString("obj"));
        }

        @Override
        public void fail() {
            calls.add("fail");
        }
    };

    @Test
    public void routesEachStatus() {
        List<String> logouts = new ArrayList<>();
        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logouts.add(intent.getAction());
            }
        }, new IntentFilter(BroadcastAction.ACTION_LOGOUT));

        callback.onResponse("{\"status\":1,\"errorMes\":\"\",\"obj\":\"salt\"}");
        assertEquals("success salt", calls.remove(0));
        assertNull(ShadowToast.getTextOfLatestToast());

        callback.onResponse("{\"status\":2,\"errorMes\":\"账号或密码错误\",\"obj\":null}");
        // Idling lets work the callback posted to the main looper run before the toast and
        // broadcast count are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail", calls.remove(0));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, logouts.size());

        callback.onResponse("{\"status\":3,\"errorMes\":\"登录失效\",\"obj\":null}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail", calls.remove(0));
        // One broadcast for status 3, and still none was sent for status 2.
        assertEquals(1, logouts.size());

        // Not JSON at all, so no status can be read, and this still ends in fail rather than an
        // exception.
        callback.onResponse("<html>502</html>");
        assertEquals("fail", calls.remove(0));
    }
}
