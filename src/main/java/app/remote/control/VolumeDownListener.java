/*
 * Volume-down click handler that sends the "volume_down" Pronto code from sectionFix, or
 * prontoData if that key is missing, through transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class VolumeDownListener implements android.view.View.OnClickListener {

    public final RemoteActivity remoteActivity;

    public VolumeDownListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // spareText3 keeps the chosen code; a JSONException from a malformed entry is
            // swallowed and nothing is sent.
            if (remoteActivity.sectionFix.has("volume_down"))
                remoteActivity.spareText3 = remoteActivity.sectionFix.getJSONObject("volume_down").getString("Pronto");
            else
                remoteActivity.spareText3 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText3);
        } catch (JSONException e) {}
    }
}
