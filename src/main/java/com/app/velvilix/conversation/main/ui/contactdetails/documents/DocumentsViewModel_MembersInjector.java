/*
 * Fills the three dispatcher fields of an already constructed DocumentsViewModel from stored
 * providers, in the same default, IO, main order that DocumentsViewModel_Factory uses.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.documents;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class DocumentsViewModel_MembersInjector implements MembersInjector<DocumentsViewModel> {
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    /**
     * Parameters map by position: provider to default, provider2 to IO, provider3 to main.
     */
    public DocumentsViewModel_MembersInjector(Provider<CoroutineDispatcher> provider, Provider<CoroutineDispatcher> provider2, Provider<CoroutineDispatcher> provider3) {
        this.defaultDispatcherProvider = provider;
        this.ioDispatcherProvider = provider2;
        this.mainDispatcherProvider = provider3;
    }

    public static
    MembersInjector<DocumentsViewModel> create(Provider<CoroutineDispatcher> provider, Provider<CoroutineDispatcher> provider2, Provider<CoroutineDispatcher> provider3) {
        return new DocumentsViewModel_MembersInjector(provider, provider2, provider3);
    }

    /**
     * Each call asks every provider again and overwrites whatever the fields held, so whether
     * instances are shared depends on how those providers scope their values.
     */
    public void injectMembers(DocumentsViewModel documentsViewModel) {
        documentsViewModel.defaultDispatcher = this.defaultDispatcherProvider.get();
        documentsViewModel.ioDispatcher = this.ioDispatcherProvider.get();
        documentsViewModel.mainDispatcher = this.mainDispatcherProvider.get();
    }
}
