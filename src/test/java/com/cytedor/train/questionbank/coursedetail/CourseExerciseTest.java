/*
 * Drives course screens end to end under Robolectric against one LocalServer per class, whose URL
 * sits in the train.server system property while the class runs. Each test logs in, taps through
 * real activities and builds the next screen from the intent the previous tap queued, so that
 * screen gets the same extras the app set. started() and openEssayExercise take those intents off
 * the application's queue in order. Results are read from view text found by polling with await,
 * from toasts, and from records in the server's store. All tests share that store, so a record one
 * test adds stays for the tests after it.
 */
package com.cytedor.train.questionbank.coursedetail;

import static com.cytedor.train.UiTestSupport.await;
import static com.cytedor.train.UiTestSupport.choose;
import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.fetchBytes;
import static com.cytedor.train.UiTestSupport.find;
import static com.cytedor.train.UiTestSupport.openCourse;
import static com.cytedor.train.UiTestSupport.photo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.R;
import com.cytedor.train.UiTestSupport;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.coursedetail.ui.EssayHomeworkActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A course chapter exercise, its finish state shown back on the course; a course essay exercise;
 * my essay homework: finish states, the corrected homework, and handing in homework photos,
 * uploaded through the OSS SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseExerciseTest {

    /**
     * Static because the JUnit class hooks that start and stop it are static; this one server and
     * its data serve every test here.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The URL is read back from the started server rather than fixed, so the property always
        // matches the address it got.
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so later code in the same JVM cannot read the URL of a
        // stopped server.
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void doesAChapterExerciseAndTheCourseShowsItFinished() throws Exception {
        // This login also empties the started-activity queue, so started() below sees only intents
        // from this test's own taps.
        logIn("13800000001", "123456");
        CourseDetailActivity detail = openCourse(101);
        View root = detail.getWindow().getDecorView();
        // await returns a boolean that assertTrue checks, so rows that never arrive from the
        // server fail the test instead of hanging it.
        assertTrue(await(() -> find(root, "行测题型小测") != null));
        assertEquals("未完成", status(root, "行测题型小测"));
        assertEquals("未完成", status(root, "言语理解随堂练"));

        clickRow(find(root, "行测题型小测"));
        // started() removes the intent the row tap queued and checks that it targets
        // AnswerActivity; building from it hands the answer screen what the course passed.
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, started(AnswerActivity.class)).setup().get();
        View page = answer.getWindow().getDecorView();
        choose(answer, 0, "A");   // 3001 right, 3002 left empty
        // Cleared before each of the two taps, hand-in and commit, which come moments apart, so
        // each counts as a fresh tap.
        ButtonClickUtils.clearClickRecord();
        answer.findViewById(R.id.tv_hand_in).performClick();
        assertTrue(await(() -> find(page, "共2题") != null));
        ButtonClickUtils.clearClickRecord();
        answer.findViewById(R.id.btn_commit).performClick();
        // One right out of two gives 1 / 2 = 50.00%, shown to two decimals; the question left
        // empty counts as not right.
        assertTrue(await(() -> find(page, "正确率：50.00%") != null));

        // the course reloads the finish states
        assertTrue(await(() -> "已完成".equals(status(root, "行测题型小测"))));
        // Only the exercise just handed in changes; the course's other exercise keeps its earlier
        // status.
        assertEquals("未完成", status(root, "言语理解随堂练"));
    }

    @Test
    public void opensACourseEssayExerciseWhoseHomeworkNeedsAClass() throws Exception {
        logIn("13800000002", "654321");   // no class in course 102
        CourseEssayActivity essay = openEssayExercise();
        View root = essay.getWindow().getDecorView();
        assertTrue(await(() -> find(root, "2019年省考申论") != null));   // the questions of its two essays
        clickRow(find(root, "2018年国考申论"));
        assertTrue(await(() -> find(root, "网格员") != null));   // its material
        // Back returns to the question list instead of finishing the activity, as the next wait
        // finds the list again in the same window.
        essay.onBackPressed();
        assertTrue(await(() -> find(root, "2019年省考申论") != null));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        essay.findViewById(R.id.my_course).performClick();   // 重新上传: handed in before
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog ends in this refusal toast, not in the photo source chooser the
        // next test reaches after the same steps.
        assertTrue(await(() -> "你还没有加入这门课程的班级，暂时不能提交作业".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void handsInEssayHomeworkPhotos() throws Exception {
        logIn("13800000001", "123456");
        CourseEssayActivity essay = openEssayExercise();
        View root = essay.getWindow().getDecorView();
        assertTrue(await(() -> find(root, "2019年省考申论") != null));
        // Unlike the test above, both camera and storage are granted, and this user gets past the
        // class check to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        essay.findViewById(R.id.my_course).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // sourceChooser returns null until the dialog's view exists, which lets it serve as an
        // await condition.
        assertTrue(await(() -> sourceChooser(essay) != null));   // camera or album
        sourceChooser(essay).getView().findViewById(R.id.tv_pick).performClick();

        // The picker request's own intent is kept because receiveResult matches the result to it.
        Intent pick = shadowOf(essay).getNextStartedActivityForResult().intent;
        byte[] first = "page one".getBytes(StandardCharsets.UTF_8);
        byte[] second = "page two".getBytes(StandardCharsets.UTF_8);
        // Two items in one ClipData stand for picking several photos at once; each Uri from
        // photo() carries the given bytes, which the byte checks below compare against.
        ClipData picked = ClipData.newRawUri("", photo(essay, "p1.jpg", first));
        picked.addItem(new ClipData.Item(photo(essay, "p2.jpg", second)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(essay).receiveResult(pick, Activity.RESULT_OK, result);
        // Idling the main looper runs the work the result posts, so the picked photos are in place
        // before the remark is typed and upload is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) essay.findViewById(R.id.et_content)).setText("第二页字迹较淡");
        essay.findViewById(R.id.btn_upload).performClick();
        assertTrue(await(() -> "作业上传成功".equals(ShadowToast.getTextOfLatestToast())));

        // the earlier hand-in of the exercise now holds the photos, served back by the server
        JsonObject handIn = server.store().byId("essayHandIns", 1);
        // Hand-in 1 is this user's earlier hand-in of the exercise: the typed remark is stored on
        // it, while feedbackRemark stays empty.
        assertEquals("第二页字迹较淡", handIn.get("remark").getAsString());
        assertEquals("", handIn.get("feedbackRemark").getAsString());
        JsonArray urls = handIn.getAsJsonArray("imageUrl");
        assertEquals(2, urls.size());
        // Every URL must start with the local server's oss path for this course, exercise and
        // user.
        String prefix = server.url() + "/oss/gk-homework/course-1/exercise-5021/user-10001/";
        // The loop assumes no order: each stored file must equal one of the two pages.
        for (int i = 0; i < urls.size(); i++) {
            assertTrue(urls.get(i).getAsString(), urls.get(i).getAsString().startsWith(prefix));
            byte[] stored = fetchBytes(urls.get(i).getAsString());
            assertTrue(Arrays.equals(first, stored) || Arrays.equals(second, stored));
        }
        // This then pins the second URL to the second page, so that slot keeps the pick order.
        assertArrayEquals(second, fetchBytes(urls.get(1).getAsString()));
        assertFalse(essay.findViewById(R.id.et_content).isShown());   // back on the question list
    }

    @Test
    public void myHomeworkShowsTheFinishStatusAndTheCorrectedHomework() throws Exception {
        logIn("13800000001", "123456");
        JsonObject purchase = new JsonObject();   // nothing is ever bought here: the test records the purchase
        purchase.addProperty("userId", 10001);
        purchase.addProperty("courseId", 102);
        // Added straight into the store; the store lives for the whole class, so this purchase
        // stays for any test run after this one.
        server.store().list("purchases").add(purchase);
        EssayHomeworkActivity home = Robolectric.buildActivity(EssayHomeworkActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        assertTrue(await(() -> find(root, "申论高分系统班") != null));
        clickRow(find(root, "申论高分系统班"));
        // Waiting for tile 3, the last, means every tile is laid out before backgrounds are read.
        assertTrue(await(() -> tile(home, "3") != null));   // course numbers 1 to 3: 1 and 2 handed in
        // The shadow drawable keeps the resource id it was inflated from, which tells the finished
        // and unfinished shapes apart.
        assertEquals(R.drawable.shape_homework_finished, shadowOf(tile(home, "2").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_homework_unfinished, shadowOf(tile(home, "3").getBackground()).getCreatedFromResId());

        tile(home, "2").performClick();
        assertTrue(await(() -> find(root, "对策与问题对应得好") != null));   // the teacher's correction
        assertNotNull(find(root, "对策建议题"));
    }

    /** The course 102's essay exercise of its free first course number, opened from the course. */
    private static CourseEssayActivity openEssayExercise() throws InterruptedException {
        CourseDetailActivity detail = openCourse(102);
        View root = detail.getWindow().getDecorView();
        assertTrue(await(() -> find(root, "归纳概括试练") != null));
        // Emptied first, so the peek below can only see the intent this row tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickRow(find(root, "归纳概括试练"));
        // The start is awaited rather than read straight after the tap; peek leaves the intent
        // queued for started() to take.
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(CourseEssayActivity.class, started(CourseEssayActivity.class)).setup().get();
    }

    /**
     * Finds the photo source chooser by content, the DialogFragment whose view holds tv_pick, not
     * by class or tag; null while none has a view yet.
     */
    private static DialogFragment sourceChooser(CourseEssayActivity essay) {
        for (Fragment f : essay.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.tv_pick) != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The course-number tile of the finish status page, or null. */
    private static View tile(EssayHomeworkActivity home, String courseNum) {
        ViewGroup tiles = home.findViewById(R.id.flexBoxLayout);
        // A null container, as before the page is laid out, makes the loop run zero times and the
        // method return null.
        for (int i = 0; tiles != null && i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (courseNum.equals(((TextView) tile.findViewById(R.id.tv_course_num)).getText().toString())) {
                // Returns the rl child, the view whose background shows the finish state, not the
                // tile itself.
                return tile.findViewById(R.id.rl);
            }
        }
        return null;
    }

    /**
     * Takes the next started intent off the application's queue and fails unless it exists and
     * targets the given class; each call moves one step along the queue.
     */
    private static Intent started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * After the shared login, the click record and started queue are emptied so nothing left there
     * is mistaken for the test's own taps and screens.
     */
    private static void logIn(String mobile, String password) throws InterruptedException {
        UiTestSupport.logIn(mobile, password);
        ButtonClickUtils.clearClickRecord();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The 已完成 / 未完成 of the exercise row with that title. */
    private static String status(View root, String title) {
        View row = find(root, title);
        // find gives the title's own view; the loop climbs parents until one contains tv_status,
        // the row, and ends with null at the top of the tree, which is also what a missing title
        // returns.
        while (row != null && row.findViewById(R.id.tv_status) == null) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }
}
