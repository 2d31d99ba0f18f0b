/*
 * Click handler for the 7 key: looks up "digit_7" in sectionFix, reads its "Pronto" string, and
 * transmits it, using prontoData if the key is absent.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class Digit7Listener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public Digit7Listener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // spareText19 keeps the last code; a malformed entry raises JSONException, which is
            // swallowed without sending.
            if (remoteActivity.sectionFix.has("digit_7"))
                remoteActivity.spareText19 = remoteActivity.sectionFix.getJSONObject("digit_7").getString("Pronto");
            else
                remoteActivity.spareText19 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText19);
        } catch (JSONException e) {
        }

    }
}
