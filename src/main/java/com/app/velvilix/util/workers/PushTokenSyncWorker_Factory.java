package com.app.velvilix.util.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.call.DeviceInfoUtil;
import app.call.SecureSettings;
import app.fcm.FcmTokenRegister;
import com.app.velvilix.conversation.playstore.PushHelper;
import kotlinx.coroutines.CoroutineDispatcher;
import logging.LoggingUseCase;

import javax.inject.Provider;

/**
 * Pairs the two assisted arguments (context, parameters) with six injected providers to build a
 * PushTokenSyncWorker.
 */
public final class PushTokenSyncWorker_Factory {
    private final Provider<FcmTokenRegister> fcmTokenUseCaseProvider;
    private final Provider<LoggingUseCase> loggingUseCaseProvider;
    private final Provider<SecureSettings> preferenceManagerProvider;
    private final Provider<PushHelper> pushHelperProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<DeviceInfoUtil> deviceInfoUtilClassProvider;

    public PushTokenSyncWorker_Factory(Provider<FcmTokenRegister> provider, Provider<LoggingUseCase> provider2, Provider<SecureSettings> provider3, Provider<PushHelper> provider4, Provider<CoroutineDispatcher> provider5, Provider<DeviceInfoUtil> provider6) {
        this.fcmTokenUseCaseProvider = provider;
        this.loggingUseCaseProvider = provider2;
        this.preferenceManagerProvider = provider3;
        this.pushHelperProvider = provider4;
        this.ioDispatcherProvider = provider5;
        this.deviceInfoUtilClassProvider = provider6;
    }

    public static PushTokenSyncWorker_Factory create(Provider<FcmTokenRegister> provider, Provider<LoggingUseCase> provider2, Provider<SecureSettings> provider3, Provider<PushHelper> provider4, Provider<CoroutineDispatcher> provider5, Provider<DeviceInfoUtil> provider6) {
        return new PushTokenSyncWorker_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static PushTokenSyncWorker newInstance(Context context, WorkerParameters workerParameters, FcmTokenRegister fcmTokenRegister, LoggingUseCase loggingUseCase, SecureSettings secureSettings, PushHelper pushHelper, CoroutineDispatcher coroutineDispatcher, DeviceInfoUtil deviceInfo2) {
        return new PushTokenSyncWorker(context, workerParameters, fcmTokenRegister, loggingUseCase, secureSettings, pushHelper, coroutineDispatcher, deviceInfo2);
    }

    public PushTokenSyncWorker get(Context context, WorkerParameters workerParameters) {
        return newInstance(context, workerParameters, this.fcmTokenUseCaseProvider.get(), this.loggingUseCaseProvider.get(), this.preferenceManagerProvider.get(), this.pushHelperProvider.get(), this.ioDispatcherProvider.get(), this.deviceInfoUtilClassProvider.get());
    }
}
