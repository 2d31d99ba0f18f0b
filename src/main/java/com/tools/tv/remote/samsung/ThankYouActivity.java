/*
 * Closing screen: the back key finishes this activity and those below it in the task with the same
 * affinity, and returning true stops the default back handling.
 */
package com.tools.tv.remote.samsung;

import android.os.Bundle;
import android.view.KeyEvent;

import base.ThemedActivity;

public class ThankYouActivity extends ThemedActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitythankyou_main);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			ThankYouActivity.this.finishAffinity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
