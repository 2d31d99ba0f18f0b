package com.tools.tv.remote.samsung;

public final class NoOpAdListener implements b2.b_2 {
   @Override
   public final void a() {
   }
}
