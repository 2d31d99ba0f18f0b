/*
 * Click handler for menu-left that transmits the "Pronto" string of sectionFix's "menu_left"
 * entry, falling back to prontoData when that entry does not exist.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class MenuLeftListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public MenuLeftListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity1 = this.remoteActivity;
        try {
            // spareText10 receives the selected code before sending; a JSONException aborts both
            // steps and is swallowed without trace.
            if (remoteActivity1.sectionFix.has("menu_left"))
                remoteActivity1.spareText10 = remoteActivity1.sectionFix.getJSONObject("menu_left").getString("Pronto");
            else
                remoteActivity1.spareText10 = remoteActivity1.prontoData;
            remoteActivity1.transmitPronto(remoteActivity1.spareText10);
        } catch (JSONException e) {

        }
    }
}
