/*
 * A Runnable that carries three untyped objects and an int selector, and runs a native body. How
 * the selector picks among the objects is decided outside Java.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

public final class ObjectTripleRunnable implements Runnable {
  public final int selector;
  public final Object first;
  public final Object second;
  public final Object third;

  static {
    Loader.l(-378851876);
  }

  /**
   * The selector is the last parameter but is assigned first. Because every field is final, the
   * assignment order has no effect.
   */
  public ObjectTripleRunnable(Object first, Object second, Object third, int selector) {
    this.selector = selector;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final native void run();
}
