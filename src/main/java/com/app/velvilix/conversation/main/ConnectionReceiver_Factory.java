package com.app.velvilix.conversation.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.call.SecureSettings;

/**
 * Builds a ConnectionReceiver and fills its preference manager field.
 */
public final class ConnectionReceiver_Factory implements Factory {
    private final Provider<SecureSettings> preferenceManagerProvider;

    public ConnectionReceiver_Factory(Provider<SecureSettings> preferenceManagerProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public ConnectionReceiver get() {
        // The no-argument constructor leaves preferenceManager unset, so the injection step below
        // must follow.
        ConnectionReceiver instance = newInstance();
        // A fresh value is asked of the provider on every get, so scoping depends on the provider
        // passed in.
        ConnectionReceiver_MembersInjector.injectPreferenceManager(instance, this.preferenceManagerProvider.get());
        return instance;
    }

    public static ConnectionReceiver_Factory create(Provider<SecureSettings> preferenceManagerProvider) {
        return new ConnectionReceiver_Factory(preferenceManagerProvider);
    }

    public static ConnectionReceiver newInstance() {
        return new ConnectionReceiver();
    }
}
