/*
 * Supplies ExportFavoriteStickersUseCase objects for injection. Each get() call builds a new use
 * case from whatever the Gson and FavoriteStickerRepository providers return at that moment.
 * Whether those two dependencies are shared or rebuilt is decided by how their providers are
 * scoped, not by this class.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class ExportFavoriteStickersUseCase_Factory implements Factory {
  private final Provider<Gson> gsonProvider;

  private final Provider<FavoriteStickerRepository> repositoryProvider;

  public ExportFavoriteStickersUseCase_Factory(Provider<Gson> gsonProvider,
      Provider<FavoriteStickerRepository> repositoryProvider) {
    this.gsonProvider = gsonProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExportFavoriteStickersUseCase get() {
    // Providers are resolved in argument order, Gson first, so any work done to build them happens
    // in that order.
    return newInstance(gsonProvider.get(), repositoryProvider.get());
  }

  public static ExportFavoriteStickersUseCase_Factory create(Provider<Gson> gsonProvider,
      Provider<FavoriteStickerRepository> repositoryProvider) {
    return new ExportFavoriteStickersUseCase_Factory(gsonProvider, repositoryProvider);
  }

  public static ExportFavoriteStickersUseCase newInstance(Gson gson,
      FavoriteStickerRepository repository) {
    return new ExportFavoriteStickersUseCase(gson, repository);
  }
}
