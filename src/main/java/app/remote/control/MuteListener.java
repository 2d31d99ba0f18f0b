/*
 * Sends the mute Pronto code: the "Pronto" value of sectionFix's "mute" entry, or prontoData when
 * that key is missing, via transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class MuteListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public MuteListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // spareText4 holds the last chosen code; a JSONException cancels the send and is
            // silently swallowed.
            if (remoteActivity.sectionFix.has("mute"))
                remoteActivity.spareText4 = remoteActivity.sectionFix.getJSONObject("mute").getString("Pronto");
            else
                remoteActivity.spareText4 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText4);
        } catch (JSONException e) {

        }

    }
}
