package com.google.android.gms.internal.ads;

public final class oo0 implements mq2 {
   public final ko0 a;

   public oo0(ko0 holder) {
      this.a = holder;
   }

   @Override
   public final Object c() {
      sp0 value = this.a.a;
      o4_2.f(value);
      return value;
   }
}
