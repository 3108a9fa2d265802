/*
 * Builds UpdateStickerDataUseCase instances over a FavoriteStickerRepository, the repository type
 * that the find, save/remove, get-all, export and import use cases here also take. All of them
 * work against whatever repository the graph binds for that type.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository;

import javax.inject.Provider;

public final class UpdateStickerDataUseCase_Factory implements Factory {
  private final Provider<FavoriteStickerRepository> repositoryProvider;

  public UpdateStickerDataUseCase_Factory(
      Provider<FavoriteStickerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateStickerDataUseCase get() {
    // A new use case is built on each call; only the repository can be shared.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateStickerDataUseCase_Factory create(
      Provider<FavoriteStickerRepository> repositoryProvider) {
    return new UpdateStickerDataUseCase_Factory(repositoryProvider);
  }

  public static UpdateStickerDataUseCase newInstance(FavoriteStickerRepository repository) {
    return new UpdateStickerDataUseCase(repository);
  }
}
