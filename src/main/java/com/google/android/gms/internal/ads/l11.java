package com.google.android.gms.internal.ads;

public final class l11 implements mq2 {
   public final vq2 a;
   public final vq2 b;

   public l11(g11 factory) {
      r41 provider = jw0.k;
      this.a = provider;
      this.b = factory;
   }

   @Override
   public final Object c() {
      qc0 instance = rc0.a;
      o4_2.f(instance);
      f11 created = ((g11)this.b).c();
      return new k11(instance, created);
   }
}
