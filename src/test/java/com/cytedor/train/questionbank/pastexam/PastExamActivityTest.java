/*
 * Walks the past-paper screen against one LocalServer per class: an exam, a paper, its question
 * types, then an answer session for the chosen type only. The ActivityController is kept so the
 * list screen can be paused and resumed after the answer screen is left, after which the paper
 * shows its in-progress mark. The test then resumes the paper with its kept answer, hands it in,
 * checks the score and the share dialog's failure toast, and last reads the server's record of the
 * hand-in.
 */
package com.cytedor.train.questionbank.pastexam;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.click;
import static com.cytedor.train.UiTestSupport.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import static org.junit.Assert.assertEquals;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.util.ButtonClickUtils;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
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

/** Past papers, a paper, its question types, answered and handed in, scored by the server. */
@RunWith(RobolectricTestRunner.class)
public class PastExamActivityTest {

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
    public void choosesTypesAnswersAndHandsIn() throws Exception {
        Global.putString("accessToken", server.store().issueToken(server.store().findUser("13800000001")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PastExamActivity.class);
        // The controller is kept, not just the activity, for the pause and resume further down.
        ActivityController<PastExamActivity> controller = Robolectric.buildActivity(PastExamActivity.class, intent).setup();
        PastExamActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertTrue(awaitText(root, "国家公务员考试"));
        click(root, "国家公务员考试");
        assertTrue(awaitText(root, "省级公务员考试"));
        click(root, "2018年国家公务员考试行测");
        assertTrue(awaitText(root, "言语理解与表达"));
        assertTrue(awaitText(root, "数量关系"));

        // no question type chosen: the paper does not start
        activity.findViewById(R.id.btn_start_topic).performClick();
        assertEquals("请选择题型", ShadowToast.getTextOfLatestToast());
        // With no type chosen nothing is started, so the queue holds nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        click(root, "言语理解与表达");
        // Cleared so this start tap is not taken as a repeat of the earlier one.
        ButtonClickUtils.clearClickRecord();
        activity.findViewById(R.id.btn_start_topic).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        View page = answer.getWindow().getDecorView();
        // the two questions of that type (5001, 5003), not the one of 数量关系
        assertTrue(awaitText(page, "他做事一向"));
        // The switch label shows the session is limited to the chosen type.
        assertTrue(awaitText(page, "切换题目类型：言语理解与表达"));

        // answer the first question right and leave: the paper is kept
        click(page, "认真");
        // Back asks for confirmation; confirming finishes the answer screen while the paper is
        // kept.
        answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(answer.isFinishing());
        // back on the list the paper is marked, and a tap resumes it with its answer
        controller.pause().resume();
        // Back on the list screen leaves the type view for the paper list.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(awaitText(root, "2018年国家公务员考试行测"));
        // find returns the title's view; its parent is the row, whose tv_record mark is now
        // visible.
        assertEquals(View.VISIBLE, ((View) find(root, "2018年国家公务员考试行测").getParent()).findViewById(R.id.tv_record).getVisibility());
        ButtonClickUtils.clearClickRecord();
        click(root, "2018年国家公务员考试行测");
        next = shadowOf(activity).getNextStartedActivity();
        // Built from the resume tap's intent; its first question is the one answered before.
        answer = Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
        page = answer.getWindow().getDecorView();
        assertTrue(awaitText(page, "他做事一向"));

        ButtonClickUtils.clearClickRecord();   // a user's pause: taps guard against double taps
        answer.findViewById(R.id.tv_hand_in).performClick();
        assertTrue(awaitText(page, "共2题"));
        answer.findViewById(R.id.btn_commit).performClick();
        // The kept answer counts: one right of two gives 50.00%.
        assertTrue(awaitText(page, "正确率：50.00%"));

        // share the result; sharing is not available here and says so
        answer.findViewById(R.id.tv_past_exam_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Tapping the dialog's weixin button tries to share, which fails here, and the toast
        // reports it.
        share.findViewById(R.id.weixin).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        // The last userExamines record is this hand-in; it counts 2 questions, only those of the
        // chosen type.
        assertEquals(2, server.store().list("userExamines").get(server.store().list("userExamines").size() - 1)
                .getAsJsonObject().get("questionNum").getAsInt());
    }
}
