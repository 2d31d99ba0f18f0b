package com.google.android.gms.internal.ads;

public final class ll1 implements vn1 {
   public final n82 a;

   public ll1(qc0 source) {
      this.a = source;
   }

   @Override
   public final int a() {
      return 19;
   }

   @Override
   public final m82 c() {
      kl1 request = new kl1();
      return this.a.b(request);
   }
}
