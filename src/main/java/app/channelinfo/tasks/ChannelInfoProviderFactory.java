/*
 * Dagger factory for ChannelInfoViewModel. get() takes a ChannelUseCase from the injected provider
 * and delegates to the static provide method.
 */
package app.channelinfo.tasks;

import app.usecase5.ChannelUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelInfoProviderFactory implements Factory<ChannelInfoViewModel> {
  private final Provider<ChannelUseCase> channelUseCaseProvider;

  public ChannelInfoProviderFactory(Provider<ChannelUseCase> channelUseCaseProvider) {
    this.channelUseCaseProvider = channelUseCaseProvider;
  }

  @Override
  public ChannelInfoViewModel get() {
    // The provider is asked on every call, so which use case instance is used depends on that
    // provider's scoping.
    return provide(channelUseCaseProvider.get());
  }


  /**
   * Builds a new ChannelInfoViewModel on each call; no instance is cached.
   */
  public static ChannelInfoViewModel provide(ChannelUseCase channelUseCase) {
    return new ChannelInfoViewModel(channelUseCase);
  }
}
