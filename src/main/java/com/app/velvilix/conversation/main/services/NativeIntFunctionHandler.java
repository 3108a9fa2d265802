/*
 * An IntFunction with no fields. Its apply method is native, so each int argument is turned into a
 * result outside Java.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

import java.util.function.IntFunction;

public final class NativeIntFunctionHandler implements IntFunction {
  static {
    Loader.l(1135225454);
  }

  @Override
  public final native Object apply(int value);
}
