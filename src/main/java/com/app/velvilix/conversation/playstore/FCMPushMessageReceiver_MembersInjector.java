/*
 * Fills the five dependency fields of FCMPushMessageReceiver from providers. The constructor or
 * create stores one provider per field, and injectMembers reads each provider and writes the
 * result through the static inject methods, which assign the package-private fields directly. Four
 * fields receive the provider's current instance; the call handler field receives a Lazy wrapper,
 * so that handler is only obtained when first used. Injection has to be done before the receiver
 * handles a token or a push, since its handlers use these fields without null checks.
 */
package com.app.velvilix.conversation.playstore;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.call.bridge.CallSignalHandler;
import app.call.bridge.SocketManager;

import app.call.SecureSettings;

import app.fcm.FcmTokenRegister;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class FCMPushMessageReceiver_MembersInjector implements MembersInjector<FCMPushMessageReceiver> {
    /**
     * One provider per field; none is read in the constructor, so building the injector obtains no
     * dependencies.
     */
    private final Provider<SecureSettings> preferenceManagerProvider;
    private final Provider<FcmTokenRegister> fcmTokenUseCaseProvider;
    private final Provider<NewContactPushJoinedUtil> newContactPushJoinedUtilProvider;
    private final Provider<SocketManager> socketManagerProvider;
    private final Provider<CallSignalHandler> callNotificationUtilsProvider;

    public FCMPushMessageReceiver_MembersInjector(Provider<SecureSettings> preferenceManagerProvider,
                                      Provider<FcmTokenRegister> fcmTokenUseCaseProvider,
                                      Provider<NewContactPushJoinedUtil> newContactPushJoinedUtilProvider,
                                      Provider<SocketManager> socketManagerProvider,
                                      Provider<CallSignalHandler> callNotificationUtilsProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.fcmTokenUseCaseProvider = fcmTokenUseCaseProvider;
        this.newContactPushJoinedUtilProvider = newContactPushJoinedUtilProvider;
        this.socketManagerProvider = socketManagerProvider;
        this.callNotificationUtilsProvider = callNotificationUtilsProvider;
    }

    /**
     * Static factory that passes the five providers to the constructor in the same order.
     */
    public static MembersInjector<FCMPushMessageReceiver> create(Provider<SecureSettings> preferenceManagerProvider,
                                                                 Provider<FcmTokenRegister> fcmTokenUseCaseProvider,
                                                                 Provider<NewContactPushJoinedUtil> newContactPushJoinedUtilProvider,
                                                                 Provider<SocketManager> socketManagerProvider,
                                                                 Provider<CallSignalHandler> callNotificationUtilsProvider) {
        return new FCMPushMessageReceiver_MembersInjector(
                preferenceManagerProvider,
                fcmTokenUseCaseProvider,
                newContactPushJoinedUtilProvider,
                socketManagerProvider,
                callNotificationUtilsProvider);
    }

    /**
     * Each call asks every eager provider for an instance again, so a provider that creates new
     * objects gives each injected receiver its own.
     */
    @Override
    public void injectMembers(FCMPushMessageReceiver instance) {
        // The fields are independent plain assignments, so the order of these calls has no effect
        // on the result.
        injectPreferenceManager(instance, preferenceManagerProvider.get());
        injectFcmTokenUseCase(instance, fcmTokenUseCaseProvider.get());
        injectNewContactPushJoinedUtil(instance, newContactPushJoinedUtilProvider.get());
        injectSocketManager(instance, socketManagerProvider.get());
        // Unlike the others, this provider is wrapped with DoubleCheck.lazy rather than get(), matching the
        // Lazy type of the field.
        injectCallNotificationUtils(instance, DoubleCheck.lazy(callNotificationUtilsProvider));
    }

    /**
     * The static setters assign one field directly, so a field can also be set from a value in
     * hand without any provider.
     */
    public static void injectPreferenceManager(FCMPushMessageReceiver instance, SecureSettings preferenceManager) {
        instance.preferenceManager = preferenceManager;
    }

    public static void injectFcmTokenUseCase(FCMPushMessageReceiver instance, FcmTokenRegister fcmTokenUseCase) {
        instance.fcmTokenUseCase = fcmTokenUseCase;
    }

    public static void injectNewContactPushJoinedUtil(FCMPushMessageReceiver instance, NewContactPushJoinedUtil newContactPushJoinedUtil) {
        instance.newContactPushJoinedUtil = newContactPushJoinedUtil;
    }

    public static void injectSocketManager(FCMPushMessageReceiver instance, SocketManager socketManager) {
        instance.socketManager = socketManager;
    }

    /**
     * Stores the Lazy itself; handlePush calls get on it only for a call status push, and
     * DoubleCheck keeps the first instance it obtains for later get calls.
     */
    public static void injectCallNotificationUtils(FCMPushMessageReceiver instance, Lazy<CallSignalHandler> callNotificationUtils) {
        instance.callNotificationUtils = callNotificationUtils;
    }
}
