/*
 * Produces SaveOrRemoveFavoriteUseCase instances bound to a FavoriteStickerRepository. The factory
 * holds only the provider and resolves it on each get(), so the repository binding is first needed
 * when an instance is requested, not when the factory is built.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository;

import javax.inject.Provider;

public final class SaveOrRemoveFavoriteUseCase_Factory implements Factory {
  private final Provider<FavoriteStickerRepository> repositoryProvider;

  public SaveOrRemoveFavoriteUseCase_Factory(
      Provider<FavoriteStickerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveOrRemoveFavoriteUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it wraps the provider without resolving it.
   */
  public static SaveOrRemoveFavoriteUseCase_Factory create(
      Provider<FavoriteStickerRepository> repositoryProvider) {
    return new SaveOrRemoveFavoriteUseCase_Factory(repositoryProvider);
  }

  public static SaveOrRemoveFavoriteUseCase newInstance(FavoriteStickerRepository repository) {
    return new SaveOrRemoveFavoriteUseCase(repository);
  }
}
