/*
 * Pairs a connection service with a name string for a native run. Loader.l runs at class
 * initialization.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

public final class NamedServiceRunnable implements Runnable {
   public final XmppConnectionService service;
   public final String name;

   static {
      Loader.l(765240316);
   }

   public NamedServiceRunnable(XmppConnectionService service, String name) {
      this.service = service;
      this.name = name;
   }

   @Override
   public final native void run();
}
