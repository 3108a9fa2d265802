/*
 * Fills an already constructed FragmentMediaDetailsViewModel with its dependencies: three
 * coroutine dispatchers (default, I/O and main) and an XmppServiceDatabaseManager, each taken from
 * a provider held since construction. injectMembers writes all four fields in one pass. The static
 * injectXmppServiceDatabaseManager lets other code, such as FragmentMediaDetailsViewModel_Factory,
 * set that one field by itself. The injector keeps no state besides its providers, so one instance
 * can serve many view models.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager;

import javax.inject.Provider;

public final class FragmentMediaDetailsViewModel_MembersInjector implements MembersInjector<FragmentMediaDetailsViewModel> {
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    private final Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until injectMembers runs.
     */
    public FragmentMediaDetailsViewModel_MembersInjector(Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider) {
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.xmppServiceDatabaseManagerProvider = xmppServiceDatabaseManagerProvider;
    }

    public static MembersInjector<FragmentMediaDetailsViewModel> create(Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider) {
        return new FragmentMediaDetailsViewModel_MembersInjector(defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, xmppServiceDatabaseManagerProvider);
    }

    @Override
    public void injectMembers(FragmentMediaDetailsViewModel instance) {
        // Each provider is asked again on every call, so injecting the same instance twice
        // overwrites fields set earlier.
        instance.defaultDispatcher = defaultDispatcherProvider.get();
        instance.ioDispatcher = ioDispatcherProvider.get();
        instance.mainDispatcher = mainDispatcherProvider.get();
        injectXmppServiceDatabaseManager(instance, xmppServiceDatabaseManagerProvider.get());
    }

    /**
     * Writes the field directly; whatever manager is passed in is stored as is, including null.
     */
    public static void injectXmppServiceDatabaseManager(FragmentMediaDetailsViewModel instance,
            XmppServiceDatabaseManager xmppServiceDatabaseManager) {
        instance.xmppServiceDatabaseManager = xmppServiceDatabaseManager;
    }
}
