/*
 * Channel-up click handler that sends the "channel_up" Pronto code from sectionFix through
 * transmitPronto, falling back to the activity's prontoData when no such entry exists.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class ChannelUpListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public ChannelUpListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The chosen code is also kept in spareText5; a JSONException aborts before anything
            // is sent.
            if (remoteActivity.sectionFix.has("channel_up"))
                remoteActivity.spareText5 = remoteActivity.sectionFix.getJSONObject("channel_up").getString("Pronto");
            else
                remoteActivity.spareText5 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText5);
        } catch (JSONException e) {

        }
    }
}
