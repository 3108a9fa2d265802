package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import androidx.work.ListenableWorker;

import workfactory.BankSearchAdapter;

/**
 * Registers the keywords worker's assisted factory under BankSearchAdapter for worker-factory
 * lookup.
 */
public interface SpamMessageKeywordsFetchWorker_HiltModule {
    BankSearchAdapter<? extends ListenableWorker> bind(SpamMessageKeywordsFetchWorker_AssistedFactory spamMessageKeywordsFetchWorker_AssistedFactory);
}
