/*
 * Builds a HuaweiPushManager for Dagger from the SecureSettings a provider supplies; newInstance
 * is the direct constructor path, and get fetches the settings first.
 */
package com.app.velvilix.conversation.playstore.huawei;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.call.SecureSettings;

public final class HuaweiPushManager_Factory implements Factory {
    private final Provider<SecureSettings> preferenceManagerProvider;

    public HuaweiPushManager_Factory(Provider<SecureSettings> provider) {
        this.preferenceManagerProvider = provider;
    }

    public static HuaweiPushManager_Factory create(Provider<SecureSettings> provider) {
        return new HuaweiPushManager_Factory(provider);
    }

    public static HuaweiPushManager newInstance(SecureSettings secureSettings) {
        return new HuaweiPushManager(secureSettings);
    }

    @Override // javax.inject.Provider
    public HuaweiPushManager get() {
        // The provider is asked on every call, so each get returns a new manager built with
        // whatever settings instance the provider hands back.
        return newInstance(this.preferenceManagerProvider.get());
    }
}
