/*
 * Builds FindInFavoriteStickerUseCase instances from a FavoriteStickerRepository provider. The
 * repository is not looked up when the factory is created, only when get() requests an instance.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository;

import javax.inject.Provider;

public final class FindInFavoriteStickerUseCase_Factory implements Factory {
  private final Provider<FavoriteStickerRepository> repositoryProvider;

  public FindInFavoriteStickerUseCase_Factory(
      Provider<FavoriteStickerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FindInFavoriteStickerUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get() runs.
   */
  public static FindInFavoriteStickerUseCase_Factory create(
      Provider<FavoriteStickerRepository> repositoryProvider) {
    return new FindInFavoriteStickerUseCase_Factory(repositoryProvider);
  }

  public static FindInFavoriteStickerUseCase newInstance(FavoriteStickerRepository repository) {
    return new FindInFavoriteStickerUseCase(repository);
  }
}
