/*
 * Implements the report worker's assisted factory by forwarding each create call to a held
 * SpamMessageReportWorker_Factory, which adds the single injected ConversationReportUseCase. Each
 * static method builds a new instance and wraps it in an InstanceFactory, so one provider returns
 * one shared factory object.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class SpamMessageReportWorker_AssistedFactory_Impl implements SpamMessageReportWorker_AssistedFactory {
    private final SpamMessageReportWorker_Factory delegateFactory;

    public SpamMessageReportWorker_AssistedFactory_Impl(SpamMessageReportWorker_Factory spamMessageReportWorker_Factory) {
        this.delegateFactory = spamMessageReportWorker_Factory;
    }

    public static Factory<SpamMessageReportWorker_AssistedFactory> createFactoryProvider(SpamMessageReportWorker_Factory spamMessageReportWorker_Factory) {
        return InstanceFactory.create(new SpamMessageReportWorker_AssistedFactory_Impl(spamMessageReportWorker_Factory));
    }

    @Override
    public SpamMessageReportWorker create(Context context, WorkerParameters workerParameters) {
        // Returns SpamMessageReportWorker rather than ListenableWorker, a covariant override of
        // the interface method.
        return this.delegateFactory.get(context, workerParameters);
    }

    public static Provider<SpamMessageReportWorker_AssistedFactory> create(SpamMessageReportWorker_Factory spamMessageReportWorker_Factory) {
        return InstanceFactory.create(new SpamMessageReportWorker_AssistedFactory_Impl(spamMessageReportWorker_Factory));
    }
}
