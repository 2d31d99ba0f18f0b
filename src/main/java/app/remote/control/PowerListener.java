/*
 * Power button handler: transmits the "power" entry's Pronto code from sectionFix, or prontoData
 * when absent, keeping the code in spareText1.
 */
package app.remote.control;

import com.tools.tv.remote.samsung.RemoteActivity;

import org.json.JSONException;

public final class PowerListener implements android.view.View.OnClickListener {
    public final RemoteActivity remoteActivity;

    public PowerListener(RemoteActivity remoteActivity) {
        this.remoteActivity = remoteActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        RemoteActivity remoteActivity = this.remoteActivity;
        try {
            if (remoteActivity.sectionFix.has("power"))
                remoteActivity.spareText1 = remoteActivity.sectionFix.getJSONObject("power").getString("Pronto");
            else
                remoteActivity.spareText1 = remoteActivity.prontoData;
            remoteActivity.transmitPronto(remoteActivity.spareText1);
        } catch (JSONException e) {
            // Unlike the other buttons, a lookup failure is printed to standard output; nothing is
            // transmitted in that case.
            System.out.println("Error = " + e);
        }

    }
}
