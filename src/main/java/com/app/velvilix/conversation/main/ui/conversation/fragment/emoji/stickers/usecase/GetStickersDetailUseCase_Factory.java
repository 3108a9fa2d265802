/*
 * Creates GetStickersDetailUseCase over a remote.Source, held here as stickerRepoProvider; each
 * get() resolves that source and passes it to the constructor.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

import remote.Source;

import javax.inject.Provider;

public final class GetStickersDetailUseCase_Factory implements Factory {
  private final Provider<Source> stickerRepoProvider;

  public GetStickersDetailUseCase_Factory(Provider<Source> stickerRepoProvider) {
    this.stickerRepoProvider = stickerRepoProvider;
  }

  @Override
  public GetStickersDetailUseCase get() {
    return newInstance(stickerRepoProvider.get());
  }

  public static GetStickersDetailUseCase_Factory create(Provider<Source> stickerRepoProvider) {
    return new GetStickersDetailUseCase_Factory(stickerRepoProvider);
  }

  /**
   * The parameter is named stickerRepo, but its type is Source, so any Source binding satisfies
   * it.
   */
  public static GetStickersDetailUseCase newInstance(Source stickerRepo) {
    return new GetStickersDetailUseCase(stickerRepo);
  }
}
