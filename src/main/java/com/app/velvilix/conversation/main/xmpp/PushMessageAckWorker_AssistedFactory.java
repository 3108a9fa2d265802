package com.app.velvilix.conversation.main.xmpp;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Factory that WorkManager's worker factory calls to build a PushMessageAckWorker.
 */
public interface PushMessageAckWorker_AssistedFactory extends WorkerAssistedFactory {
    @Override
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
