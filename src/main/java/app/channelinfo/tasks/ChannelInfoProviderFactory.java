package app.channelinfo.tasks;

import app.usecase5.ChannelUseCase;
import dagger.internal.Factory;

public final class ChannelInfoProviderFactory implements Factory {

  /**
   * Builds a new BaseNavigator on each call; no instance is cached.
   */
  public static BaseNavigator provide(ChannelUseCase channelUseCase) {
    return new BaseNavigator(channelUseCase);
  }
}
