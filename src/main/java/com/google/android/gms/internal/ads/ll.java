package com.google.android.gms.internal.ads;

import android.os.SystemClock;

public final class ll implements fl {
   public boolean a;
   public bf d = bf.c;
   public long b;
   public long c;

   @Override
   public final bf u() {
      throw null;
   }

   @Override
   public final long a() {
      long position = this.b;
      if(this.a) {
         long elapsed = SystemClock.elapsedRealtime() - this.c;
         bf parameters = this.d;
         long advanced;
         if(parameters.a == 1.0F) {
            int ignored = le.a;
            // Normal speed: scale the elapsed time by 1000 but keep the unset marker.
            advanced = -9223372036854775807L;
            if(elapsed != -9223372036854775807L) {
               advanced = 1000L * elapsed;
            }
         } else {
            advanced = parameters.b * elapsed;
         }

         position += advanced;
      }

      return position;
   }

   public final void b(long position) {
      this.b = position;
      if(this.a) {
         this.c = SystemClock.elapsedRealtime();
      }

   }

   @Override
   public final bf v(bf parameters) {
      if(this.a) {
         this.b(this.a());
      }

      this.d = parameters;
      return parameters;
   }
}
