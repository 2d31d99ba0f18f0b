/*
 * Sends the 2 key's Pronto code: the "Pronto" value of sectionFix's "digit_2" entry, or prontoData
 * when that entry is absent, via transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit2Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit2Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;

        try {
            // spareText14 holds the last chosen code; if the lookup throws JSONException, the
            // exception is dropped and nothing is sent.
            if (remoteActivity.sectionFix.has("digit_2"))
                remoteActivity.spareText14 = remoteActivity.sectionFix.getJSONObject("digit_2").getString("Pronto");
            else
                remoteActivity.spareText14 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText14);
        } catch (JSONException e) {
        }

    }
}
