/*
 * Supplies ImportStickersUserCase objects, which take the same Gson and FavoriteStickerRepository
 * pair as the export use case. Each get() resolves both providers, Gson first, and passes them to
 * newInstance. Whether the import and export use cases share one Gson or repository is decided by
 * the provider scopes, not by this class.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class ImportStickersUserCase_Factory implements Factory {
  private final Provider<Gson> gsonProvider;

  private final Provider<FavoriteStickerRepository> repositoryProvider;

  public ImportStickersUserCase_Factory(Provider<Gson> gsonProvider,
      Provider<FavoriteStickerRepository> repositoryProvider) {
    this.gsonProvider = gsonProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImportStickersUserCase get() {
    return newInstance(gsonProvider.get(), repositoryProvider.get());
  }

  public static ImportStickersUserCase_Factory create(Provider<Gson> gsonProvider,
      Provider<FavoriteStickerRepository> repositoryProvider) {
    return new ImportStickersUserCase_Factory(gsonProvider, repositoryProvider);
  }

  /**
   * A plain constructor call, with no caching or checks.
   */
  public static ImportStickersUserCase newInstance(Gson gson,
      FavoriteStickerRepository repository) {
    return new ImportStickersUserCase(gson, repository);
  }
}
