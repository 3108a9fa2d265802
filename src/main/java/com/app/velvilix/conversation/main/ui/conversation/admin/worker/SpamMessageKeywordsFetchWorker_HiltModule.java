package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Registers the keywords worker's assisted factory under WorkerAssistedFactory for worker-factory
 * lookup.
 */
public interface SpamMessageKeywordsFetchWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(SpamMessageKeywordsFetchWorker_AssistedFactory spamMessageKeywordsFetchWorker_AssistedFactory);
}
