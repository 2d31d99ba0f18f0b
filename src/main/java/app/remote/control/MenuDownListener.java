/*
 * Handles the menu-down button: takes "menu_down"'s Pronto code from sectionFix, or prontoData if
 * that key is missing, and passes it to transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class MenuDownListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public MenuDownListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The code is recorded in spareText9; a JSONException from a bad entry stops the send
            // and is ignored.
            if (remoteActivity.sectionFix.has("menu_down"))
                remoteActivity.spareText9 = remoteActivity.sectionFix.getJSONObject("menu_down").getString("Pronto");
            else
                remoteActivity.spareText9 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText9);
        } catch (JSONException e) {

        }

    }
}
