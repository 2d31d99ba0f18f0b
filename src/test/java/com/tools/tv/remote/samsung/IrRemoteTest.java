/*
 * Drives the infrared remote screens against IrEmitterStandIn, registered anew before each test so
 * its counters start at zero. Remotes come from the app's JSON asset, and one entry, as a JSON
 * string in the remoteData extra, builds a RemoteActivity. A key press turns a Pronto code into a
 * carrier frequency and a pattern of durations, which the tests read back from the emitter; each
 * pattern entry is a count of carrier periods times 26 microseconds.
 */
package com.tools.tv.remote.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IrRemoteTest {
    private IrEmitterStandIn emitter;

    @Before
    public void registerEmitter() {
        emitter = IrEmitterStandIn.register();
    }

    /**
     * The \A delimiter makes the Scanner return the whole asset as one token.
     */
    private static JSONArray remotes() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Samsung.json")) {
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private static RemoteActivity open(String remoteData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class);
        return Robolectric.buildActivity(RemoteActivity.class, intent.putExtra("remoteData", remoteData)).setup().get();
    }

    @Test
    public void listShowsARowPerRemoteAndOpensTheTappedOne() throws Exception {
        RemoteListActivity list = Robolectric.buildActivity(RemoteListActivity.class).setup().get();
        JSONArray remotes = remotes();
        // The list has one row per array entry; row 1 shows Remote 2, so labels count from one.
        assertEquals(remotes.length(), list.listView.getAdapter().getCount());
        View row = list.listView.getAdapter().getView(1, null, list.listView);
        assertEquals("Remote 2", ((TextView) row.findViewById(R.id.label)).getText().toString());

        // Tapping row 1 starts RemoteActivity with entry 1 serialized by toString, compared as the
        // same string.
        list.listView.performItemClick(row, 1, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(remotes.getJSONObject(1).toString(), next.getStringExtra("remoteData"));

        list.findViewById(R.id.BackList).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void keySendsTheFrequencyAndPatternOfItsProntoCode() throws Exception {
        RemoteActivity remote = open(remotes().getJSONObject(0).toString());
        remote.findViewById(R.id.b_power).performClick();

        // Word 006D: 1000000 / (109 * 0.241246) = 38028 Hz, a period of 26 us; 0x22 pairs once
        assertEquals(38028, emitter.frequency);
        // 0x22 is 34 mark-space pairs, so 68 durations; the first pair has 0xAB periods on both
        // halves.
        assertEquals(68, emitter.pattern.length);
        assertEquals(0xAB * 26, emitter.pattern[0]);
        assertEquals(0xAB * 26, emitter.pattern[1]);
        // E0E040BF: the first bit is 1 (a long space), the fourth 0 (a short one)
        assertEquals(0x15 * 26, emitter.pattern[2]);
        assertEquals(0x40 * 26, emitter.pattern[3]);
        assertEquals(0x15 * 26, emitter.pattern[9]);
        assertEquals(0x700 * 26, emitter.pattern[67]);
        Vibrator vibrator = (Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE);
        // Each key press also vibrates the phone for 5 ms.
        assertEquals(5, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void keyMissingFromTheRemoteSendsTheDefaultCode() throws Exception {
        RemoteActivity remote = open(remotes().getJSONObject(1).toString());
        remote.findViewById(R.id.b_menu).performClick();

        // prontoData: word 006C gives 38380 Hz; 0x22 pairs once and 2 repeated
        assertEquals(38380, emitter.frequency);
        // 34 pairs once plus 2 repeated pairs give (34 + 2) × 2 = 72 durations.
        assertEquals(72, emitter.pattern.length);
        assertEquals(0x15B * 26, emitter.pattern[0]);
    }

    @Test
    public void gridItemSendsItsOwnCode() throws Exception {
        RemoteActivity remote = open(remotes().getJSONObject(0).toString());
        // The grid holds the remote's further functions, six for the first remote, each sending
        // its own code.
        assertEquals(6, remote.gridView.getAdapter().getCount());
        View first = remote.gridView.getAdapter().getView(0, null, remote.gridView);
        assertEquals("Source", ((TextView) first.findViewById(R.id.gridBtn)).getText().toString());

        remote.gridView.performItemClick(first, 0, 0);
        // One transmission per tap; below, index 35 is the space of bit 16, by 3 + 2 × 16.
        assertEquals(1, emitter.transmits);
        // E0E0807F: bit 16 is 1, where power's is 0
        assertEquals(0x40 * 26, emitter.pattern[35]);
    }

    @Test
    public void nothingIsSentWithoutAnEmitterOrAValidCode() throws Exception {
        RemoteActivity remote = open(remotes().getJSONObject(0).toString());
        // The first code announces 0x22 pairs but carries one word, and the second is not hex;
        // neither reaches the emitter.
        remote.transmitPronto("0000 006D 0022 0000 00AB");
        remote.transmitPronto("0000 zz");
        assertEquals(0, emitter.transmits);

        // With no emitter reported, a key press shows a toast and transmits nothing.
        emitter.hasEmitter = false;
        remote.findViewById(R.id.b_power).performClick();
        assertEquals(0, emitter.transmits);
        assertEquals("This Phone Does't have any IR Hardware Component", ShadowToast.getTextOfLatestToast());

        // A remote whose JSON has only the section_very list leaves the grid without an adapter.
        RemoteActivity withoutFixedKeys = open("{\"section_very\":[{\"Function\":\"Info\",\"Pronto\":\"0000\"}]}");
        assertNull(withoutFixedKeys.gridView.getAdapter());
    }
}
