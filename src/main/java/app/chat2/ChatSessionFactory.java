/*
 * Dagger factory that builds a ContactLastSeenViewModel from a JidUseCase and a SavedStateHandle.
 * get pulls one value from each provider on every call and passes them to create, so each call
 * yields a new view model; create can also be called directly by code that already holds both
 * values.
 */
package app.chat2;

import androidx.lifecycle.SavedStateHandle;

import app.report.usecase.JidUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatSessionFactory implements Factory<ContactLastSeenViewModel> {
    private final Provider<JidUseCase> repositoryProvider;

    private final Provider<SavedStateHandle> handleProvider;

    public ChatSessionFactory(Provider<JidUseCase> repositoryProvider, Provider<SavedStateHandle> handleProvider) {
        this.repositoryProvider = repositoryProvider;
        this.handleProvider = handleProvider;
    }

    @Override
    public ContactLastSeenViewModel get() {
        return create(repositoryProvider.get(), handleProvider.get());
    }


    public static ContactLastSeenViewModel create(
            JidUseCase repository,
            SavedStateHandle handle
    ) {
        return new ContactLastSeenViewModel(
                repository,
                handle
        );
    }
}
