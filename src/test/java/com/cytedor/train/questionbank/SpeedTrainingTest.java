/*
 * Walks speed training from the home tab. While logged out, the entry leads to LoginActivity; with
 * a token issued by the server's store, it opens the category tree in TabHostActivity. A category
 * tap starts AnswerActivity. There the test tries sharing, answers one question, leaves with
 * confirmation, then resumes the same set. The first hand-in is aimed at an unreachable address so
 * the result shows its error page. The retry then goes to the real server, and the test checks the
 * accuracy and the stored sheet.
 */
package com.cytedor.train.questionbank;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.click;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import static org.junit.Assert.assertEquals;

import com.cytedor.train.Global;
import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.util.ButtonClickUtils;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.server.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Speed training from the home tab: the category tree, a timed set, handed in. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTrainingTest {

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
    public void choosesACategoryAnswersAndHandsIn() throws Exception {
        // One ShadowApplication is kept, so every intent started from the tab and answer screens
        // is read from the same queue.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // logged out, the home tab sends the user to log in first
        Global.putString("accessToken", "");
        // MainActivity is built only after the token is emptied, so the first tap sees a
        // logged-out user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_speed_training).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The token comes straight from the server's store for a known user, which skips the login
        // screen.
        Global.putString("accessToken", server.store().issueToken(server.store().findUser("13800000001")));
        // The second tap on the same button would be dropped by the app's tap guard without this
        // reset.
        ButtonClickUtils.clearClickRecord();
        main.findViewById(R.id.tv_speed_training).performClick();
        // This start is read from the application's shadow, unlike the login start above, which
        // was read from main's shadow.
        Intent next = app.getNextStartedActivity();
        assertEquals(TabHostActivity.class.getName(), next.getComponent().getClassName());
        TabHostActivity tab = Robolectric.buildActivity(TabHostActivity.class, next).setup().get();
        View root = tab.getWindow().getDecorView();
        assertTrue(awaitText(root, "数量关系"));
        assertTrue(awaitText(root, "您上次的排名为 前--"));

        ButtonClickUtils.clearClickRecord();
        // The tree is still on the TabHostActivity's root view, which stays alive while answer
        // screens come and go.
        click(root, "言语理解与表达");
        next = app.getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        View page = answer.getWindow().getDecorView();
        // the first of the category's questions not done yet, two of them at 30 s each
        assertTrue(awaitText(page, "他做事一向"));

        // share the question for a red packet; sharing is not available here and says so
        ButtonClickUtils.clearClickRecord();
        answer.findViewById(R.id.tv_red_packet).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Tapping the weixin entry has to close the dialog and leave a toast beginning with 分享失败.
        share.findViewById(R.id.weixin).performClick();
        assertFalse(share.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        // answer the first question right and leave: the unfinished set is kept
        click(page, "认真");
        // A back key press opens a MaterialDialog, and its positive button confirms leaving the
        // unfinished set.
        answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(answer.isFinishing());

        // a tap on the category now resumes that set with its answer
        ButtonClickUtils.clearClickRecord();
        // The same category on the same tree view now has to open the kept set instead of a fresh
        // one.
        click(root, "言语理解与表达");
        next = app.getNextStartedActivity();
        answer = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        page = answer.getWindow().getDecorView();
        assertTrue(awaitText(page, "他做事一向"));
        ButtonClickUtils.clearClickRecord();
        answer.findViewById(R.id.tv_hand_in).performClick();
        // 共2题 shows that the hand-in screen covers both questions of the set.
        assertTrue(awaitText(page, "共2题"));
        // a hand-in that does not reach the server keeps the saved set, and the retry hands it in
        AnswerActivity handing = answer;
        // Port 1 on loopback is used so that the commit fails to connect.
        System.setProperty("train.server", "http://127.0.0.1:1");
        handing.findViewById(R.id.btn_commit).performClick();
        // resultErrorPage may return null until the result fragment has a view, so the null check
        // runs before isShown.
        assertTrue(idleUntil(() -> resultErrorPage(handing) != null && resultErrorPage(handing).isShown()));
        // One record in answerBackRecordDao means the failed hand-in kept the saved set for the
        // retry.
        assertEquals(1, handing.answerBackRecordDao.count());
        // The real address must be back before the retry, or the refresh would fail the same way.
        System.setProperty("train.server", server.url());
        resultErrorPage(handing).findViewById(R.id.refresh_page).performClick();
        // 50.00% is one of two right: 认真 answered the first question, and the second was left
        // unanswered.
        assertTrue(awaitText(page, "正确率：50.00%"));
        com.google.gson.JsonArray sheets = server.store().list("userExamines");
        // The newest entry in userExamines is the sheet from the retry, and it must count both
        // questions.
        assertEquals(2, sheets.get(sheets.size() - 1).getAsJsonObject().get("questionNum").getAsInt());
    }

    /** The hand-in result's error page, once the result is shown. */
    private static View resultErrorPage(AnswerActivity answer) {
        // The first AnswerResultFragment with a view wins. Null comes back when there is none yet,
        // which happens while the result is still loading.
        for (Fragment fragment : answer.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnswerResultFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.loading_page_error);
            }
        }
        return null;
    }
}
