/*
 * Runnable holding only a connection service for its native run. Loader.l runs at class
 * initialization.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

public final class ServiceRunnable implements Runnable {
   public final XmppConnectionService service;

   static {
      Loader.l(734478614);
   }

   public ServiceRunnable(XmppConnectionService service) {
      this.service = service;
   }

   @Override
   public final native void run();
}
