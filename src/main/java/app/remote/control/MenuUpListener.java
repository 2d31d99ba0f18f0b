/*
 * Click handler for menu-up that picks the "menu_up" Pronto code from sectionFix, defaulting to
 * prontoData, and transmits it.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class MenuUpListener implements android.view.View.OnClickListener {

    public final RemoteActivity remoteActivity;

    public MenuUpListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            // The code is saved in spareText8; a JSONException during lookup is ignored, so
            // nothing goes out.
            if (remoteActivity.sectionFix.has("menu_up"))
                remoteActivity.spareText8 = remoteActivity.sectionFix.getJSONObject("menu_up").getString("Pronto");
            else
                remoteActivity.spareText8 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText8);
        } catch (JSONException e) {

        }
    }
}
