package app.channelinfo.tasks;

import app.usecase5.ChannelUseCase;

public final class ChannelInfoProviderFactory implements Nu.e_2 {

  /**
   * Builds a new BaseNavigator on each call; no instance is cached.
   */
  public static BaseNavigator provide(ChannelUseCase channelUseCase) {
    return new BaseNavigator(channelUseCase);
  }
}
