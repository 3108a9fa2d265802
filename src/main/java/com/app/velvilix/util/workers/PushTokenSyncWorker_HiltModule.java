package com.app.velvilix.util.workers;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Registers the push token worker's assisted factory under WorkerAssistedFactory for worker-factory
 * lookup.
 */
public interface PushTokenSyncWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(PushTokenSyncWorker_AssistedFactory pushTokenSyncWorker_AssistedFactory);
}
