/*
 * A Runnable that keeps a timestamp and an ArrayList for a native run body. Both are fixed at
 * construction.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

import java.util.ArrayList;

public final class TimestampedListRunnable implements Runnable {
  public final ArrayList items;
  public final long timestamp;

  static {
    Loader.l(1310588159);
  }

  public TimestampedListRunnable(long timestamp, ArrayList items) {
    // The list is stored by reference, not copied. Items the caller adds or removes before run
    // executes are visible to run.
    this.items = items;
    this.timestamp = timestamp;
  }

  @Override
  public final native void run();
}
