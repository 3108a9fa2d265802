/*
 * Supplies GetAllFavoriteStickersUseCase instances that read from a FavoriteStickerRepository. The
 * factory stores only the provider, and each get() resolves it and builds a new use case, so two
 * injections never share a use case object through this class.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository;

import javax.inject.Provider;

public final class GetAllFavoriteStickersUseCase_Factory implements Factory {
  private final Provider<FavoriteStickerRepository> repositoryProvider;

  public GetAllFavoriteStickersUseCase_Factory(
      Provider<FavoriteStickerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllFavoriteStickersUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetAllFavoriteStickersUseCase_Factory create(
      Provider<FavoriteStickerRepository> repositoryProvider) {
    return new GetAllFavoriteStickersUseCase_Factory(repositoryProvider);
  }

  /**
   * Shared by get() and by any caller that already has a repository; it does no caching.
   */
  public static GetAllFavoriteStickersUseCase newInstance(FavoriteStickerRepository repository) {
    return new GetAllFavoriteStickersUseCase(repository);
  }
}
