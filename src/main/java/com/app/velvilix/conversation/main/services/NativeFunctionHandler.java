/*
 * A java.util.function.Function with no fields. Its apply is native, so the mapping from input to
 * result is done outside Java.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

import java.util.function.Function;

public final class NativeFunctionHandler implements Function {
  static {
    Loader.l(1876552332);
  }

  @Override
  public final native Object apply(Object value);
}
