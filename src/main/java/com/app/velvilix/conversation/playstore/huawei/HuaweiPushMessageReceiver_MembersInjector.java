/*
 * Sets the six dependency fields of an existing HuaweiPushMessageReceiver. It can set them one at
 * a time through the static setters or all at once through injectMembers, which pulls each value
 * from its provider. The static setters assign the fields directly, so those fields must be
 * reachable from this package. The receiver factory reuses the same setters for instances it
 * builds itself.
 */
package com.app.velvilix.conversation.playstore.huawei;

import dagger.MembersInjector;

import com.app.velvilix.conversation.playstore.NewContactPushJoinedUtil;

import dagger.Lazy;

import javax.inject.Provider;

import app.call.bridge.SocketManager;
import app.call.bridge.CallSignalHandler;

import logging.LoggingUseCase;

import app.call.DeviceInfoUtil;
import app.call.SecureSettings;

import dagger.internal.DoubleCheck;

public final class HuaweiPushMessageReceiver_MembersInjector implements MembersInjector<HuaweiPushMessageReceiver> {
    private final Provider<CallSignalHandler> callNotificationUtilsProvider;
    private final Provider<DeviceInfoUtil> deviceInfoUtilClassProvider;
    private final Provider<LoggingUseCase> loggingUseCaseProvider;
    private final Provider<NewContactPushJoinedUtil> newContactPushJoinedUtilProvider;
    private final Provider<SecureSettings> preferenceManagerProvider;
    private final Provider<SocketManager> socketManagerProvider;

    /**
     * Argument order here matches the receiver factory's constructor: settings, logging, device
     * info, new-contact util, socket manager, call handler.
     */
    public HuaweiPushMessageReceiver_MembersInjector(Provider<SecureSettings> provider, Provider<LoggingUseCase> provider2, Provider<DeviceInfoUtil> provider3, Provider<NewContactPushJoinedUtil> provider4, Provider<SocketManager> provider5, Provider<CallSignalHandler> provider6) {
        this.preferenceManagerProvider = provider;
        this.loggingUseCaseProvider = provider2;
        this.deviceInfoUtilClassProvider = provider3;
        this.newContactPushJoinedUtilProvider = provider4;
        this.socketManagerProvider = provider5;
        this.callNotificationUtilsProvider = provider6;
    }

    public static MembersInjector<HuaweiPushMessageReceiver> create(Provider<SecureSettings> provider, Provider<LoggingUseCase> provider2, Provider<DeviceInfoUtil> provider3, Provider<NewContactPushJoinedUtil> provider4, Provider<SocketManager> provider5, Provider<CallSignalHandler> provider6) {
        return new HuaweiPushMessageReceiver_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Stores the Lazy itself, so the handler is only created when the receiver first calls get on
     * it.
     */
    public static void injectCallNotificationUtils(HuaweiPushMessageReceiver huaweiPushMessageReceiver, Lazy<CallSignalHandler> lazy) {
        huaweiPushMessageReceiver.callNotificationUtils = lazy;
    }

    public static void injectDeviceInfoUtilClass(HuaweiPushMessageReceiver huaweiPushMessageReceiver, DeviceInfoUtil deviceInfo2) {
        huaweiPushMessageReceiver.deviceInfoUtilClass = deviceInfo2;
    }

    public static void injectLoggingUseCase(HuaweiPushMessageReceiver huaweiPushMessageReceiver, LoggingUseCase loggingUseCase) {
        huaweiPushMessageReceiver.loggingUseCase = loggingUseCase;
    }

    public static void injectNewContactPushJoinedUtil(HuaweiPushMessageReceiver huaweiPushMessageReceiver, NewContactPushJoinedUtil newContactPushJoinedUtil) {
        huaweiPushMessageReceiver.newContactPushJoinedUtil = newContactPushJoinedUtil;
    }

    /**
     * Each setter overwrites any earlier value and checks nothing, so passing null sets the field
     * to null.
     */
    public static void injectPreferenceManager(HuaweiPushMessageReceiver huaweiPushMessageReceiver, SecureSettings secureSettings) {
        huaweiPushMessageReceiver.preferenceManager = secureSettings;
    }

    public static void injectSocketManager(HuaweiPushMessageReceiver huaweiPushMessageReceiver, SocketManager signalSender) {
        huaweiPushMessageReceiver.socketManager = signalSender;
    }

    /**
     * Every call reads all five eager providers again and builds a fresh Lazy, so injecting the
     * same receiver twice replaces each field. Whether the objects themselves are new depends on
     * how each provider is scoped.
     */
    public void injectMembers(HuaweiPushMessageReceiver huaweiPushMessageReceiver) {
        injectPreferenceManager(huaweiPushMessageReceiver, this.preferenceManagerProvider.get());
        injectLoggingUseCase(huaweiPushMessageReceiver, this.loggingUseCaseProvider.get());
        injectDeviceInfoUtilClass(huaweiPushMessageReceiver, this.deviceInfoUtilClassProvider.get());
        injectNewContactPushJoinedUtil(huaweiPushMessageReceiver, this.newContactPushJoinedUtilProvider.get());
        injectSocketManager(huaweiPushMessageReceiver, this.socketManagerProvider.get());
        // Set last, and without invoking the call handler provider at all; that happens only on
        // the first Lazy.get.
        injectCallNotificationUtils(huaweiPushMessageReceiver, DoubleCheck.lazy(this.callNotificationUtilsProvider));
    }
}
