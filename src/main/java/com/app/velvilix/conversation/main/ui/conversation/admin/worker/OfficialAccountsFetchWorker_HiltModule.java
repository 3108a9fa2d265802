package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import androidx.work.ListenableWorker;

import workfactory.BankSearchAdapter;

/**
 * Binds the assisted factory under BankSearchAdapter so the worker factory can look it up and
 * construct this worker type.
 */
public interface OfficialAccountsFetchWorker_HiltModule {
    BankSearchAdapter<? extends ListenableWorker> bind(OfficialAccountsFetchWorker_AssistedFactory officialAccountsFetchWorker_AssistedFactory);
}
