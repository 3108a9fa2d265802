/*
 * Supplies StickerDetailViewModel with a coroutine dispatcher and five sticker use cases: find in
 * favourites, find locally, save or remove a favourite, fetch sticker details and update sticker
 * data. Each get() resolves all six providers and builds a new view model, so view model instances
 * share only what the providers themselves share. The constructor, create, get and newInstance all
 * keep the same parameter order, which matches the view model's constructor.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.viewmodel;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.FindInFavoriteStickerUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.FindStickerInLocalUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetStickersDetailUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.SaveOrRemoveFavoriteUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.UpdateStickerDataUseCase;

import javax.inject.Provider;

public final class StickerDetailViewModel_Factory implements Factory {
  /**
   * Typed as a plain CoroutineDispatcher, so any binding for that type is used; the name says IO,
   * but the type does not enforce it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FindInFavoriteStickerUseCase> findFavoriteUseCaseProvider;

  private final Provider<FindStickerInLocalUseCase> findLocalUseCaseProvider;

  private final Provider<SaveOrRemoveFavoriteUseCase> saveOrRemoveFavoriteUseCaseProvider;

  private final Provider<GetStickersDetailUseCase> getStickersDetailUseCaseProvider;

  private final Provider<UpdateStickerDataUseCase> updateStickerDataUseCaseProvider;

  /**
   * Parameter order matches create and newInstance. Because every provider has a different type, a
   * mismatched reorder fails to compile rather than binding the wrong dependency.
   */
  public StickerDetailViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FindInFavoriteStickerUseCase> findFavoriteUseCaseProvider,
      Provider<FindStickerInLocalUseCase> findLocalUseCaseProvider,
      Provider<SaveOrRemoveFavoriteUseCase> saveOrRemoveFavoriteUseCaseProvider,
      Provider<GetStickersDetailUseCase> getStickersDetailUseCaseProvider,
      Provider<UpdateStickerDataUseCase> updateStickerDataUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.findFavoriteUseCaseProvider = findFavoriteUseCaseProvider;
    this.findLocalUseCaseProvider = findLocalUseCaseProvider;
    this.saveOrRemoveFavoriteUseCaseProvider = saveOrRemoveFavoriteUseCaseProvider;
    this.getStickersDetailUseCaseProvider = getStickersDetailUseCaseProvider;
    this.updateStickerDataUseCaseProvider = updateStickerDataUseCaseProvider;
  }

  @Override
  public StickerDetailViewModel get() {
    // Providers are resolved left to right, dispatcher first and update use case last. Each
    // resolution can also build that use case's own dependencies, such as its repository.
    return newInstance(ioDispatcherProvider.get(), findFavoriteUseCaseProvider.get(), findLocalUseCaseProvider.get(), saveOrRemoveFavoriteUseCaseProvider.get(), getStickersDetailUseCaseProvider.get(), updateStickerDataUseCaseProvider.get());
  }

  public static StickerDetailViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FindInFavoriteStickerUseCase> findFavoriteUseCaseProvider,
      Provider<FindStickerInLocalUseCase> findLocalUseCaseProvider,
      Provider<SaveOrRemoveFavoriteUseCase> saveOrRemoveFavoriteUseCaseProvider,
      Provider<GetStickersDetailUseCase> getStickersDetailUseCaseProvider,
      Provider<UpdateStickerDataUseCase> updateStickerDataUseCaseProvider) {
    return new StickerDetailViewModel_Factory(ioDispatcherProvider, findFavoriteUseCaseProvider, findLocalUseCaseProvider, saveOrRemoveFavoriteUseCaseProvider, getStickersDetailUseCaseProvider, updateStickerDataUseCaseProvider);
  }

  public static StickerDetailViewModel newInstance(CoroutineDispatcher ioDispatcher,
      FindInFavoriteStickerUseCase findFavoriteUseCase,
      FindStickerInLocalUseCase findLocalUseCase,
      SaveOrRemoveFavoriteUseCase saveOrRemoveFavoriteUseCase,
      GetStickersDetailUseCase getStickersDetailUseCase,
      UpdateStickerDataUseCase updateStickerDataUseCase) {
    // Direct construction with no provider lookups, shared by get() and by any caller that already
    // holds all six dependencies.
    return new StickerDetailViewModel(ioDispatcher, findFavoriteUseCase, findLocalUseCase, saveOrRemoveFavoriteUseCase, getStickersDetailUseCase, updateStickerDataUseCase);
  }
}
