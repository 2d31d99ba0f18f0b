/*
 * Sends the 6 key's Pronto code: the "digit_6" entry's "Pronto" value when sectionFix has it,
 * otherwise prontoData, via transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit6Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit6Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The chosen string is saved in spareText18; on a JSONException nothing is stored or
            // transmitted.
            if (remoteActivity.sectionFix.has("digit_6"))
                remoteActivity.spareText18 = remoteActivity.sectionFix.getJSONObject("digit_6").getString("Pronto");
            else
                remoteActivity.spareText18 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText18);
        } catch (JSONException e) {
        }

    }
}
