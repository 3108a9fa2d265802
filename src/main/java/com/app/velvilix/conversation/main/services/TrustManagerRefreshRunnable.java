/*
 * Runnable that calls MemorizingTrustManager.refresh each time it runs.
 */
package com.app.velvilix.conversation.main.services;

public final class TrustManagerRefreshRunnable implements Runnable {
   @Override
   public final void run() {
      MemorizingTrustManager.refresh();
   }
}
