/*
 * Creates TagParticipantViewModel instances for Dagger. The view model is built with its
 * no-argument constructor, and then its three coroutine dispatcher fields are filled from the held
 * providers.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagParticipantViewModel_Factory implements Factory<TagParticipantViewModel> {
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    /**
     * Argument order matters: the first provider feeds defaultDispatcher, the second ioDispatcher
     * and the third mainDispatcher, so swapping them silently mixes up the dispatchers.
     */
    public TagParticipantViewModel_Factory(Provider<CoroutineDispatcher> provider, Provider<CoroutineDispatcher> provider2, Provider<CoroutineDispatcher> provider3) {
        this.defaultDispatcherProvider = provider;
        this.ioDispatcherProvider = provider2;
        this.mainDispatcherProvider = provider3;
    }

    public static TagParticipantViewModel_Factory create(Provider<CoroutineDispatcher> provider, Provider<CoroutineDispatcher> provider2, Provider<CoroutineDispatcher> provider3) {
        return new TagParticipantViewModel_Factory(provider, provider2, provider3);
    }

    public static TagParticipantViewModel newInstance() {
        return new TagParticipantViewModel();
    }

    @Override // javax.inject.Provider
    public TagParticipantViewModel get() {
        // newInstance leaves the dispatcher fields unset, so an object from it alone is not ready.
        // get assigns all three before returning and asks each provider once per call.
        TagParticipantViewModel newInstance = newInstance();
        newInstance.defaultDispatcher = this.defaultDispatcherProvider.get();
        newInstance.ioDispatcher = this.ioDispatcherProvider.get();
        newInstance.mainDispatcher = this.mainDispatcherProvider.get();
        return newInstance;
    }
}
