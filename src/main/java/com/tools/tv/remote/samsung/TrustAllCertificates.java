/*
 * X509 trust manager whose check methods return without throwing, so any chain passes.
 * DiscoveryDialog installs it in the TLS context for the wss connection.
 */
package com.tools.tv.remote.samsung;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// Accepts any certificate, so the TV's self-signed one is taken.
public final class TrustAllCertificates implements X509TrustManager {
   @Override
   public final void checkClientTrusted(X509Certificate[] certificates, String authType) {
   }

   @Override
   public final void checkServerTrusted(X509Certificate[] certificates, String authType) {
   }

   @Override
   public final X509Certificate[] getAcceptedIssuers() {
      // Reports no accepted issuers, using an empty array rather than null.
      return new X509Certificate[0];
   }
}
