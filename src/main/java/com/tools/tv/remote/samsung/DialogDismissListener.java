/*
 * Click handler that dismisses the dialog it was built with; StartActivity attaches it to the exit
 * dialog's cancel button.
 */
package com.tools.tv.remote.samsung;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
	public final Dialog dialog;

	public DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
