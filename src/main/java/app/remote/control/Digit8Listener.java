/*
 * Transmits the Pronto code for the 8 key, chosen from sectionFix's "digit_8" entry or from
 * prontoData when sectionFix lacks that key.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit8Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit8Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The result is stored in spareText20 before sending; a JSONException skips the send
            // and is silently caught.
            if (remoteActivity.sectionFix.has("digit_8"))
                remoteActivity.spareText20 = remoteActivity.sectionFix.getJSONObject("digit_8").getString("Pronto");
            else
                remoteActivity.spareText20 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText20);
        } catch (JSONException e) {

        }
    }
}
