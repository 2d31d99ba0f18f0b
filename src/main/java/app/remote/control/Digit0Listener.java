/*
 * Sends the Pronto code for the 0 key: the "digit_0" entry of sectionFix when present, otherwise
 * prontoData, stored in spareText22 and passed to transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit0Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit0Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // A malformed "digit_0" entry throws JSONException, which is swallowed, so the click
            // does nothing.
            if (remoteActivity.sectionFix.has("digit_0"))
                remoteActivity.spareText22 = remoteActivity.sectionFix.getJSONObject("digit_0").getString("Pronto");
            else
                remoteActivity.spareText22 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText22);
        } catch (JSONException e) {
        }
    }
}
