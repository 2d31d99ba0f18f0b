/*
 * Empty completion listener that DataHolder passes to MobileAds.initialize.
 */
package com.tools.tv.remote.samsung;

import ads.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener {
   @Override
   public final void onInitializationComplete() {
   }
}
