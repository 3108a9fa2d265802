/*
 * Dagger factory for StorageUtils. Each call to get reads a Context from the provider and passes
 * it to newInstance, so every call builds a new StorageUtils.
 */
package com.app.velvilix.conversation.main.utils;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StorageUtils_Factory implements Factory<StorageUtils> {
    private final Provider<Context> contextProvider;

    public StorageUtils_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static StorageUtils_Factory create(Provider<Context> contextProvider) {
        return new StorageUtils_Factory(contextProvider);
    }

    /**
     * Builds an instance straight from a Context, with no provider involved.
     */
    public static StorageUtils newInstance(Context context) {
        return new StorageUtils(context);
    }

    @Override
    public StorageUtils get() {
        return newInstance(this.contextProvider.get());
    }
}
