/*
 * Splash screen that waits for the app-open ad before moving to StartActivity. A timer polls once
 * a second, starting after one second. The first six polls move on only if the ad is ready, and
 * the seventh moves on regardless, so the wait lasts at most about seven seconds.
 */
package com.tools.tv.remote.samsung;

import android.content.Intent;
import android.os.Bundle;

import base.ThemedActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends ThemedActivity {

	public int				tickCount	= 0;
	public DataHolder		dataHolder;
	public Timer			timer;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		dataHolder = (DataHolder) this.getApplication();

		timer = new Timer();
		timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (tickCount <= 5) {
						if (DataHolder.appOpenManager.isAdAvailable()) {
							finishSplash();
						}
					} else {
						finishSplash();
					}
					System.out.println(tickCount);
					tickCount++;
				}
			}, 1000, 1000);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// A splash that is left does not open the start screen later.
		timer.cancel();
	}

	/**
	 * Cancelling and purging the timer first keeps a later tick from starting StartActivity a
	 * second time.
	 */
	public final void finishSplash() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			Intent s = new Intent(this, StartActivity.class);
			startActivity(s);
		}
	}


}
