/*
 * Implements the assisted factory by forwarding each create call to a held
 * OfficialAccountsFetchWorker_Factory. That factory adds the injected dependencies to the Context
 * and WorkerParameters supplied at run time. Each of the two static methods wraps one new instance
 * in an InstanceFactory, so the provider it returns hands out that same object on every get.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class OfficialAccountsFetchWorker_AssistedFactory_Impl implements OfficialAccountsFetchWorker_AssistedFactory {
    private final OfficialAccountsFetchWorker_Factory delegateFactory;

    public OfficialAccountsFetchWorker_AssistedFactory_Impl(OfficialAccountsFetchWorker_Factory officialAccountsFetchWorker_Factory) {
        this.delegateFactory = officialAccountsFetchWorker_Factory;
    }

    public static Factory<OfficialAccountsFetchWorker_AssistedFactory> createFactoryProvider(OfficialAccountsFetchWorker_Factory officialAccountsFetchWorker_Factory) {
        return InstanceFactory.create(new OfficialAccountsFetchWorker_AssistedFactory_Impl(officialAccountsFetchWorker_Factory));
    }

    @Override
    public OfficialAccountsFetchWorker create(Context context, WorkerParameters workerParameters) {
        // Returns the concrete worker type, narrowing the interface's ListenableWorker return.
        return this.delegateFactory.get(context, workerParameters);
    }

    public static Provider<OfficialAccountsFetchWorker_AssistedFactory> create(OfficialAccountsFetchWorker_Factory officialAccountsFetchWorker_Factory) {
        return InstanceFactory.create(new OfficialAccountsFetchWorker_AssistedFactory_Impl(officialAccountsFetchWorker_Factory));
    }
}
