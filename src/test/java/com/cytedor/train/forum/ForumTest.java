/*
 * Robolectric UI tests cover the forum against one LocalServer per class, reached through the
 * train.server property. The list is read before and after publishing. ForumCommentActivity is
 * built with or without a photos extra, and its send button is checked for text and login. A row
 * tap opens a comment dialog. The title bar's plus button starts either the editor or
 * SelectPhotoActivity, whose result is passed on to the editor. The photo helper writes small JPEG
 * files into the app cache so paths can be handed between screens and uploaded.
 */
package com.cytedor.train.forum;

import static com.cytedor.train.UiTestSupport.awaitExactText;
import static com.cytedor.train.UiTestSupport.awaitToastText;
import static com.cytedor.train.UiTestSupport.clickRow;
import static com.cytedor.train.UiTestSupport.host;
import static com.cytedor.train.UiTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.SelectPhotoActivity;
import com.google.gson.JsonArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** The forum's posts, choosing photos, writing a post with photos, and commenting on a post. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    /**
     * One server for all tests, so posts published here stay in its store for the later tests of
     * the class.
     */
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
    public void listsPostsAndPublishesOneWithPhotos() throws Exception {
        // Reading the list needs no login; logIn comes later, before publishing.
        View root = openList();
        assertTrue(awaitExactText(root, "张同学"));
        assertTrue(awaitExactText(root, "申论归纳概括题总结：先找关键词，再分类合并，最后规范表述。"));
        // The 李同学 post is checked through the adapter rather than by its text on screen.
        assertTrue(authorsOf(root).contains("李同学"));

        logIn();
        // as PluginLauncher.openPostEditor opens the editor with the photos chosen
        ArrayList<String> photos = new ArrayList<>();
        // Two distinct files, each path passed in the photos extra as the editor receives it.
        photos.add(photo("a.jpg", Color.RED));
        photos.add(photo("b.jpg", Color.BLUE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumCommentActivity.class)
                .putStringArrayListExtra("photos", photos);
        ForumCommentActivity editor = Robolectric.buildActivity(ForumCommentActivity.class, intent).setup().get();
        // A non-empty photos list makes the photo grid visible; with no extra it stays GONE, as
        // the next test checks.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.recycler_view).getVisibility());
        ((EditText) editor.findViewById(R.id.input)).setText("晒一下今天的笔记");
        editor.findViewById(R.id.comment_send).performClick();
        assertEquals("发表成功", awaitToastText("发表成功"));
        // A successful post closes the editor.
        assertTrue(editor.isFinishing());

        root = openList();
        assertTrue(awaitExactText(root, "晒一下今天的笔记"));
        // The newest post is the last element of the forumPosts store, and it must hold two image
        // URLs, one per uploaded file.
        JsonArray posts = server.store().list("forumPosts");
        JsonArray imgs = posts.get(posts.size() - 1).getAsJsonObject().getAsJsonArray("imgs");
        assertEquals(2, imgs.size());
        // The first image URL must answer 200 with a body of at least one byte; read returns -1 on
        // an empty stream.
        HttpURLConnection photo = (HttpURLConnection) new URL(imgs.get(0).getAsString()).openConnection();
        try (InputStream in = photo.getInputStream()) {
            assertEquals(200, photo.getResponseCode());
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void textPostNeedsTextAndALogin() throws Exception {
        // Both token and user id are blanked, so the send fails on login and not on text.
        Global.putString("accessToken", "");
        Global.putString("userId", "");
        ForumCommentActivity editor = Robolectric.buildActivity(ForumCommentActivity.class).setup().get();
        TextView send = (TextView) editor.findViewById(R.id.comment_send);
        // No photos extra, so the photo grid is hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.recycler_view).getVisibility());
        assertFalse(send.isClickable());
        ((EditText) editor.findViewById(R.id.input)).setText("   ");
        // Three spaces still leave the send button unclickable, so text of only spaces counts as
        // empty.
        assertFalse(send.isClickable());
        ((EditText) editor.findViewById(R.id.input)).setText("有人一起备考吗");
        // Real text makes it clickable.
        assertTrue(send.isClickable());
        send.performClick();
        assertEquals("登录失效", awaitToastText("登录失效"));
        // A failed send keeps the editor open, so the same text can be sent again after logging in
        // without retyping.
        assertFalse(editor.isFinishing());

        logIn();
        send.performClick();
        assertEquals("发表成功", awaitToastText("发表成功"));
        // The new post appears in a freshly hosted list.
        assertTrue(awaitExactText(openList(), "有人一起备考吗"));
    }

    @Test
    public void aTapOnAPostCommentsOnIt() throws Exception {
        logIn();
        View root = openList();
        assertTrue(awaitExactText(root, "张同学"));
        // the first post
        clickRow(root, 2);
        // The comment input is in the latest dialog shown; its input_sure button sends the text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("多做专项练习");
        dialog.findViewById(R.id.input_sure).performClick();
        assertEquals("评论成功", awaitToastText("评论成功"));
        // The comment shows in the list prefixed with a name and a colon.
        assertTrue(awaitExactText(root, "张同学: 多做专项练习"));
    }

    @Test
    public void thePlusButtonOpensThePhotoSheetAndTheEditor() throws Exception {
        TabHostActivity host = host(ForumTabFragment.class);
        assertEquals("论坛", ((TextView) host.findViewById(R.id.title_bar_title)).getText().toString());
        // The plus button is visible on the forum tab's title bar, titled 论坛.
        View plus = host.findViewById(R.id.title_bar_plus);
        assertEquals(View.VISIBLE, plus.getVisibility());

        // a long press: a post without photos
        plus.performLongClick();
        // The long press starts the editor directly, and no photos extra is set.
        Intent editor = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumCommentActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(null, editor.getStringArrayListExtra("photos"));

        // a tap: the photo sheet for several photos; what it hands back goes to the editor
        plus.performClick();
        // A tap starts SelectPhotoActivity for a result, with the android_multiple_images_selector
        // extra set to its own key.
        ShadowActivity.IntentForResult sheet = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SelectPhotoActivity.class.getName(), sheet.intent.getComponent().getClassName());
        assertEquals("android_multiple_images_selector", sheet.intent.getStringExtra("android_multiple_images_selector"));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("d.jpg", Color.YELLOW));
        // receiveResult delivers RESULT_OK with the SELECTED_PHOTOS list to the host, which must
        // then start the editor with an equal list under photos.
        shadowOf(host).receiveResult(sheet.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        editor = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumCommentActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getStringArrayListExtra("photos"));
    }

    @Test
    public void thePhotoSheetHandsBackThePhotosPicked() throws Exception {
        // as ForumTabFragment's plus button opens it, for several photos
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPhotoActivity.class)
                .putExtra("android_multiple_images_selector", "android_multiple_images_selector");
        // The pick button starts an ACTION_GET_CONTENT request for a result.
        SelectPhotoActivity sheet = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
        sheet.findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        String picked = photo("c.jpg", Color.GREEN);
        // The picked file comes back as a file Uri; the sheet must return it as the plain absolute
        // path that the photo helper produced.
        shadowOf(sheet).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked))));
        // Idling the main looper lets the sheet handle the result and finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertEquals(picked, shadowOf(sheet).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS").get(0));
    }

    private static View openList() {
        // Each call hosts the forum tab in a new activity, so the list is loaded afresh.
        return host(ForumTabFragment.class).getWindow().getDecorView();
    }

    /** The authors of the posts the list holds, also those below the screen's end. */
    private static java.util.List<String> authorsOf(View root) {
        // The ListView sits inside depth_list under the platform list id.
        android.widget.ListAdapter adapter = ((android.widget.ListView) root.findViewById(R.id.depth_list)
                .findViewById(android.R.id.list)).getAdapter();
        java.util.List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items that are not ForumModel are skipped.
            if (adapter.getItem(i) instanceof com.cytedor.train.model.ForumModel) {
                names.add(((com.cytedor.train.model.ForumModel) adapter.getItem(i)).getNickName());
            }
        }
        return names;
    }

    private static String photo(String name, int color) throws Exception {
        // A 40 by 30 ARGB_8888 bitmap filled with one colour, compressed as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Files live in the app cache dir; reusing a name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The absolute path is what the editor's photos extra and SELECTED_PHOTOS carry.
        return file.getAbsolutePath();
    }

}
