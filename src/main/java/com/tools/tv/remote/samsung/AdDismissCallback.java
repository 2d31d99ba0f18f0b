/*
 * Reacts to full-screen ad events by updating the application's DataHolder through the
 * AdStateHolder it was built with. Dismissal rolls the click timestamps forward and resets the
 * click counter, and showing drops the held interstitial.
 */
package com.tools.tv.remote.samsung;

import android.util.Log;

import java.util.Date;

import ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final DataHolder.AdStateHolder owner;

    public AdDismissCallback(DataHolder.AdStateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        DataHolder.AdStateHolder holder = owner;
        // Copy before overwriting, or lastAdTime would receive the new time as well.
        holder.dataHolder.lastAdTime = holder.dataHolder.lastClickTime;
        Date date = new Date();
        holder.dataHolder.lastClickTime = date.getTime();

        holder.dataHolder.clickCount = 0;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        owner.dataHolder.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
