package app.callback2;

import dagger.internal.Factory;

public final class CallBackFactory implements Factory<CallBackHandler> {
  @Override
  public CallBackHandler get() {
    return newInstance();
  }

  /**
   * Each call builds a separate handler; nothing is cached or shared.
   */
  public static CallBackHandler newInstance() {
    return new CallBackHandler();
  }
}
