/*
 * Sends the volume-up Pronto code: the "Pronto" value of sectionFix's "volume_up" entry, or
 * prontoData when absent, via transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class VolumeUpListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public VolumeUpListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The code is stored in spareText2 first; a JSONException skips both the store and the
            // send.
            if (remoteActivity.sectionFix.has("volume_up"))
                remoteActivity.spareText2 = remoteActivity.sectionFix.getJSONObject("volume_up").getString("Pronto");
            else
                remoteActivity.spareText2 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText2);
        } catch (JSONException e) {
        }
    }
}
