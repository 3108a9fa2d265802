/*
 * Dagger factory for PushHelper. It holds providers for the settings store, the push manager and
 * device info; get builds a new PushHelper from fresh provider results on each call, while
 * newInstance builds one from values the caller already has.
 */
package com.app.velvilix.conversation.playstore;

import dagger.internal.Factory;

import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager;

import javax.inject.Provider;

import app.call.DeviceInfoUtil;
import app.call.SecureSettings;

public final class PushHelper_Factory implements Factory {
    private final Provider<SecureSettings> preferenceManagerProvider;
    private final Provider<HuaweiPushManager> huaweiPushManagerProvider;
    /**
     * Field and parameter order follows the PushHelper constructor: settings store, push manager,
     * device info.
     */
    private final Provider<DeviceInfoUtil> deviceInfoUtilClassProvider;

    public PushHelper_Factory(Provider<SecureSettings> preferenceManagerProvider,
                             Provider<HuaweiPushManager> huaweiPushManagerProvider,
                             Provider<DeviceInfoUtil> deviceInfoUtilClassProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.huaweiPushManagerProvider = huaweiPushManagerProvider;
        this.deviceInfoUtilClassProvider = deviceInfoUtilClassProvider;
    }

    /**
     * Static form of the constructor, keeping the same provider order.
     */
    public static PushHelper_Factory create(Provider<SecureSettings> preferenceManagerProvider,
                                           Provider<HuaweiPushManager> huaweiPushManagerProvider,
                                           Provider<DeviceInfoUtil> deviceInfoUtilClassProvider) {
        return new PushHelper_Factory(
                preferenceManagerProvider,
                huaweiPushManagerProvider,
                deviceInfoUtilClassProvider);
    }

    /**
     * Builds directly from the three values, with no provider involved.
     */
    public static PushHelper newInstance(SecureSettings preferenceManager, HuaweiPushManager huaweiPushManager, DeviceInfoUtil deviceInfoUtilClass) {
        return new PushHelper(preferenceManager, huaweiPushManager, deviceInfoUtilClass);
    }

    @Override
    public PushHelper get() {
        return newInstance(preferenceManagerProvider.get(),
                huaweiPushManagerProvider.get(),
                deviceInfoUtilClassProvider.get());
    }
}
