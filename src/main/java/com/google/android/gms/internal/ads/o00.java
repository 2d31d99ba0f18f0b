package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface o00 extends IInterface {
   void A(int value);

   void e();
}
