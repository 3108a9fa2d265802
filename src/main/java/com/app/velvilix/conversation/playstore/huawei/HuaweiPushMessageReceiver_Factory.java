/*
 * Builds a HuaweiPushMessageReceiver for Dagger without constructor arguments and then sets its
 * dependency fields through the members injector's static setters. Five dependencies are fetched
 * eagerly on each get, and the call handler is handed over as a Lazy so it is only created when
 * the receiver first uses it.
 */
package com.app.velvilix.conversation.playstore.huawei;

import dagger.internal.Factory;

import dagger.internal.DoubleCheck;

import com.app.velvilix.conversation.playstore.NewContactPushJoinedUtil;

import javax.inject.Provider;

import app.call.bridge.SocketManager;
import app.call.bridge.CallSignalHandler;

import logging.LoggingUseCase;

import app.call.DeviceInfoUtil;
import app.call.SecureSettings;

public final class HuaweiPushMessageReceiver_Factory implements Factory {
    private final Provider<CallSignalHandler> callNotificationUtilsProvider;
    private final Provider<DeviceInfoUtil> deviceInfoUtilClassProvider;
    private final Provider<LoggingUseCase> loggingUseCaseProvider;
    private final Provider<NewContactPushJoinedUtil> newContactPushJoinedUtilProvider;
    private final Provider<SecureSettings> preferenceManagerProvider;
    private final Provider<SocketManager> socketManagerProvider;

    /**
     * Arguments come in a fixed order: settings, logging, device info, new-contact util, socket
     * manager, call handler. This differs from the field declaration order, and create and every
     * caller must keep it.
     */
    public HuaweiPushMessageReceiver_Factory(Provider<SecureSettings> provider, Provider<LoggingUseCase> provider2, Provider<DeviceInfoUtil> provider3, Provider<NewContactPushJoinedUtil> provider4, Provider<SocketManager> provider5, Provider<CallSignalHandler> provider6) {
        this.preferenceManagerProvider = provider;
        this.loggingUseCaseProvider = provider2;
        this.deviceInfoUtilClassProvider = provider3;
        this.newContactPushJoinedUtilProvider = provider4;
        this.socketManagerProvider = provider5;
        this.callNotificationUtilsProvider = provider6;
    }

    public static HuaweiPushMessageReceiver_Factory create(Provider<SecureSettings> provider, Provider<LoggingUseCase> provider2, Provider<DeviceInfoUtil> provider3, Provider<NewContactPushJoinedUtil> provider4, Provider<SocketManager> provider5, Provider<CallSignalHandler> provider6) {
        return new HuaweiPushMessageReceiver_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Uses the no-argument constructor only, so a receiver from this method alone has none of its
     * dependencies set; get fills them in afterwards.
     */
    public static HuaweiPushMessageReceiver newInstance() {
        return new HuaweiPushMessageReceiver();
    }

    @Override // javax.inject.Provider
    public HuaweiPushMessageReceiver get() {
        HuaweiPushMessageReceiver newInstance = newInstance();
        // The five eager providers are queried in this order, once per get call.
        HuaweiPushMessageReceiver_MembersInjector.injectPreferenceManager(newInstance, this.preferenceManagerProvider.get());
        HuaweiPushMessageReceiver_MembersInjector.injectLoggingUseCase(newInstance, this.loggingUseCaseProvider.get());
        HuaweiPushMessageReceiver_MembersInjector.injectDeviceInfoUtilClass(newInstance, this.deviceInfoUtilClassProvider.get());
        HuaweiPushMessageReceiver_MembersInjector.injectNewContactPushJoinedUtil(newInstance, this.newContactPushJoinedUtilProvider.get());
        HuaweiPushMessageReceiver_MembersInjector.injectSocketManager(newInstance, this.socketManagerProvider.get());
        // The call handler provider is wrapped, not called: DoubleCheck.lazy defers it to the
        // first Lazy.get on the receiver and reuses that result afterwards, so building a receiver
        // never creates a call handler.
        HuaweiPushMessageReceiver_MembersInjector.injectCallNotificationUtils(newInstance, DoubleCheck.lazy(this.callNotificationUtilsProvider));
        return newInstance;
    }
}
