/*
 * Click handler for the 1 key that looks up "digit_1" in sectionFix, reads its "Pronto" string and
 * transmits it, or transmits prontoData if the key is missing.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit1Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit1Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The result lands in spareText13 before sending; a JSONException means no
            // transmission and no field update.
            if (remoteActivity.sectionFix.has("digit_1"))
                remoteActivity.spareText13 = remoteActivity.sectionFix.getJSONObject("digit_1").getString("Pronto");
            else
                remoteActivity.spareText13 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText13);
        } catch (JSONException e) {
        }
    }
}
