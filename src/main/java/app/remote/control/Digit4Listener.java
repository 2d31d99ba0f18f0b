/*
 * Transmits the Pronto code for the 4 key, taken from sectionFix under "digit_4" or, when that key
 * is missing, from the activity's prontoData.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit4Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit4Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The code is kept in spareText16; any JSONException is caught silently, so a bad
            // entry makes the button inert.
            if (remoteActivity.sectionFix.has("digit_4"))
                remoteActivity.spareText16 = remoteActivity.sectionFix.getJSONObject("digit_4").getString("Pronto");
            else
                remoteActivity.spareText16 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText16);
        } catch (JSONException e) {
        }

    }
}
