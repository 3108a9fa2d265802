/*
 * Runnable pairing an int tag with an untyped value for a native run. The constructor takes the
 * value first, then the tag.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

public final class TaggedRunnable implements Runnable {
   public final int tag;
   public final Object value;

   static {
      Loader.l(984882004);
   }

   public TaggedRunnable(Object value, int tag) {
      this.tag = tag;
      this.value = value;
   }

   @Override
   public final native void run();
}
