/*
 * One-argument Kotlin function that captures an int mode, an image download service and a URL. Its
 * invoke is native and returns an Object, and Loader.l runs once when the class loads.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ImageDownloadFunction1 implements Function1 {
   public final int mode;
   public final ImageDownloadService service;
   public final String url;

   static {
      Loader.l(1238588267);
   }

   public ImageDownloadFunction1(int mode, ImageDownloadService service, String url) {
      this.mode = mode;
      this.service = service;
      this.url = url;
   }

   @Override
   public final native Object invoke(Object argument);
}
