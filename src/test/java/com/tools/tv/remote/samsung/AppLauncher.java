/*
 * Runs the app's launch path once and prints what the user would see. TvStandIn and the HTTP
 * server of AdConfigStandIn start for the class, and SSDP discovery is pointed at TvStandIn. The
 * launcher intent then starts SplashActivity; once the splash starts its next screen, that screen
 * is built and its visible texts are walked and printed.
 */
package com.tools.tv.remote.samsung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.AdConfigStandIn;
import standin.TvStandIn;

/**
 * Starts the app as Android starts it, under Robolectric, with the stand-ins of stubs/: the
 * application and its launcher activity; lets the splash run out and prints the screen it
 * reached. Not a test: mvn -q test -Dtest=AppLauncher -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppLauncher {
    private static TvStandIn tv;
    private static HttpServer adConfig;

    @BeforeClass
    public static void startStandIns() throws Exception {
        tv = TvStandIn.start();
        adConfig = AdConfigStandIn.start();
        // SsdpClient reads this property when it is built and splits it at the colon, so it must
        // be set before any discovery starts.
        System.setProperty("ssdp.address", TvStandIn.HOST + ":" + TvStandIn.SSDP_PORT);
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        tv.stop();
        // stop(0) ends the HTTP server at once, with no delay for exchanges in progress.
        adConfig.stop(0);
    }

    @Test
    public void launch() throws InterruptedException {
        // the host's part: the manifest's provider and the IR emitter
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.tools.tv.remote.samsung.lifecycle-process");
        // Without a registered consumer IR binder, the IR remote would find no emitter.
        IrEmitterStandIn.register();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.tools.tv.remote.samsung", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash moves on once the app-open ad has loaded or after its seven-second fallback,
        // so 10 s covers both.
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        // The started Intent is built as a StartActivity, the screen the splash opens, and that is
        // the name printed.
        Activity reached = Robolectric.buildActivity(StartActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        StringBuilder screen = new StringBuilder("Screen reached: " + reached.getClass().getSimpleName() + "\n");
        texts(reached.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /**
     * Depth-first walk: a view that is not VISIBLE is skipped with its whole subtree, and each
     * TextView with text, buttons included, adds one line indented by two spaces.
     */
    private static void texts(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
