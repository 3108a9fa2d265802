package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Registers the report worker's assisted factory under WorkerAssistedFactory for worker-factory
 * lookup.
 */
public interface SpamMessageReportWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(SpamMessageReportWorker_AssistedFactory spamMessageReportWorker_AssistedFactory);
}
