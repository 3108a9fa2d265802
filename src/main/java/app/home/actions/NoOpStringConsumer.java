package app.home.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes a String and ignores it, and a non-String input fails the cast.
 */
public final class NoOpStringConsumer implements Function1 {
  @Override
  public final Object invoke(Object input) {
    String val = (String) input;
    return Unit.INSTANCE;
  }
}
