/*
 * Click handler for the 5 key that sends either sectionFix's "digit_5" Pronto string or, without
 * that key, prontoData through transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit5Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit5Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;

    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity1 = this.remoteActivity;
        try {
            // spareText17 receives the chosen code first; a JSONException from the lookup cancels
            // the send and is ignored.
            if (remoteActivity1.sectionFix.has("digit_5"))
                remoteActivity1.spareText17 = remoteActivity1.sectionFix.getJSONObject("digit_5").getString("Pronto");
            else
                remoteActivity1.spareText17 = remoteActivity1.prontoData;
            remoteActivity1.transmitPronto(remoteActivity1.spareText17);
        } catch (JSONException e) {
        }
    }
}
