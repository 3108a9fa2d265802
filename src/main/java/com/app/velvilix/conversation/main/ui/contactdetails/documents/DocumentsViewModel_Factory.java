/*
 * Builds DocumentsViewModel instances for dependency injection. create stores three
 * CoroutineDispatcher providers, and each get constructs a fresh view model through the
 * no-argument newInstance, then assigns the default, IO and main dispatchers to its fields.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.documents;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class DocumentsViewModel_Factory implements Factory {
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    /**
     * Parameters map by position: provider to default, provider2 to IO, provider3 to main.
     */
    public DocumentsViewModel_Factory(Provider<CoroutineDispatcher> provider, Provider<CoroutineDispatcher> provider2, Provider<CoroutineDispatcher> provider3) {
        this.defaultDispatcherProvider = provider;
        this.ioDispatcherProvider = provider2;
        this.mainDispatcherProvider = provider3;
    }

    public static DocumentsViewModel_Factory create(Provider<CoroutineDispatcher> provider, Provider<CoroutineDispatcher> provider2, Provider<CoroutineDispatcher> provider3) {
        return new DocumentsViewModel_Factory(provider, provider2, provider3);
    }

    public static DocumentsViewModel newInstance() {
        return new DocumentsViewModel();
    }

    @Override
    public DocumentsViewModel get() {
        // The dispatchers are set by field assignment after construction, so they are still null
        // inside DocumentsViewModel's constructor and anything it runs.
        DocumentsViewModel documentsViewModel = DocumentsViewModel_Factory.newInstance();
        documentsViewModel.defaultDispatcher = this.defaultDispatcherProvider.get();
        documentsViewModel.ioDispatcher = this.ioDispatcherProvider.get();
        documentsViewModel.mainDispatcher = this.mainDispatcherProvider.get();
        return documentsViewModel;
    }
}
