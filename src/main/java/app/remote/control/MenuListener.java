/*
 * Sends the menu button's Pronto code: the "menu" entry of sectionFix when present, else the
 * activity's prontoData, via transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class MenuListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public MenuListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The chosen code is kept in spareText7; a JSONException leaves it unchanged and
            // transmits nothing.
            if (remoteActivity.sectionFix.has("menu"))
                remoteActivity.spareText7 = remoteActivity.sectionFix.getJSONObject("menu").getString("Pronto");
            else
                remoteActivity.spareText7 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText7);
        } catch (JSONException e) {
        }

    }
}
