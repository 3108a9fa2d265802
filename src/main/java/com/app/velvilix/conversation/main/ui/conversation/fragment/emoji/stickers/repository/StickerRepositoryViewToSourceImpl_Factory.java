/*
 * Supplies StickerRepositoryViewToSourceImpl instances to Dagger: get() asks the stored provider
 * for a StickerPackDao and hands it to newInstance, which calls the constructor. create builds a
 * factory from a provider, and newInstance can be used directly when a DAO is already at hand.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository;

import app.sticker.data.StickerPackDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerRepositoryViewToSourceImpl_Factory implements Factory {
  private final Provider<StickerPackDao> stickersDaoProvider;

  public StickerRepositoryViewToSourceImpl_Factory(
      Provider<StickerPackDao> stickersDaoProvider) {
    this.stickersDaoProvider = stickersDaoProvider;
  }

  @Override
  public StickerRepositoryViewToSourceImpl get() {
    // A fresh provider lookup happens per get(), so instance sharing follows the provider's scope,
    // not this factory.
    return newInstance(stickersDaoProvider.get());
  }

  public static StickerRepositoryViewToSourceImpl_Factory create(
      Provider<StickerPackDao> stickersDaoProvider) {
    return new StickerRepositoryViewToSourceImpl_Factory(stickersDaoProvider);
  }

  public static StickerRepositoryViewToSourceImpl newInstance(StickerPackDao stickersDao) {
    return new StickerRepositoryViewToSourceImpl(stickersDao);
  }
}
