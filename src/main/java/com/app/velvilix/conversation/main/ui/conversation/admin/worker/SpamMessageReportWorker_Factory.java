/*
 * Builds SpamMessageReportWorker instances from the run-time Context and WorkerParameters and a
 * ConversationReportUseCase obtained from one Dagger provider. Unlike the other worker factories
 * here, it takes no settings object.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.report.usecase.ConversationReportUseCase;

import javax.inject.Provider;

public final class SpamMessageReportWorker_Factory {
    private final Provider<ConversationReportUseCase> conversationOperationUseCaseProvider;

    public SpamMessageReportWorker_Factory(Provider<ConversationReportUseCase> provider) {
        this.conversationOperationUseCaseProvider = provider;
    }

    public static SpamMessageReportWorker_Factory create(Provider<ConversationReportUseCase> provider) {
        return new SpamMessageReportWorker_Factory(provider);
    }

    public static SpamMessageReportWorker newInstance(Context context, WorkerParameters workerParameters, ConversationReportUseCase conversationReportUseCase) {
        return new SpamMessageReportWorker(context, workerParameters, conversationReportUseCase);
    }

    public SpamMessageReportWorker get(Context context, WorkerParameters workerParameters) {
        // The provider is asked once per worker built, so each worker gets whatever instance the
        // provider's scoping yields.
        return newInstance(context, workerParameters, this.conversationOperationUseCaseProvider.get());
    }
}
