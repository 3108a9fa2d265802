package app.home.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Placeholder action that does nothing.
 */
public final class NoOpAction implements Function0 {
  @Override
  public final Object invoke() {
    return Unit.INSTANCE;
  }
}
