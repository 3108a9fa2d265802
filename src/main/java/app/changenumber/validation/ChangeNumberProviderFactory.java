package app.changenumber.validation;

import app.changenumber.ChangeNumberRequestUseCase;
import app.call.bridge.StringResolver;
import dagger.internal.Factory;

public final class ChangeNumberProviderFactory implements Factory {

  /**
   * Builds a new view model on each call with the given use case and resolver.
   */
  public static NumberFillupViewModel provide(
      ChangeNumberRequestUseCase changeNumberRequestUseCase, StringResolver stringResolver) {
    return new NumberFillupViewModel(changeNumberRequestUseCase, stringResolver);
  }
}
