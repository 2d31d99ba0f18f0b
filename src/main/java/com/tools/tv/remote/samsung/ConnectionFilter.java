/*
 * Filter step of the discovery stream. It asks each SSDP response to read its description and logs
 * a failed read.
 */
package com.tools.tv.remote.samsung;

import android.util.Log;

import rx.functions.Func1;

import app.remote.control.SsdpResponse;

public final class ConnectionFilter implements Func1 {
   @Override
   public final Object call(Object item) {
      SsdpResponse response = (SsdpResponse)item;

      try {
         response.readDescription();
      } catch (Exception e) {
         StringBuilder message = new StringBuilder();
         message.append("Error: ");
         message.append(e);
         Log.w("error", message.toString());
      }

      // Returning TRUE keeps every response, so one whose description failed still reaches the
      // subscriber.
      return Boolean.TRUE;
   }
}
