/*
 * Walks the start-up screens with the ad configuration served by AdConfigStandIn's HTTP server,
 * started once for the class, so the stored settings carry the served values. Before each test the
 * application's first interstitial is awaited. The tests cover the splash's two ways on to
 * StartActivity, the start screen's ads, the exit dialog on StartActivity and MainActivity, the
 * thank-you screen and the main screen's tiles, reading each started screen from the Robolectric
 * shadow of its activity.
 */
package com.tools.tv.remote.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import ads.AppOpenAd;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AdConfigStandIn;

/** The start-up screens, with the ad configuration served by its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /**
     * The store page of this package: the share text ends with it and the rating tile opens it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.tools.tv.remote.samsung";
    private static HttpServer adConfig;

    @BeforeClass
    public static void serveAdConfiguration() throws Exception {
        adConfig = AdConfigStandIn.start();
    }

    @AfterClass
    public static void stopAdConfiguration() {
        // stop(0) ends the server without waiting for open exchanges once all tests have run.
        adConfig.stop(0);
    }

    /**
     * The application's default shared preferences, where the ad settings are kept.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Before
    public void appStarted() throws InterruptedException {
        // Wait.until runs the main looper while it polls, so the asynchronous start-up work can
        // finish, for 5 s at most.
        Wait.until(() -> ((DataHolder) RuntimeEnvironment.getApplication()).interstitialAd != null, 5000);
    }

    private static String nextScreen(Activity activity) {
        // Robolectric hands over and removes the next started Intent, so each later call reads the
        // one after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appStartStoresTheServedAdConfiguration() {
        DataHolder app = (DataHolder) RuntimeEnvironment.getApplication();
        // Served values replace the ones from resources: a click threshold of 2 and a 30000 ms gap
        // instead of 1 and 10000.
        assertEquals("served-banner", prefs().getString("BannerAd", null));
        assertEquals("served-interstitial", prefs().getString("InterstitialAd", null));
        assertEquals("served-app-open", prefs().getString("OpenAppAd", null));
        assertEquals("served-native", prefs().getString("NativeAdvanceAd", null));
        assertEquals("yes", app.adShowSetting);
        assertEquals(2, app.clickThreshold);
        assertEquals(30000L, app.timeDiffMillis);
        assertNotNull(app.interstitialAd);
        // The app-open manager is bound to this same application instance.
        assertSame(app, DataHolder.appOpenManager.dataHolder);
    }

    @Test
    public void splashOpensTheStartScreenOnceTheAppOpenAdIsLoaded() throws InterruptedException {
        // Loading first gives the splash an ad ready at once, so it moves on well inside 3 s.
        DataHolder.appOpenManager.loadAd();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 3000);
        assertEquals(StartActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void splashOpensTheStartScreenWithoutAnAdAfterSevenSeconds() throws InterruptedException {
        // With no ad, the splash waits for its seven-second fallback.
        DataHolder.appOpenManager.appOpenAd = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Thread.sleep lets real time pass. Nothing has started at 6.5 s, and the wait then allows
        // up to 8.5 s in all, bracketing the seven-second mark.
        Thread.sleep(6500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 2000);
        assertEquals(StartActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void startScreenShowsTheAdsAndStartOpensTheMainScreen() {
        AppOpenManager manager = DataHolder.appOpenManager;
        manager.loadAd();
        AppOpenAd loaded = manager.appOpenAd;
        // Building StartActivity shows the loaded app-open ad, loads another in its place and
        // fills the native ad template.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // shown, then a new one loaded in its place
        assertNotSame(loaded, manager.appOpenAd);
        assertNotNull(((TemplateView) start.findViewById(R.id.bannerstart_template)).nativeAd);

        start.findViewById(R.id.startBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(start));

        // commit writes at once, so the StartActivity built next reads AdShow no and hides the
        // template.
        prefs().edit().putString("AdShow", "no").commit();
        StartActivity withoutAds = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, withoutAds.findViewById(R.id.bannerstart_template).getVisibility());
    }

    @Test
    public void backShowsTheExitDialogWhoseOkThanksAndCancelCloses() {
        // Both screens handle back the same way, so one loop checks each.
        Activity[] screens = {
            Robolectric.buildActivity(StartActivity.class).setup().get(), Robolectric.buildActivity(MainActivity.class).setup().get()
        };
        for (Activity screen : screens) {
            // Back does not finish the screen; it opens the exit dialog, which carries a native
            // ad.
            screen.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(((TemplateView) dialog.findViewById(R.id.bannerdialog_template)).nativeAd);

            // OK starts ThankYouActivity; cancel then closes the dialog and leaves the screen
            // running.
            dialog.findViewById(R.id.dialog_ok).performClick();
            assertEquals(ThankYouActivity.class.getName(), nextScreen(screen));
            dialog.findViewById(R.id.dialog_cancel).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void backOnTheThankYouScreenClosesTheApp() {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // onKeyDown returns true, so the key is consumed, and the thank-you screen finishes.
        assertTrue(thanks.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void mainScreenTilesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The IR remote tile opens the remote list with the extra remote set to 1.
        main.findViewById(R.id.remote).performClick();
        Intent remotes = shadowOf(main).getNextStartedActivity();
        assertEquals(RemoteListActivity.class.getName(), remotes.getComponent().getClassName());
        assertEquals("1", remotes.getStringExtra("remote"));

        main.findViewById(R.id.wifi_remote).performClick();
        // The Wi-Fi tile opens discovery, privacy views the stored Privacy URL, share sends text
        // ending with the store page, and rating views the store page.
        assertEquals(DiscoveryDialog.class.getName(), nextScreen(main));

        main.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(prefs().getString("Privacy", null)), privacy.getData());

        main.findViewById(R.id.share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        main.findViewById(R.id.rating).performClick();
        Intent rating = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals(Uri.parse(STORE), rating.getData());

        // a Privacy never stored opens the built-in privacy page
        prefs().edit().remove("Privacy").commit();
        // The fallback is the R.string.Privacy resource, read through the activity.
        MainActivity unset = Robolectric.buildActivity(MainActivity.class).setup().get();
        unset.findViewById(R.id.privacy).performClick();
        assertEquals(Uri.parse(unset.getString(R.string.Privacy)), shadowOf(unset).getNextStartedActivity().getData());
    }
}
