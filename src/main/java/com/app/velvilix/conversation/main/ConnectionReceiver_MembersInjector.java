package com.app.velvilix.conversation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.call.SecureSettings;

/**
 * Sets injected fields on an existing ConnectionReceiver instead of constructing one.
 */
public final class ConnectionReceiver_MembersInjector implements MembersInjector<ConnectionReceiver> {
    private final Provider<SecureSettings> preferenceManagerProvider;

    public ConnectionReceiver_MembersInjector(Provider<SecureSettings> preferenceManagerProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    public static MembersInjector<ConnectionReceiver> create(Provider<SecureSettings> preferenceManagerProvider) {
        return new ConnectionReceiver_MembersInjector(preferenceManagerProvider);
    }

    public void injectMembers(ConnectionReceiver instance) {
        // Each call takes a new value from the provider and overwrites any earlier one.
        injectPreferenceManager(instance, this.preferenceManagerProvider.get());
    }

    public static void injectPreferenceManager(ConnectionReceiver instance, SecureSettings preferenceManager) {
        // Writes the field directly, so it must stay non-private and in this package.
        instance.preferenceManager = preferenceManager;
    }
}
