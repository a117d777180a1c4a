/*
 * main starts LocalServer, publishes its address as the train.server system property, runs the
 * nested Session through JUnitCore, and then stops the server and exits with the result. Session
 * starts the launcher activity and follows at most five activities the app opens by itself. It
 * waits about three seconds for replies, then lays out and draws the window and saves the PNG (the
 * path can be overridden with the launch.out property). Finally it prints the shown texts
 * depth-first.
 */
package com.cytedor.train;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cytedor.train.server.LocalServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the local server, then the app the way a launcher would (MAIN/LAUNCHER intent from the
 * manifest), with Robolectric as the Android host, writes a PNG of the window and prints the visible texts.
 *   mvn -q test-compile exec:exec@launch        (PNG: target/screenshot.png)
 * Not a unit test: surefire's default includes (*Test, Test*, *Tests, *TestCase) skip it.
 */
public final class LaunchApp {

    public static void main(String[] args) throws Exception {
        // the local replacement of the app's server; the app finds it through train.server
        LocalServer server = new LocalServer().start(0);
        // Set before Session runs, so the app sees the address once it is launched inside
        // Robolectric.
        System.setProperty("train.server", server.url());
        System.out.println("server:      " + server.url());
        // Running through JUnitCore lets RobolectricTestRunner build the Android environment;
        // failures are printed to stderr below.
        Result result = new JUnitCore().run(Session.class);
        server.stop();
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The exit code is 0 on success and 1 if Session failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics make draw produce real pixels. The qualifiers fix the screen at 360x640dp
     * xhdpi, which is 720x1280 pixels at density 2.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Session {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            System.out.println("application: " + context.getClass().getName());
            System.out.println("launching:   " + intent.getComponent().flattenToShortString());

            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and making it visible.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // follow the screens the app opens by itself (the welcome screen opens the main one)
            for (int i = 0; i < 5; i++) {
                // Advancing the paused main looper by 5 seconds lets delayed posts run, such as a
                // welcome screen's timer.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                // The shadow only records started activities, so each one is built here by hand;
                // the loop stops when nothing was started or the intent names no component.
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                System.out.println("opened:      " + next.getComponent().flattenToShortString());
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // let the server's replies arrive
            for (int i = 0; i < 30; i++) {
                // Real sleeps give background replies time to post back, and idle() then runs
                // them: 30 × 100 ms is about 3 seconds.
                Thread.sleep(100);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }

            View root = activity.getWindow().getDecorView();
            int w = context.getResources().getDisplayMetrics().widthPixels;
            int h = context.getResources().getDisplayMetrics().heightPixels;
            // The decor view is measured and laid out at the full screen size (720x1280 here) so
            // that draw covers the whole bitmap.
            root.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(h, EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));

            File png = new File(System.getProperty("launch.out", "target/screenshot.png"));
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot:  " + png.getAbsolutePath() + " (" + w + "x" + h + ")");
            System.out.println("visible texts:");
            printTexts(root);
        }

        private static void printTexts(View v) {
            // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
            // skipped entirely.
            if (!v.isShown()) return;
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                if (t != null && t.length() > 0) System.out.println("  " + t);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
            }
        }
    }
}
