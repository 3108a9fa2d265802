/*
 * Dagger factory for NumberFillupViewModel. get() takes a ChangeNumberRequestUseCase and a
 * StringResolver from their providers and passes them to the static provide method, which
 * constructs the view model.
 */
package app.changenumber.validation;

import app.changenumber.ChangeNumberRequestUseCase;
import app.call.bridge.StringResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChangeNumberProviderFactory implements Factory<NumberFillupViewModel> {
  private final Provider<ChangeNumberRequestUseCase> changeNumberRequestUseCaseProvider;

  private final Provider<StringResolver> stringResolverProvider;

  public ChangeNumberProviderFactory(Provider<ChangeNumberRequestUseCase> changeNumberRequestUseCaseProvider,
      Provider<StringResolver> stringResolverProvider) {
    this.changeNumberRequestUseCaseProvider = changeNumberRequestUseCaseProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public NumberFillupViewModel get() {
    // Both providers are queried on every call, so each get() builds a new view model from
    // whatever instances the providers return.
    return provide(changeNumberRequestUseCaseProvider.get(), stringResolverProvider.get());
  }


  public static NumberFillupViewModel provide(
      ChangeNumberRequestUseCase changeNumberRequestUseCase, StringResolver stringResolver) {
    return new NumberFillupViewModel(changeNumberRequestUseCase, stringResolver);
  }
}
