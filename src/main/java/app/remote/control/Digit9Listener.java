/*
 * Click handler for the 9 key that sends the "digit_9" Pronto string from sectionFix, or
 * prontoData when there is none, through transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit9Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit9Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // spareText21 holds the chosen code; should the lookup throw JSONException, the click
            // ends without any transmission.
            if (remoteActivity.sectionFix.has("digit_9"))
                remoteActivity.spareText21 = remoteActivity.sectionFix.getJSONObject("digit_9").getString("Pronto");
            else
                remoteActivity.spareText21 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText21);
        } catch (JSONException e) {
        }
    }
}
