package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import workfactory.BankSearchAdapter;

/**
 * Factory that WorkManager's worker factory calls to build a SpamMessageKeywordsFetchWorker.
 */
public interface SpamMessageKeywordsFetchWorker_AssistedFactory extends BankSearchAdapter {
    @Override
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
