/*
 * Click listener that dismisses the dialog it was built with; MainActivity attaches it to the exit
 * dialog's cancel button.
 */
package com.tools.tv.remote.samsung;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {
    public final Dialog dialog;
    public DismissClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v){
        dialog.dismiss();
    }
}
