/*
 * Shows a full-screen app-open ad each time the whole process comes to the foreground, if the
 * AdShow preference contains "yes". The constructor reads the AdShow and OpenAppAd preferences
 * once, so values committed later do not reach this instance. It registers for activity callbacks
 * to track the activity to show over, and it registers as a process lifecycle observer to receive
 * ON_START. loadAd fills appOpenAd and retries failures. isAdAvailable treats an ad as usable for
 * four hours after it loads. showAdIfAvailable shows the ad, and dismissal clears it and starts
 * the next load.
 */
package com.tools.tv.remote.samsung;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import ads.AdRequest;
import ads.AppOpenAd;
import ads.FullScreenContentCallback;
import ads.LoadAdError;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
   /**
    * Static, so it is shared by every instance. It becomes true only when the ad reports it has
    * appeared and false on dismissal, which keeps a second ON_START from showing another ad during
    * display.
    */
   public static boolean isAdShowing = false;
   public final String showAdSetting;
   public Activity currentActivity;
   public final DataHolder dataHolder;
   /**
    * Wall-clock milliseconds of the last successful load, 0 until then. isAdAvailable measures
    * freshness from this value.
    */
   public long loadTimeMs = 0L;
   public AppOpenAd appOpenAd = null;
   public AppOpenAd.AppOpenAdLoadCallback loadCallback;
   public final String openAppAdSetting;
   /**
    * Failed loads in the current streak. It is reset by a success or after the last retry.
    */
   public int retryCount = 0;

   public AppOpenManager(DataHolder holder) {
      // A missing key yields "unknown". DataHolder seeds these keys before it constructs this
      // object.
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(holder);
      this.showAdSetting = preferences.getString("AdShow", "unknown");
      this.openAppAdSetting = preferences.getString("OpenAppAd", "unknown");
      this.dataHolder = holder;
      // Activity callbacks keep currentActivity on the latest started or resumed activity. The
      // process observer gets ON_START through AppOpenManager_LifecycleAdapter.
      holder.registerActivityLifecycleCallbacks(this);
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   public final void loadAd() {
      // When a fresh ad is already held, nothing is requested.
      if(!this.isAdAvailable()) {
         this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdLoaded(Object ad) {
               AppOpenManager.this.appOpenAd = (AppOpenAd)ad;
               AppOpenManager.this.loadTimeMs = (new Date()).getTime();
               AppOpenManager.this.retryCount = 0;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
               AppOpenManager manager = AppOpenManager.this;
               // Retry up to three times before giving up.
               if(manager.retryCount < 3) {
                  manager.retryCount++;
                  manager.loadAd();
               } else {
                  manager.retryCount = 0;
               }

            }
         };
         AdRequest request = new AdRequest(new AdRequest.AdRequestBuilder());
         // openAppAdSetting serves as the ad unit id.
         AppOpenAd.load(this.dataHolder, this.openAppAdSetting, request, this.loadCallback);
      }
   }

   public final boolean isAdAvailable() {
      boolean available;
      // A loaded ad is only used within four hours.
      if(this.appOpenAd != null && (new Date()).getTime() - this.loadTimeMs < 14400000L) {
         available = true;
      } else {
         available = false;
      }

      return available;
   }

   public final void showAdIfAvailable() {
      if(!isAdShowing && this.isAdAvailable()) {
         Log.d("AppOpenManager", "Will show ad.");
         FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
               // Clearing the ad makes isAdAvailable false, so the loadAd that follows really
               // requests a new one.
               AppOpenManager.this.appOpenAd = null;
               AppOpenManager.isAdShowing = false;
               AppOpenManager.this.loadAd();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent() {
            }

            @Override
            public final void onAdShowedFullScreenContent() {
               AppOpenManager.isAdShowing = true;
            }
         };
         this.appOpenAd.setFullScreenContentCallback(callback);
         // currentActivity is the value last set by the activity callbacks below.
         this.appOpenAd.show(this.currentActivity);
      } else {
         Log.d("AppOpenManager", "Can not show ad.");
         // loadAd returns at once while a fresh ad is held, for example when one is showing.
         this.loadAd();
      }

   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      // Any destroyed activity clears the reference, even one that is not current, until the next
      // start or resume sets it again.
      this.currentActivity = null;
   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      this.currentActivity = activity;
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      this.currentActivity = activity;
   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart() {
      // This is a substring test. The default "unknown" fails it, so no ad is shown until the
      // preference holds "yes".
      if(this.showAdSetting.contains("yes")) {
         this.showAdIfAvailable();
      }

      Log.d("AppOpenManager", "onStart");
   }
}
