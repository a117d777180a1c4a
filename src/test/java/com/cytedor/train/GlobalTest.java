package com.cytedor.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytedor.train.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Login values are stored by CacheUtils and read back into Global when the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    @Test
    public void loginValuesSurviveARestart() throws Exception {
        CacheUtils.putString(TrainAppContext.getApplication(), "accessToken", "t-1");
        CacheUtils.putString(TrainAppContext.getApplication(), "isVip", "1");
        Global.putString("nickname", "only in memory");

        restartProcess();

        assertEquals("t-1", Global.getString("accessToken"));
        assertTrue(Global.isVip());
        assertEquals("", Global.getString("nickname"));
        assertFalse(Global.isAdmin());
    }

    /** A new process starts with no Global: it is built again from the stored values. */
    private static void restartProcess() throws Exception {
        Field instance = Global.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
