/*
 * Fills the three coroutine dispatcher fields of an already built TagParticipantViewModel from the
 * held providers. These are the same assignments the factory's get performs after construction.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class TagParticipantViewModel_MembersInjector implements MembersInjector<TagParticipantViewModel> {
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    /**
     * The first provider is for defaultDispatcher, the second for ioDispatcher and the third for
     * mainDispatcher; create passes them through in the same order.
     */
    public TagParticipantViewModel_MembersInjector(Provider<CoroutineDispatcher> provider, Provider<CoroutineDispatcher> provider2, Provider<CoroutineDispatcher> provider3) {
        this.defaultDispatcherProvider = provider;
        this.ioDispatcherProvider = provider2;
        this.mainDispatcherProvider = provider3;
    }

    public static MembersInjector<TagParticipantViewModel> create(Provider<CoroutineDispatcher> provider, Provider<CoroutineDispatcher> provider2, Provider<CoroutineDispatcher> provider3) {
        return new TagParticipantViewModel_MembersInjector(provider, provider2, provider3);
    }

    public void injectMembers(TagParticipantViewModel tagParticipantViewModel) {
        // Overwrites any earlier values, so calling injectMembers again replaces all three
        // dispatchers with fresh results from the providers.
        tagParticipantViewModel.defaultDispatcher = this.defaultDispatcherProvider.get();
        tagParticipantViewModel.ioDispatcher = this.ioDispatcherProvider.get();
        tagParticipantViewModel.mainDispatcher = this.mainDispatcherProvider.get();
    }
}
