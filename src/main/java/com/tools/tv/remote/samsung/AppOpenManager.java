package com.tools.tv.remote.samsung;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.s_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import ads.AdRequest;

import v1.k_2;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
   public static boolean isAdShowing = false;
   public final String showAdSetting;
   public Activity currentActivity;
   public final DataHolder dataHolder;
   public long loadTimeMs = 0L;
   public x1.a_2 appOpenAd = null;
   public x1.a_2.a_3 loadCallback;
   public final String openAppAdSetting;
   public int retryCount = 0;

   public AppOpenManager(DataHolder holder) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(holder);
      this.showAdSetting = preferences.getString("AdShow", "unknown");
      this.openAppAdSetting = preferences.getString("OpenAppAd", "unknown");
      this.dataHolder = holder;
      holder.registerActivityLifecycleCallbacks(this);
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   public final void loadAd() {
      if(!this.isAdAvailable()) {
         this.loadCallback = new x1.a_2.a_3() {
            @Override
            public final void b(Object ad) {
               AppOpenManager.this.appOpenAd = (x1.a_2)ad;
               AppOpenManager.this.loadTimeMs = (new Date()).getTime();
               AppOpenManager.this.retryCount = 0;
            }

            @Override
            public final void a(k_2 error) {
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
         x1.a_2.b(this.dataHolder, this.openAppAdSetting, request, this.loadCallback);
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
         s_2 callback = new s_2() {
            @Override
            public final void f() {
               AppOpenManager.this.appOpenAd = null;
               AppOpenManager.isAdShowing = false;
               AppOpenManager.this.loadAd();
            }

            @Override
            public final void g() {
            }

            @Override
            public final void h() {
               AppOpenManager.isAdShowing = true;
            }
         };
         this.appOpenAd.c(callback);
         this.appOpenAd.d(this.currentActivity);
      } else {
         Log.d("AppOpenManager", "Can not show ad.");
         this.loadAd();
      }

   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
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
      if(this.showAdSetting.contains("yes")) {
         this.showAdIfAvailable();
      }

      Log.d("AppOpenManager", "onStart");
   }
}
