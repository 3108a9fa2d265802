package com.app.velvilix.util.workers;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class PushTokenSyncWorker_AssistedFactory_Impl implements PushTokenSyncWorker_AssistedFactory {
    private final PushTokenSyncWorker_Factory delegateFactory;

    public PushTokenSyncWorker_AssistedFactory_Impl(PushTokenSyncWorker_Factory pushTokenSyncWorker_Factory) {
        this.delegateFactory = pushTokenSyncWorker_Factory;
    }

    public static Factory<PushTokenSyncWorker_AssistedFactory> createFactoryProvider(PushTokenSyncWorker_Factory pushTokenSyncWorker_Factory) {
        return InstanceFactory.create(new PushTokenSyncWorker_AssistedFactory_Impl(pushTokenSyncWorker_Factory));
    }

    @Override
    public PushTokenSyncWorker create(Context context, WorkerParameters workerParameters) {
        return this.delegateFactory.get(context, workerParameters);
    }

    public static Provider<PushTokenSyncWorker_AssistedFactory> create(PushTokenSyncWorker_Factory pushTokenSyncWorker_Factory) {
        return InstanceFactory.create(new PushTokenSyncWorker_AssistedFactory_Impl(pushTokenSyncWorker_Factory));
    }
}
