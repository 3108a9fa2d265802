/*
 * Implements the keywords worker's assisted factory by forwarding each create call to a held
 * SpamMessageKeywordsFetchWorker_Factory, which supplies the injected use case and settings.
 * createFactoryProvider and create do the same work under different declared return types. Each
 * wraps one new instance in an InstanceFactory, whose get returns that instance every time.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class SpamMessageKeywordsFetchWorker_AssistedFactory_Impl implements SpamMessageKeywordsFetchWorker_AssistedFactory {
    private final SpamMessageKeywordsFetchWorker_Factory delegateFactory;

    public SpamMessageKeywordsFetchWorker_AssistedFactory_Impl(SpamMessageKeywordsFetchWorker_Factory spamMessageKeywordsFetchWorker_Factory) {
        this.delegateFactory = spamMessageKeywordsFetchWorker_Factory;
    }

    public static Factory<SpamMessageKeywordsFetchWorker_AssistedFactory> createFactoryProvider(SpamMessageKeywordsFetchWorker_Factory spamMessageKeywordsFetchWorker_Factory) {
        return InstanceFactory.create(new SpamMessageKeywordsFetchWorker_AssistedFactory_Impl(spamMessageKeywordsFetchWorker_Factory));
    }

    @Override
    public SpamMessageKeywordsFetchWorker create(Context context, WorkerParameters workerParameters) {
        // The Context and WorkerParameters pass through unchanged, and only the delegate adds the
        // graph-provided dependencies.
        return this.delegateFactory.get(context, workerParameters);
    }

    public static Provider<SpamMessageKeywordsFetchWorker_AssistedFactory> create(SpamMessageKeywordsFetchWorker_Factory spamMessageKeywordsFetchWorker_Factory) {
        return InstanceFactory.create(new SpamMessageKeywordsFetchWorker_AssistedFactory_Impl(spamMessageKeywordsFetchWorker_Factory));
    }
}
