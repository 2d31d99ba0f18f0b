/*
 * Handles the menu-right button by sending sectionFix's "menu_right" Pronto string, or prontoData
 * when that key is absent, through transmitPronto.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class MenuRightListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public MenuRightListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity1 = this.remoteActivity;
        try {
            // spareText11 stores the code first; if the entry lacks a "Pronto" string, the
            // JSONException is caught and nothing is sent at all.
            if (remoteActivity1.sectionFix.has("menu_right"))
                remoteActivity1.spareText11 = remoteActivity1.sectionFix.getJSONObject("menu_right").getString("Pronto");
            else
                remoteActivity1.spareText11 = remoteActivity1.prontoData;
            remoteActivity1.transmitPronto(remoteActivity1.spareText11);
        } catch (JSONException e) {

        }
    }
}
