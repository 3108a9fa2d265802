/*
 * Writes the three CoroutineDispatcher fields of an existing VelvilixAIViewModel, reading each
 * provider once per injectMembers call. It sets the same fields, in the same order, as
 * VelvilixAIViewModel_Factory.get does after construction.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class VelvilixAIViewModel_MembersInjector implements MembersInjector<VelvilixAIViewModel> {
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    /**
     * All three providers have the same type, so only argument position separates default, io and
     * main.
     */
    public VelvilixAIViewModel_MembersInjector(Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider) {
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
    }

    public static MembersInjector<VelvilixAIViewModel> create(
            Provider<CoroutineDispatcher> defaultDispatcherProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider) {
        return new VelvilixAIViewModel_MembersInjector(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
    }

    @Override
    public void injectMembers(VelvilixAIViewModel instance) {
        // Overwrites any dispatcher already assigned. Running it on a view model built by the
        // factory replaces its dispatchers with fresh provider values.
        instance.defaultDispatcher = defaultDispatcherProvider.get();
        instance.ioDispatcher = ioDispatcherProvider.get();
        instance.mainDispatcher = mainDispatcherProvider.get();
    }
}
