/*
 * Builds FragmentMediaDetailsViewModel instances for the dependency graph. get creates the view
 * model with its no-argument constructor, then fills its three coroutine dispatchers and its
 * XmppServiceDatabaseManager from the held providers. The view model takes nothing through its
 * constructor, so every dependency arrives by field assignment after construction. A caller of
 * newInstance alone gets an object with those fields unset.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager;

import javax.inject.Provider;

public final class FragmentMediaDetailsViewModel_Factory implements Factory<FragmentMediaDetailsViewModel> {
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    private final Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider;

    public FragmentMediaDetailsViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider) {
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.xmppServiceDatabaseManagerProvider = xmppServiceDatabaseManagerProvider;
    }

    @Override
    public FragmentMediaDetailsViewModel get() {
        // Each call to get builds a fresh view model and asks every provider again, so whether
        // dispatchers are shared depends on how the providers were bound.
        FragmentMediaDetailsViewModel instance = newInstance();
        instance.defaultDispatcher = defaultDispatcherProvider.get();
        instance.ioDispatcher = ioDispatcherProvider.get();
        instance.mainDispatcher = mainDispatcherProvider.get();
        // The database manager goes through the members injector's static setter rather than a
        // direct field write; the result is the same assignment.
        FragmentMediaDetailsViewModel_MembersInjector.injectXmppServiceDatabaseManager(instance, xmppServiceDatabaseManagerProvider.get());
        return instance;
    }

    public static FragmentMediaDetailsViewModel_Factory create(
            Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider) {
        return new FragmentMediaDetailsViewModel_Factory(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, xmppServiceDatabaseManagerProvider);
    }

    public static FragmentMediaDetailsViewModel newInstance() {
        return new FragmentMediaDetailsViewModel();
    }
}
