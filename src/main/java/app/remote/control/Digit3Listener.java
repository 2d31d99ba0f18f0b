/*
 * Click handler for the 3 key: picks the "digit_3" Pronto string from sectionFix, defaulting to
 * prontoData, and hands it to transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit3Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit3Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // A present key whose value lacks a "Pronto" string throws JSONException here,
            // skipping both the assignment and the send.
            if (remoteActivity.sectionFix.has("digit_3"))
                remoteActivity.spareText15 = remoteActivity.sectionFix.getJSONObject("digit_3").getString("Pronto");
            else
                remoteActivity.spareText15 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText15);
        } catch (JSONException e) {
        }

    }
}
