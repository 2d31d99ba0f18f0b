/*
 * Handles a click on the channel-down button: takes the Pronto code stored under "channel_down" in
 * the activity's sectionFix, or prontoData when that key is absent, and hands it to
 * transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class ChannelDownListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public ChannelDownListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // If the entry has no "Pronto" string, the JSONException skips transmitPronto and
            // leaves spareText6 as it was.
            if (remoteActivity.sectionFix.has("channel_down"))
                remoteActivity.spareText6 = remoteActivity.sectionFix.getJSONObject("channel_down").getString("Pronto");
            else
                remoteActivity.spareText6 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText6);
        } catch (JSONException e) {
        }

    }
}
