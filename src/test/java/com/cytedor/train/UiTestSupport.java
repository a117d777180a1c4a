package com.cytedor.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.QuestionFragment;
import com.cytedor.train.questionbank.coursedetail.CourseDetailActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.LoginActivity;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.wrongtopic.WrongTopicDetailActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** What the Robolectric tests share: logging in, idling the main looper until something holds, finding texts, clicking. */
public final class UiTestSupport {

    /** Views whose own visibility is VISIBLE, whatever their parents' (View::isShown asks the parents too). */
    public static final Predicate<View> VISIBLE = v -> v.getVisibility() == View.VISIBLE;

    private UiTestSupport() {
    }

    /** Connects FileDownloader's service as Android would, on a device with free space (Robolectric has none). */
    public static void connectFileDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), binder);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    /** Points train.server at a port where no server listens, so every request fails to connect. */
    public static void serverOutOfReach() throws IOException {
        LocalServer gone = new LocalServer().start(0);
        System.setProperty("train.server", gone.url());
        gone.stop();
    }

    /** Logs in through LoginActivity as the seeded user 13800000001 / 123456. */
    public static void logIn() throws InterruptedException {
        logIn("13800000001", "123456");
    }

    /** Logs in through LoginActivity, as a user does, and waits for Global's accessToken. */
    public static void logIn(String mobile, String password) throws InterruptedException {
        Global.putString("accessToken", "");   // a token of an earlier test's server is no longer known
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_userid)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> !Global.getString("accessToken").isEmpty()));
    }

    /** Idles the main looper until the condition holds, for about 3 s (300 tries 10 ms apart); whether it held. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        return idleUntil(300, 10, condition);
    }

    /** Idles the main looper until the condition holds, at most tries times pauseMillis apart; whether it held. */
    public static boolean idleUntil(int tries, long pauseMillis, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(pauseMillis);
        }
        return false;
    }

    /** Idles the main looper until the condition holds, for about 10 s (1000 tries 10 ms apart); whether it held. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        return idleUntil(1000, 10, condition);
    }

    /** Sends a request through the app's client and idles the main looper until its callback has the reply. */
    public static String request(Consumer<StringCallback> call) throws InterruptedException {
        String[] reply = new String[1];
        call.accept(new StringCallback() {
            @Override
            public void onError(Call c, Exception e) {
                reply[0] = "error " + e;
            }

            @Override
            public void onResponse(String response) {
                reply[0] = response;
            }
        });
        idleUntil(() -> reply[0] != null);
        assertNotNull(reply[0]);
        return reply[0];
    }

    /** Hands in an answer sheet through RemoteApiClient.examinSubmit and checks that the server took it; its reply. */
    public static JSONObject handIn(String json) throws InterruptedException, JSONException {
        JSONObject reply = new JSONObject(request(cb -> RemoteApiClient.examinSubmit(json, cb)));
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        return reply;
    }

    /** The first TextView under v whose text passes match, looking only into views that pass walk; or null. */
    public static TextView findText(View v, Predicate<View> walk, Predicate<String> match) {
        if (!walk.test(v)) {
            return null;
        }
        if (v instanceof TextView && match.test(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), walk, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first TextView under v, shown or not, whose text is exactly text; or null. */
    public static TextView textView(View v, String text) {
        return findText(v, any -> true, text::equals);
    }

    /** Whether a TextView under v, shown or not, has exactly the text. */
    public static boolean hasText(View v, String text) {
        return textView(v, text) != null;
    }

    /** Whether a TextView under v, looking only into views that pass walk, contains text. */
    public static boolean shows(View v, Predicate<View> walk, String text) {
        return findText(v, walk, s -> s.contains(text)) != null;
    }

    /** Whether a shown TextView under v contains text. */
    public static boolean shows(View v, String text) {
        return shows(v, View::isShown, text);
    }

    /** The first shown TextView under v that contains text; or null. */
    public static TextView find(View v, String text) {
        return findText(v, View::isShown, s -> s.contains(text));
    }

    /** Idles the main looper (about 3 s) until a shown TextView under root contains text. */
    public static boolean awaitText(View root, String text) throws InterruptedException {
        return awaitText(root, View::isShown, text);
    }

    /** Idles the main looper (about 3 s) until a TextView under root, among views that pass walk, contains text. */
    public static boolean awaitText(View root, Predicate<View> walk, String text) throws InterruptedException {
        return idleUntil(() -> shows(root, walk, text));
    }

    /** Idles the main looper until a shown TextView under root contains text, at most tries times 10 ms apart. */
    public static boolean awaitText(View root, String text, int tries) throws InterruptedException {
        return idleUntil(tries, 10, () -> shows(root, text));
    }

    /** Idles the main looper (about 3 s) until a TextView under root, shown or not, has exactly the text. */
    public static boolean awaitExactText(View root, String text) throws InterruptedException {
        return idleUntil(() -> hasText(root, text));
    }

    /** Idles the main looper (about 3 s) until the activity's view with that id is shown. */
    public static boolean awaitShown(Activity activity, int id) throws InterruptedException {
        return idleUntil(() -> activity.findViewById(id).isShown());
    }

    /** Idles the main looper (about 3 s) until the latest toast is text. */
    public static boolean awaitToast(String text) throws InterruptedException {
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Idles the main looper (about 3 s) until the latest toast is text; the latest toast's text. */
    public static String awaitToastText(String text) throws InterruptedException {
        return awaitToast(text) ? text : ShadowToast.getTextOfLatestToast();
    }

    /** Idles the main looper (about 3 s) until the WebView has loaded url. */
    public static boolean awaitUrl(WebView webView, String url) throws InterruptedException {
        return idleUntil(() -> url.equals(shadowOf(webView).getLastLoadedUrl()));
    }

    /** Idles the main looper (about 3 s) until the WebView has loaded a page, and once more for the calls after it; its url. */
    public static String awaitLoad(WebView webView) throws InterruptedException {
        idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Idles the main looper (about 10 s) until the activity starts another screen; the Intent it started. */
    public static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue("no screen started", await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The text of the TextView with that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource the detail page's collect button shows. */
    public static int iconOf(Activity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.collect)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the activity's comment dialog (rl_comment), types text and sends it. */
    public static void comment(Activity activity, String text) {
        activity.findViewById(R.id.rl_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.findViewById(R.id.input_sure).performClick();
    }

    /** Opens the fragment in TabHostActivity, as the app's screens start it. */
    public static TabHostActivity host(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("className", fragment.getName());
        return Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
    }

    /** Opens the course's detail, as ActivityFacade.gotoCourseDetailActivity starts it. */
    public static CourseDetailActivity openCourse(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("course_name", "1");
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    /** Opens the "me" tab, taps the entry and returns the TabHostActivity it starts, which shows fragmentClass. */
    public static TabHostActivity openFromMe(int entryId, String fragmentClass) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(entryId).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(fragmentClass, next.getStringExtra("className"));
        return Robolectric.buildActivity(TabHostActivity.class, next).setup().get();
    }

    /** Taps the category row (ll_title) with that title under root and opens the question screen it starts. */
    public static WrongTopicDetailActivity openCategory(View root, String title) {
        View row = find(root, title);
        while (row.getId() != R.id.ll_title) {
            row = (View) row.getParent();
        }
        ButtonClickUtils.clearClickRecord();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WrongTopicDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WrongTopicDetailActivity.class, next).setup().get();
    }

    /** Taps the options with those keys on the question page of that position, each once it is there (about 10 s). */
    public static void choose(AnswerActivity answer, int position, String keys) throws InterruptedException {
        for (char key : keys.toCharArray()) {
            LinearLayout[] row = new LinearLayout[1];
            assertTrue("option " + key + " of question " + position,
                    await(() -> (row[0] = optionRow(answer, position, String.valueOf(key))) != null));
            row[0].performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The option row with that key on the question page of that position; or null. */
    public static LinearLayout optionRow(AnswerActivity answer, int position, String key) {
        for (Fragment page : answer.getAnswerFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof QuestionFragment && page.getView() != null
                    && page.getArguments().getInt(QuestionFragment.POSITION) == position) {
                ViewGroup container = page.getView().findViewById(R.id.ll_container);
                for (int j = 1; j < container.getChildCount(); j++) {
                    LinearLayout row = (LinearLayout) container.getChildAt(j);
                    if (key.equals(((TextView) row.getChildAt(0)).getText().toString())) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    /** Idles (about 3 s) until a shown TextView under root contains text, clicks it or the first clickable view holding it, and idles. */
    public static void click(View root, String text) throws InterruptedException {
        assertTrue(text, awaitText(root, text));
        View v = find(root, text);
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertTrue("clickable " + text, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view (or the row holding it) and returns the screen it started. */
    public static Intent click(View v) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // drop earlier starts
        }
        clickRow(v);
        Intent next = app.getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Clicks the view (or the row holding it) past the double-click guard and idles the main looper. */
    public static void clickRow(View v) {
        ButtonClickUtils.clearClickRecord();
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the position-th row (row 0 is the refresh header) of the depth list under root; the screen it started. */
    public static Intent clickRow(View root, int position) {
        ListView list = (ListView) root.findViewById(R.id.depth_list).findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page at url, as text. */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The page the WebView loaded last, fetched with the headers it sent. */
    public static String fetch(WebView webView) throws IOException {
        ShadowWebView shadow = shadowOf(webView);
        HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> header : shadow.getLastAdditionalHttpHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try (Scanner scanner = new Scanner(connection.getInputStream(), StandardCharsets.UTF_8.name())) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** The page at url, as bytes. */
    public static byte[] fetchBytes(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Writes the bytes to a file of that name in the activity's cache, as a picked photo; its Uri. */
    public static Uri photo(Activity activity, String name, byte[] bytes) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return Uri.fromFile(file);
    }
}
