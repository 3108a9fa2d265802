/*
 * Builds an EmojiRepositoryImpl from a SyncHandler for Dagger. Each get call pulls one value from
 * the stored provider and passes it to newInstance, so every call makes a new repository.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.repository;

import app.sync2.SyncHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiRepositoryImpl_Factory implements Factory {
    private final Provider<SyncHandler> emojiDaoProvider;

    public EmojiRepositoryImpl_Factory(Provider<SyncHandler> provider) {
        this.emojiDaoProvider = provider;
    }

    public static EmojiRepositoryImpl_Factory create(Provider<SyncHandler> provider) {
        return new EmojiRepositoryImpl_Factory(provider);
    }

    /**
     * Callable directly with a ready SyncHandler, without any provider.
     */
    public static EmojiRepositoryImpl newInstance(SyncHandler emojiDao) {
        return new EmojiRepositoryImpl(emojiDao);
    }

    @Override
    public EmojiRepositoryImpl get() {
        return newInstance(this.emojiDaoProvider.get());
    }
}
