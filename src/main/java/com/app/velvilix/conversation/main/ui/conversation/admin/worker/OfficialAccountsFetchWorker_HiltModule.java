package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Binds the assisted factory under WorkerAssistedFactory so the worker factory can look it up and
 * construct this worker type.
 */
public interface OfficialAccountsFetchWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(OfficialAccountsFetchWorker_AssistedFactory officialAccountsFetchWorker_AssistedFactory);
}
