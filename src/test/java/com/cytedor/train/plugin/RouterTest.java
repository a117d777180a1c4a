/*
 * Checks route strings against the plugin definitions that PluginManager syncs before each test.
 * It covers NATIVE routes to TabHostActivity or MainActivity, OUTSIDE routes to an installed app
 * or its download address, and HTML5 routes that build a URL. It also checks the toast for each
 * bad route and the detail screens PluginLauncher opens by content type. Started activities are
 * read from the application's shadow queue, and toasts from ShadowToast. The local server's
 * address reaches the app through the "train.server" system property.
 */
package com.cytedor.train.plugin;

import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.cytedor.train.MainActivity;
import com.cytedor.train.R;
import com.cytedor.train.audio.AudioDetailActivity;
import com.cytedor.train.depth.DepthDetailActivity;
import com.cytedor.train.document.DocumentDetailActivity;
import com.cytedor.train.event.EventDetailActivity;
import com.cytedor.train.exam.ExamDetailActivity;
import com.cytedor.train.home.HomeFragment;
import com.cytedor.train.info.InfoDetailActivity;
import com.cytedor.train.live.LiveDetailActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.settings.MyFragment;
import com.cytedor.train.util.PluginLauncher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * Route strings ("plugin://id?...", "widget://id?...") open the native screen or the
 * outside app of the plugin definitions that PluginManager keeps; util.PluginLauncher opens the
 * old detail screens by content type.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private static LocalServer server;
    /**
     * The outside app's download address is URL-encoded into its plugin uri below, and must come
     * back decoded as the ACTION_VIEW data.
     */
    private static final String DOWNLOAD = "https://apps.example/exam.apk";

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

    /**
     * Runs before each test, so every test starts with the same four definitions.
     */
    @Before
    public void defineThePlugins() throws Exception {
        // One definition per case below: home routes fine, live has no page to map to, examApp is
        // an outside app with a download query, and broken has a relative uri that is refused.
        JSONArray plugins = new JSONArray()
                .put(plugin("home", "首页", "NATIVE", "native://home", null))
                .put(plugin("live", "直播", "NATIVE", "native://live", null))
                .put(plugin("examApp", "题库", "OUTSIDE",
                        "native://com.example.exam?download=" + URLEncoder.encode(DOWNLOAD, "UTF-8"), null))
                .put(plugin("broken", "坏地址", "HTML5", "plugins/page.html", null));
        // The tests treat a return of 0 as a successful sync.
        assertEquals(0, PluginManager.syncPluginsDefine(new JSONObject().put("plugins", plugins)));
    }

    @Test
    public void routesOpenTheNativeScreenAndTheOutsideApp() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // native: the mapped fragment, hosted by TabHostActivity, with the route's parameters
        Router.route("plugin://home?from=banner");
        Intent nativeScreen = app.getNextStartedActivity();
        assertEquals(TabHostActivity.class.getName(), nativeScreen.getComponent().getClassName());
        assertEquals(HomeFragment.class.getName(), nativeScreen.getStringExtra("className"));
        // The route's query parameter "from" becomes an extra, and the plugin id is passed as
        // "pluginId".
        assertEquals("banner", nativeScreen.getStringExtra("from"));
        assertEquals("home", nativeScreen.getStringExtra("pluginId"));
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, nativeScreen).setup().get();
        // Building the host from that intent must place HomeFragment in its tab_host container.
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.tab_host) instanceof HomeFragment);

        // outside app, not installed: its download address
        Router.route("plugin://examApp");
        Intent download = app.getNextStartedActivity();
        // With the package not installed, the route views the decoded download address.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(DOWNLOAD, download.getDataString());
    }

    @Test
    public void badRoutesAreToldAndOpenNothing() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each case pairs a route with the toast expected for it, and none of them may start
        // anything.
        String[][] cases = {
                {null, "路由地址为空"},
                {"http://x/home", "路由地址不合法"},
                {"plugin://?a=1", "插件ID为空"},
                {"plugin://nothing", "插件不存在"},
                {"plugin://broken", "插件地址不合法"},
                {"plugin://live", "找不到页面：live"},
        };
        for (String[] c : cases) {
            Router.route(c[0]);
            // Idles the main looper so a toast posted for later is shown before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The route is the assertion message, so a failure names its case; the null route
            // prints as "null".
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity also takes the intent off the queue, so a start from one case
            // cannot show up in the next.
            assertNull(c[0], app.getNextStartedActivity());
        }

        // a widget id nobody defined: nothing, silently
        ShadowToast.reset();
        // The reset above makes the zero toast count cover this route only.
        Router.route("widget://nothing?id=1");
        assertNull(app.getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());

        // the outside app once installed: it is started instead of its download
        PackageInfo exam = new PackageInfo();
        exam.packageName = "com.example.exam";
        // Installing the package alone is not enough: a main activity with a MAIN and LAUNCHER
        // filter is also registered, so the package manager can resolve a launch intent for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(exam);
        ComponentName main = new ComponentName("com.example.exam", "com.example.exam.MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        Router.route("plugin://examApp");
        Intent started = app.getNextStartedActivity();
        assertEquals(main, started.getComponent());
        // Not ACTION_VIEW, so it is the launch and not the download page.
        assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
    }

    @Test
    public void pluginLauncherOpensTheDetailScreenOfEachType() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each content type maps to one detail screen, and id 7 must arrive as the "id" extra.
        Object[][] cases = {
                {"live", LiveDetailActivity.class}, {"depth", DepthDetailActivity.class},
                {"article", InfoDetailActivity.class}, {"activity", EventDetailActivity.class},
                {"exam", ExamDetailActivity.class}, {"material", DocumentDetailActivity.class},
                {"audio", AudioDetailActivity.class},
        };
        for (Object[] c : cases) {
            PluginLauncher.launch((String) c[0], 7);
            Intent detail = app.getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), detail.getComponent().getClassName());
            assertEquals(7, detail.getIntExtra("id", 0));
        }
        PluginLauncher.launch("bbs", 7);
        PluginLauncher.launch(null, 7);
        // One null check covers both calls: either of them starting a screen would leave an intent
        // on the queue.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void theMyRouteOpensMainActivitysMyTab() throws Exception {
        logIn();
        // Defines a "my" plugin for this test.
        assertEquals(0, PluginManager.syncPluginsDefine(new JSONObject().put("plugins",
                new JSONArray().put(plugin("my", "我的", "NATIVE", "native://my", null)))));
        Router.route("plugin://my");
        Intent my = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Unlike the home route, this one starts MainActivity, which must show MyFragment in its
        // realtabcontent container.
        assertEquals(MainActivity.class.getName(), my.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, my).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof MyFragment);
    }

    @Test
    public void anHtml5RouteKeepsAnEncodedValueWhole() throws Exception {
        assertEquals(0, PluginManager.syncPluginsDefine(new JSONObject().put("plugins",
                new JSONArray().put(plugin("page", "页面", "HTML5", "http://pages/p.html", null)))));
        Bundle bundle = new Bundle();
        // PluginRouter.route fills the given bundle, and the built address is read from its "URL"
        // entry.
        PluginRouter.route("plugin://page?q=a%26b%3Dc%23d", bundle);
        String url = bundle.getString("URL");
        // %26, %3D and %23 must stay encoded, so the &, = and # in the value are not taken as new
        // parameters or a fragment; the URL is the failure message.
        assertTrue(url, url.startsWith("http://pages/p.html?") && url.contains("q=a%26b%3Dc%23d"));
    }

    /**
     * Builds one plugin definition, with the availability flag set true under the key "avaliable".
     * "ext" is added only when given, and every call here passes null.
     */
    private static JSONObject plugin(String id, String name, String type, String uri, String ext) throws Exception {
        JSONObject o = new JSONObject().put("id", id).put("name", name).put("type", type).put("uri", uri)
                .put("avaliable", true);
        return ext == null ? o : o.put("ext", ext);
    }
}
