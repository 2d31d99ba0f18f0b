/*
 * Tests the Wi-Fi remote end to end against TvStandIn, which is started once for the class: SSDP
 * discovery, the websocket channel, key presses, the installed-apps list with its icons, and app
 * launches. Each test points the search at TvStandIn through the ssdp.address property and clears
 * the static DataHolder.tvConnection. After each test, any channel it left open is closed. The
 * path runs from discovery to a tap on the found TV, then to the connection kept in
 * DataHolder.tvConnection, and then to the Wi-Fi screens that use it.
 */
package com.tools.tv.remote.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import standin.TvStandIn;

// The JDK's TLS on both ends of the channel: Conscrypt beside it breaks the JDK's TLS server.
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WifiRemoteTest {
    /**
     * Shared by all tests; it records the tokens, keys and launches it receives.
     */
    private static TvStandIn tv;
    private DataHolder app;

    @BeforeClass
    public static void startTv() throws Exception {
        tv = TvStandIn.start();
    }

    @AfterClass
    public static void stopTv() throws Exception {
        tv.stop();
    }

    @Before
    public void pointDiscoveryAtTheTv() {
        // Set before each test because one test redirects it to a port where nothing answers.
        System.setProperty("ssdp.address", TvStandIn.HOST + ":" + TvStandIn.SSDP_PORT);
        app = (DataHolder) RuntimeEnvironment.getApplication();
        // Cleared so that waiting for a connection sees only one made in this test.
        DataHolder.tvConnection = null;
    }

    @After
    public void closeChannel() throws InterruptedException {
        if (DataHolder.tvConnection != null) {
            // closeBlocking waits for the close handshake, so no open channel carries into the
            // next test.
            DataHolder.tvConnection.closeBlocking();
        }
    }

    private static DiscoveryDialog discover() throws InterruptedException {
        DiscoveryDialog discovery = Robolectric.buildActivity(DiscoveryDialog.class).setup().get();
        // Ends once the SSDP reply has been read and the TV added to the list, after 5 s at most.
        Wait.until(() -> !discovery.devices.isEmpty(), 5000);
        return discovery;
    }

    /** Finds the TV and taps it; returns the Intent of the screen that the connection opens. */
    private static Intent connect(DiscoveryDialog discovery) throws InterruptedException {
        RecyclerView list = discovery.findViewById(R.id.recyclerView);
        // RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The loading dialog shows from the tap until the connection is made.
        assertTrue(discovery.loadingDialog.isShowing());
        Wait.until(() -> DataHolder.tvConnection != null, 5000);
        return shadowOf(discovery).getNextStartedActivity();
    }

    /**
     * The Intent that the connection started is not used; a plain Intent for the wanted screen is
     * built instead, while the connection stays in DataHolder.
     */
    private static Intent connectedScreen(Class<?> screen) throws InterruptedException {
        connect(discover());
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void discoveryListsTheTvWithItsNameAndAddress() throws InterruptedException {
        DiscoveryDialog discovery = discover();
        HashMap<String, String> device = discovery.devices.get(0);
        // The list shows the TV's name and its loopback address, and refreshing has stopped by
        // then.
        assertEquals("[TV] Living Room", device.get("name"));
        assertEquals("127.0.0.1", device.get("ip"));
        assertFalse(discovery.swipeRefreshLayout.isRefreshing());

        discovery.findViewById(R.id.BackList).performClick();
        assertTrue(discovery.isFinishing());
    }

    @Test
    public void discoveryShowsTheErrorWhenNoTvAnswersInTenSeconds() {
        // One port higher, nothing answers the search.
        System.setProperty("ssdp.address", TvStandIn.HOST + ":" + (TvStandIn.SSDP_PORT + 1));
        DiscoveryDialog discovery = Robolectric.buildActivity(DiscoveryDialog.class).setup().get();
        // The error follows the main looper's clock: idleFor advances it without real waiting, so
        // nine seconds leave the error hidden and the tenth shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.GONE, discovery.errorText.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, discovery.errorText.getVisibility());
        assertTrue(discovery.devices.isEmpty());
    }

    @Test
    public void tappingTheTvConnectsAndOpensTheWifiHome() throws InterruptedException {
        DiscoveryDialog discovery = discover();
        Intent next = connect(discovery);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A connection stores the TV's address, its name and a token that TvStandIn handed out.
        assertEquals("127.0.0.1", prefs.getString("Ip", null));
        assertEquals("[TV] Living Room", prefs.getString("Dn", null));
        assertTrue(tv.tokens.contains(prefs.getString("Token", null)));
        // Discovery and DataHolder hold the same client, and state 2 is TvConnection.OPEN.
        assertSame(DiscoveryDialog.webSocketClient, DataHolder.tvConnection);
        assertEquals(2, DataHolder.tvConnection.session.state);
        assertFalse(discovery.loadingDialog.isShowing());
        assertEquals(WifiMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wifiHomeShowsTheTvAndFetchesItsAppsAndIcons() throws InterruptedException {
        Intent connected = connectedScreen(WifiMainActivity.class);
        // another TV's answer is still held, and the 100 ms pass before this TV answers
        tv.appsDelayMillis = 1000;
        app.installedApps = "{\"data\":{\"data\":[{\"appId\":\"999\"}]}}";
        WifiMainActivity home = Robolectric.buildActivity(WifiMainActivity.class, connected).setup().get();
        assertEquals("[TV] Living Room", ((TextView) home.findViewById(R.id.textView2)).getText().toString());
        // Runs the screen's tasks that fall due in the first 100 ms of looper time; the TV's
        // answer then takes a real second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Wait.until(() -> app.installedApps != null, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // There is one icon per app id the TV knows, and the first carries its id and image data.
        Wait.until(() -> app.appIcons.size() == tv.appIds.size(), 5000);
        // The held list with appId 999 has been replaced by the TV's own.
        assertTrue(app.installedApps.contains("\"appId\":\"1000000001\""));
        assertEquals("1000000001", app.appIcons.get(0).get("id"));
        assertNotNull(app.appIcons.get(0).get("data"));

        // The remote tile opens WifiRemoteActivity and the application tile opens
        // WifiApplicationActivity.
        home.findViewById(R.id.remote).performClick();
        assertEquals(WifiRemoteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.application).performClick();
        assertEquals(WifiApplicationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteKeyReachesTheTvOnlyWhileTheChannelIsOpen() throws InterruptedException {
        WifiRemoteActivity remote = Robolectric.buildActivity(WifiRemoteActivity.class, connectedScreen(WifiRemoteActivity.class)).setup().get();
        // Keys arrive in the order pressed: power as KEY_POWER, then tools as KEY_W_LINK.
        remote.findViewById(R.id.btn_power).performClick();
        remote.findViewById(R.id.btn_tools).performClick();
        Wait.until(() -> tv.keys.size() == 2, 5000);
        assertEquals("KEY_POWER", tv.keys.get(0));
        assertEquals("KEY_W_LINK", tv.keys.get(1));

        // After the channel closes, session.state is CLOSED and a press sends nothing; the 200 ms
        // sleep leaves time for any send to arrive.
        DataHolder.tvConnection.closeBlocking();
        tv.keys.clear();
        remote.findViewById(R.id.btn_mute).performClick();
        Thread.sleep(200);
        assertTrue(tv.keys.isEmpty());
    }

    @Test
    public void appTileLaunchesItsAppOnTheTv() throws Exception {
        // The icon entry takes the form the apps screen reads: the app id and the PNG as Base64
        // text.
        HashMap<String, String> icon = new HashMap<>();
        icon.put("id", "1000000002");
        icon.put("data", Base64.getEncoder().encodeToString(Files.readAllBytes(new File(TvStandIn.DATA, "1000000002.png").toPath())));
        app.appIcons.add(icon);
        // Ip points at TvStandIn.HOST so that the launch request reaches it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Ip", TvStandIn.HOST).commit();
        WifiApplicationActivity apps = Robolectric.buildActivity(WifiApplicationActivity.class).setup().get();
        RecyclerView grid = apps.findViewById(R.id.recyclerAppView);
        // Measured and laid out so the grid creates its tiles: three columns, and one tile for the
        // one icon.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getChildCount());

        // Tapping the tile asks the TV to launch that app id.
        grid.getChildAt(0).performClick();
        Wait.until(() -> !tv.launches.isEmpty(), 5000);
        assertEquals("1000000002", tv.launches.get(0));
    }
}
