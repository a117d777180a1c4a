/*
 * Sends feedback against a fresh local server built for each test, logged in as user 10001. The
 * first test sends text alone, after a failed send, and checks the stored record. The second test
 * picks two photos, uploads them and checks that the record names both object keys, joined by "@",
 * in the order they were picked. The third test makes the upload token request fail, then be
 * refused, then removes one photo file, so that only the photo that uploaded is named.
 */
package com.cytedor.train.settings;

import static com.cytedor.train.UiTestSupport.await;
import static com.cytedor.train.UiTestSupport.awaitToast;
import static com.cytedor.train.UiTestSupport.fetchBytes;
import static com.cytedor.train.UiTestSupport.idleUntil;
import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.photo;
import static com.cytedor.train.UiTestSupport.serverOutOfReach;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.coursedetail.ui.EssayPhotoUploadLoadingDialogFragment;
import com.cytedor.train.server.LocalServer;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Send feedback, the text alone, and with photos uploaded through the OSS SDK. */
@RunWith(RobolectricTestRunner.class)
public class AddFeedbackActivityTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void sendsTheFeedbackOfTheLoggedInUser() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFeedbackActivity.class);
        AddFeedbackActivity feedback = Robolectric.buildActivity(AddFeedbackActivity.class, intent).setup().get();
        feedback.findViewById(R.id.send_feedback).performClick();   // nothing written yet
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.add_feedback)).setText("视频播放时偶尔卡顿");
        serverOutOfReach();   // a send that fails closes the upload dialog for another try
        feedback.findViewById(R.id.send_feedback).performClick();
        assertTrue(awaitToast("网络异常"));
        // After the failure the loading dialog must leave, so a new tap can send again.
        assertTrue(idleUntil(() -> noLoadingDialog(feedback)));
        // Pointing the property back at the server makes the next tap succeed.
        System.setProperty("train.server", server.url());
        feedback.findViewById(R.id.send_feedback).performClick();
        assertTrue(await(feedback::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // The first stored feedback is the only one, since this test's server starts empty.
        JsonObject sent = server.store().list("feedbacks").get(0).getAsJsonObject();
        assertEquals("视频播放时偶尔卡顿", sent.get("description").getAsString());
        // The logged-in user's id is sent twice: as the link string and as the numeric userId.
        assertEquals("10001", sent.get("link").getAsString());
        assertEquals(10001, sent.get("userId").getAsInt());
    }

    @Test
    public void sendsFeedbackWithPhotos() throws Exception {
        logIn();
        AddFeedbackActivity feedback = Robolectric.buildActivity(AddFeedbackActivity.class).setup().get();
        byte[] first = "first photo".getBytes(StandardCharsets.UTF_8);
        byte[] second = "second photo".getBytes(StandardCharsets.UTF_8);
        pickPhotos(feedback, first, second);

        ((EditText) feedback.findViewById(R.id.add_feedback)).setText("截图里的题目解析打不开");
        feedback.findViewById(R.id.send_feedback).performClick();
        assertTrue(await(feedback::isFinishing));
        JsonObject sent = server.store().list("feedbacks").get(0).getAsJsonObject();
        // The img field holds the uploaded object keys joined by "@"; two photos give two keys.
        String[] keys = sent.get("img").getAsString().split("@");
        assertEquals(2, keys.length);
        for (String key : keys) {   // each named photo is served back by the server
            // Each key is stored under the user's folder and ends in .jpg; the key is also the
            // failure message.
            assertTrue(key, key.startsWith("user-feedback/10001/") && key.endsWith(".jpg"));
            // The object is fetched back from the server's gk-user OSS path to compare its bytes.
            byte[] stored = fetchBytes(server.url() + "/oss/gk-user/" + key);
            assertTrue(Arrays.equals(first, stored) || Arrays.equals(second, stored));
        }
        // The second key holds the second photo, so the keys keep the order the photos were picked
        // in.
        assertArrayEquals(second, fetchBytes(server.url() + "/oss/gk-user/" + keys[1]));
    }

    @Test
    public void aFailedOrRefusedTokenRequestEndsTheUploadAndAPhotoThatDidNotUploadIsNotNamed() throws Exception {
        logIn();
        AddFeedbackActivity feedback = Robolectric.buildActivity(AddFeedbackActivity.class).setup().get();
        byte[] first = "first photo".getBytes(StandardCharsets.UTF_8);
        pickPhotos(feedback, first, "second photo".getBytes(StandardCharsets.UTF_8));
        ((EditText) feedback.findViewById(R.id.add_feedback)).setText("第二张截图没有传上去");
        serverOutOfReach();   // the token request fails
        feedback.findViewById(R.id.send_feedback).performClick();
        // The failed token request ends the upload with this toast.
        assertTrue(awaitToast("网络异常，请检查网络后重试"));
        assertTrue(idleUntil(() -> noLoadingDialog(feedback)));

        System.setProperty("train.server", server.url());
        String token = Global.getString("accessToken");
        Global.putString("accessToken", "expired");   // the server refuses the token request (status 3)
        feedback.findViewById(R.id.send_feedback).performClick();
        // A refused token request also ends the upload; only the dialog's closing is awaited here.
        assertTrue(idleUntil(() -> noLoadingDialog(feedback)));
        // The real token is restored so the last try can get an upload token.
        Global.putString("accessToken", token);
        new File(feedback.getCacheDir(), "b.jpg").delete();   // the second photo can no longer upload
        feedback.findViewById(R.id.send_feedback).performClick();
        assertTrue(await(feedback::isFinishing));
        String[] keys = server.store().list("feedbacks").get(0).getAsJsonObject().get("img").getAsString().split("@");
        // A single key shows that the photo which failed to upload is left out of the feedback.
        assertEquals(1, keys.length);
        assertArrayEquals(first, fetchBytes(server.url() + "/oss/gk-user/" + keys[0]));
    }

    /**
     * True when no upload-loading dialog fragment is attached to the activity.
     */
    private static boolean noLoadingDialog(AddFeedbackActivity feedback) {
        return feedback.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof EssayPhotoUploadLoadingDialogFragment);
    }

    /** Picks two photos through the add cell, as the picker hands them back. */
    private static void pickPhotos(AddFeedbackActivity feedback, byte[] first, byte[] second) throws Exception {
        RecyclerView grid = feedback.findViewById(R.id.recycler_view);
        // With nothing picked yet, position 0 holds the add cell.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();   // the add cell
        // The picker is opened for a result and must allow picking more than one item.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The picked files travel as ClipData, the first item with an empty label and the second
        // added after it, as a multi-pick returns them.
        ClipData picked = ClipData.newRawUri("", photo(feedback, "a.jpg", first));
        picked.addItem(new ClipData.Item(photo(feedback, "b.jpg", second)));
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivers the pick as the activity's result for the picker request.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(3, grid.getAdapter().getItemCount());   // two photos and the add cell
    }
}
