/*
 * Handles the select button: reads "select"'s Pronto string from sectionFix, or uses prontoData
 * without that key, and hands it to transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class SelectListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public SelectListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The code is stored in spareText12; a JSONException skips the send and is caught
            // without effect.
            if (remoteActivity.sectionFix.has("select"))
                remoteActivity.spareText12 = remoteActivity.sectionFix.getJSONObject("select").getString("Pronto");
            else
                remoteActivity.spareText12 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText12);
        } catch (JSONException e) {
        }
    }
}
