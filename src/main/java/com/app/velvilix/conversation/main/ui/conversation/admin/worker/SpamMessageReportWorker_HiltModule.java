package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import androidx.work.ListenableWorker;

import workfactory.BankSearchAdapter;

/**
 * Registers the report worker's assisted factory under BankSearchAdapter for worker-factory
 * lookup.
 */
public interface SpamMessageReportWorker_HiltModule {
    BankSearchAdapter<? extends ListenableWorker> bind(SpamMessageReportWorker_AssistedFactory spamMessageReportWorker_AssistedFactory);
}
