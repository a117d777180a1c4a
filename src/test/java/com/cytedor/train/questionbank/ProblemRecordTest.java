/*
 * Logs in and hands in two answer sheets through handIn. It then opens the fourth tab of
 * MainActivity and taps the record entry, which starts ProblemRecordActivity. The test reopens the
 * daily-exercise row and expects AnswerActivity to show that sheet's accuracy. The only shared
 * state is the static server and the train.server system property. The @BeforeClass method sets
 * that property before any activity is built, and the @AfterClass method clears it.
 */
package com.cytedor.train.questionbank;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.find;
import static com.cytedor.train.UiTestSupport.handIn;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.problemrecord.ProblemRecordActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The practice records list the sheets handed in; one reopens as its result. */
@RunWith(RobolectricTestRunner.class)
public class ProblemRecordTest {

    /**
     * One server serves every test in the class. The app learns its address only through the
     * train.server property, never from this field.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The address is read back from the server after it starts, so the property always matches
        // whatever port start(0) ended up on.
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so nothing after this class picks up
        // the address of a stopped server.
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void listsTheRecordsAndReopensAResult() throws Exception {
        logIn();
        // two sheets handed in: a daily exercise with 1 of 2 right, a speed training with 2 of 2
        handIn("{\"examineId\":801,\"totalTimes\":30,\"type\":4,\"userId\":\"\",\"answers\":["
                + "{\"answer\":\"A\",\"correct\":0,\"times\":10,\"questionId\":3001},"
                + "{\"answer\":\"B\",\"correct\":0,\"times\":20,\"questionId\":3005}]}");
        // Every answer is sent with correct set to 0, so the server decides which answers are
        // right. The result checked at the end must come out as one of two right for the first
        // sheet.
        handIn("{\"examineId\":0,\"totalTimes\":40,\"type\":1,\"userId\":\"\",\"answers\":["
                + "{\"answer\":\"B\",\"correct\":0,\"times\":20,\"questionId\":3010},"
                + "{\"answer\":\"C,A\",\"correct\":0,\"times\":20,\"questionId\":3007}]}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Idling the main looper after the tab switch lets that tab's content be created before
        // its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        // This drops any intents queued during setup, so the next read returns the one started by
        // the click below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.tv_my_record).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProblemRecordActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the start, so the test builds the records activity itself from
        // the captured intent.
        ProblemRecordActivity records = Robolectric.buildActivity(ProblemRecordActivity.class, next).setup().get();
        View root = records.getWindow().getDecorView();
        assertTrue(awaitText(root, "每日一练"));
        assertTrue(awaitText(root, "专项练习"));
        // the newest first: the speed training; reopen the daily exercise below it
        View item = find(root, "每日一练");
        // The loop climbs from the matching label to its ll_item row, because the test clicks the
        // row and not the label. It relies on such an ancestor existing.
        while (item.getId() != R.id.ll_item) {
            item = (View) item.getParent();
        }
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        item.performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        // The start may be recorded on the activity's shadow or on the application's shadow, so
        // the application is tried when the activity has none.
        if (open == null) {
            open = shadowOf(records.getApplication()).getNextStartedActivity();
        }
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
        AnswerActivity result = Robolectric.buildActivity(AnswerActivity.class, open).setup().get();
        // A rate of 50.00% fits only the daily sheet, where 1 of 2 is right. The speed training's
        // 2 of 2 would show a different rate, so this proves the right record was reopened.
        assertTrue(awaitText(result.getWindow().getDecorView(), "正确率：50.00%"));
    }
}
