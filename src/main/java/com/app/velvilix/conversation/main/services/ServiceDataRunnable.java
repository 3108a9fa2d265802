/*
 * Holds a connection service and a ProfilePhotoVisibility value for a native run. Loader.l runs
 * once when the class loads.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

import app.settings.prefs.ProfilePhotoVisibility;

public final class ServiceDataRunnable implements Runnable {
   public final XmppConnectionService service;
   public final ProfilePhotoVisibility data;

   static {
      Loader.l(2116011404);
   }

   public ServiceDataRunnable(XmppConnectionService service, ProfilePhotoVisibility data) {
      this.service = service;
      this.data = data;
   }

   @Override
   public final native void run();
}
