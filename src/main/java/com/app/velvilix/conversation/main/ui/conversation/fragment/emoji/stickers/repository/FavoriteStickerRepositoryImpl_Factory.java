/*
 * Builds FavoriteStickerRepositoryImpl objects for Dagger by pulling a StickerDao from the held
 * provider on each get() and passing it to the constructor through newInstance. create wraps a
 * provider in a new factory, and newInstance serves callers that already hold a DAO.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository;

import app.sticker.data.StickerDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteStickerRepositoryImpl_Factory implements Factory {
  private final Provider<StickerDao> favoriteStickerDaoProvider;

  public FavoriteStickerRepositoryImpl_Factory(Provider<StickerDao> favoriteStickerDaoProvider) {
    this.favoriteStickerDaoProvider = favoriteStickerDaoProvider;
  }

  @Override
  public FavoriteStickerRepositoryImpl get() {
    // The provider is read on every call, so whether two repositories share one DAO depends on the
    // provider's own scope.
    return newInstance(favoriteStickerDaoProvider.get());
  }

  public static FavoriteStickerRepositoryImpl_Factory create(
      Provider<StickerDao> favoriteStickerDaoProvider) {
    return new FavoriteStickerRepositoryImpl_Factory(favoriteStickerDaoProvider);
  }

  public static FavoriteStickerRepositoryImpl newInstance(StickerDao favoriteStickerDao) {
    return new FavoriteStickerRepositoryImpl(favoriteStickerDao);
  }
}
