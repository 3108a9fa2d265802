/*
 * Declares the assisted factory contract that WorkManager's Hilt integration calls with a Context
 * and WorkerParameters to build a worker.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface OfficialAccountsFetchWorker_AssistedFactory extends WorkerAssistedFactory {
    @Override
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
