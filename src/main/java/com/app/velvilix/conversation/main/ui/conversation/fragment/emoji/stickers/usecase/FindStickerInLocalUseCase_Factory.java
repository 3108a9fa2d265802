/*
 * Produces FindStickerInLocalUseCase objects backed by a StickerRepositoryViewToSource, not the
 * FavoriteStickerRepository that most other use cases in this package take. Each get() asks the
 * provider once and passes the result straight to the constructor.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.StickerRepositoryViewToSource;

import javax.inject.Provider;

public final class FindStickerInLocalUseCase_Factory implements Factory {
  private final Provider<StickerRepositoryViewToSource> repositoryProvider;

  public FindStickerInLocalUseCase_Factory(
      Provider<StickerRepositoryViewToSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FindStickerInLocalUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FindStickerInLocalUseCase_Factory create(
      Provider<StickerRepositoryViewToSource> repositoryProvider) {
    return new FindStickerInLocalUseCase_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the use case without a provider.
   */
  public static FindStickerInLocalUseCase newInstance(StickerRepositoryViewToSource repository) {
    return new FindStickerInLocalUseCase(repository);
  }
}
