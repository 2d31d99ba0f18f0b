package com.tools.tv.remote.samsung;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
   public final AppOpenManager mReceiver;

   public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
      this.mReceiver = receiver;
   }

   @Override
   public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger = logger != null;
      if(onAny) {
         return;
      }

      if(event == Lifecycle.Event.ON_START) {
         if(hasLogger) {
            // Record the call and skip it if the logger has already seen it.
            Map calledMethods = logger.e;
            Integer previous = (Integer)calledMethods.get("onStart");
            int calls;
            if(previous != null) {
               calls = previous;
            } else {
               calls = 0;
            }

            boolean alreadyCalled = (calls & 1) != 0;
            calledMethods.put("onStart", calls | 1);
            if(alreadyCalled) {
               return;
            }
         }

         this.mReceiver.onStart();
      }

   }
}
