/*
 * Checks the ad settings, the interstitial pacing, the app-open ad and the banner against the
 * application as Robolectric starts it for each test; no configuration server answers, so the
 * settings come from resources. The before-step waits for the first interstitial, which loads off
 * the test thread. The tests then drive the application's fields and methods directly, and they
 * count failed loads by their log lines, where each retry adds one more line.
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

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import ads.AdView;
import ads.AppOpenAd;
import ads.InterstitialAd;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The ads and their pacing, with no ad configuration server answering. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final DataHolder app = (DataHolder) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Counts the log lines of one tag that report no ad for a unit, one line per load attempt, so
     * a first load and three retries give 4.
     */
    private static long failedLoads(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains("No ad for unit")).count();
    }

    @Before
    public void appStarted() throws InterruptedException {
        // Application start loads the first interstitial asynchronously; Wait.until idles the main
        // looper every 20 ms so its callbacks run, and fails after 5 s.
        Wait.until(() -> app.interstitialAd != null, 5000);
    }

    @Test
    public void appStartGoesOnWhileTheAdConfigurationIsOnItsWay() throws Exception {
        // a server that takes the request and answers nothing until it closes, two seconds later
        ServerSocket silent = new ServerSocket(8089, 1, InetAddress.getByName("127.0.0.1"));
        // A daemon Timer closes the socket after 2000 ms, which ends the hung request and cannot
        // keep the JVM alive; a failed close is rethrown unchecked because TimerTask.run cannot
        // throw IOException.
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    silent.close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }, 2000);
        // Cleared so that the wait below can only end on an interstitial loaded by this second
        // onCreate.
        app.interstitialAd = null;
        long start = System.currentTimeMillis();
        app.onCreate();
        // onCreate must return within 1 s although the configuration request stays unanswered for
        // 2 s, which holds only if onCreate does not wait for the answer.
        assertTrue(System.currentTimeMillis() - start < 1000);
        Wait.until(() -> app.interstitialAd != null, 5000);
    }

    @Test
    public void firstLaunchTakesTheAdSettingsFromResourcesAndKeepsThemWhenTheServerIsDown() {
        // No server answers, so each preference holds its value from resources: AdShow yes, a
        // click threshold of 1 and a 10000 ms gap between interstitials.
        assertEquals("banner", prefs.getString("BannerAd", null));
        assertEquals("interstitial", prefs.getString("InterstitialAd", null));
        assertEquals("app-open", prefs.getString("OpenAppAd", null));
        assertEquals("native", prefs.getString("NativeAdvanceAd", null));
        assertEquals("https://example.com/privacy", prefs.getString("Privacy", null));
        assertEquals("yes", app.adShowSetting);
        assertEquals(1, app.clickThreshold);
        assertEquals(10000L, app.timeDiffMillis);
        assertNotNull(app.interstitialAd);
    }

    @Test
    public void interstitialIsShownOnceTheClicksAndTheTimeGapAreReached() {
        InterstitialAd first = app.interstitialAd;
        // Trace with threshold 1: the first call only counts (clickCount 1, same ad); the second
        // shows the ad, resets the count to 0, stamps lastAdTime and loads a replacement, so the
        // instance changes. A null activity is enough for both.
        app.showInterstitialIfReady(null);
        assertEquals(1, app.clickCount);
        assertSame(first, app.interstitialAd);

        app.showInterstitialIfReady(null);
        assertNotSame(first, app.interstitialAd);
        assertNotNull(app.interstitialAd);
        assertEquals(0, app.clickCount);
        assertTrue(app.lastAdTime > 0);

        // within timediff of the last ad nothing is shown
        InterstitialAd second = app.interstitialAd;
        // These two calls would pass the threshold again, but they fall inside the 10000 ms gap
        // after lastAdTime, so the ad instance stays the same.
        app.showInterstitialIfReady(null);
        app.showInterstitialIfReady(null);
        assertSame(second, app.interstitialAd);
    }

    @Test
    public void failedInterstitialLoadIsTriedThreeTimesMore() {
        // An unknown unit id makes every load fail; the count of 4 is the first attempt plus three
        // retries, after which no ad is held and the retry counter is back at 0 for the next load.
        app.interstitialAdId = "unknown";
        ShadowLog.clear();
        app.loadInterstitialAd();
        assertEquals(4, failedLoads("Ads"));
        assertNull(app.interstitialAd);
        assertEquals(0, app.loadRetryCount);
    }

    @Test
    public void appOpenAdIsKeptFourHoursAndAFailedLoadIsTriedThreeTimesMore() {
        AppOpenManager manager = DataHolder.appOpenManager;
        manager.loadAd();
        assertTrue(manager.isAdAvailable());
        // Moving the load time back four hours is enough to make the ad unavailable, so an
        // app-open ad is kept at most four hours.
        manager.loadTimeMs -= 4 * 60 * 60 * 1000L;
        assertFalse(manager.isAdAvailable());

        // commit writes synchronously, so the manager built next sees the emptied unit id; its
        // loads then fail four times, like the interstitial's above.
        prefs.edit().putString("OpenAppAd", "").commit();
        AppOpenManager unfilled = new AppOpenManager(app);
        ShadowLog.clear();
        unfilled.loadAd();
        assertEquals(4, failedLoads("Ads"));
        assertNull(unfilled.appOpenAd);
        assertEquals(0, unfilled.retryCount);
    }

    @Test
    public void appOpenAdIsShownWhenTheAppComesToTheForeground() {
        // Registers the provider that starts ProcessLifecycleOwner, so the manager hears the
        // process come to the foreground when the activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.tools.tv.remote.samsung.lifecycle-process");
        AppOpenManager manager = DataHolder.appOpenManager;
        manager.loadAd();
        AppOpenAd loaded = manager.appOpenAd;

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Starting MainActivity shows the loaded ad and loads a fresh one in its place, hence a
        // different instance; the manager also tracks the started activity until it is destroyed.
        assertNotSame(loaded, manager.appOpenAd);
        assertSame(main.get(), manager.currentActivity);
        main.pause().stop().destroy();
        assertNull(manager.currentActivity);
        // lets the process go to the background, for the tests after this one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bannerTakesTheScreenWidthInDpOrIsHiddenWhenAdsAreOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdView banner = (AdView) ((LinearLayout) main.findViewById(R.id.adViewMainBannerContainer)).getChildAt(0);
        DisplayMetrics metrics = new DisplayMetrics();
        main.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The adaptive width in dp is the pixel width over the density, truncated: 1080 px at
        // density 3.0 gives 360.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.adSize.width);
        assertEquals("banner", banner.adUnitId);

        // With AdShow set to no, a newly built MainActivity hides the whole banner container
        // instead of filling it.
        prefs.edit().putString("AdShow", "no").commit();
        MainActivity withoutAds = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, withoutAds.findViewById(R.id.adViewMainBannerContainer).getVisibility());
    }
}
