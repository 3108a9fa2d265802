/*
 * Builds GetSpamMessageKeywordsUseCase instances for Dagger. It takes a ContactOperationRepository
 * from the held provider and passes it to the use case's constructor. create wraps a provider, and
 * newInstance builds a use case directly from a repository.
 */
package com.app.velvilix.conversation.main.ui.conversation.spamreport;

import dagger.internal.Factory;

import api.ContactOperationRepository;

import javax.inject.Provider;

public final class GetSpamMessageKeywordsUseCase_Factory implements Factory<GetSpamMessageKeywordsUseCase> {
    private final Provider<ContactOperationRepository> contactOperationRepositoryProvider;

    public GetSpamMessageKeywordsUseCase_Factory(Provider<ContactOperationRepository> provider) {
        this.contactOperationRepositoryProvider = provider;
    }

    public static GetSpamMessageKeywordsUseCase_Factory create(Provider<ContactOperationRepository> provider) {
        return new GetSpamMessageKeywordsUseCase_Factory(provider);
    }

    public static GetSpamMessageKeywordsUseCase newInstance(ContactOperationRepository contactOperationRepository) {
        return new GetSpamMessageKeywordsUseCase(contactOperationRepository);
    }

    @Override // javax.inject.Provider
    public GetSpamMessageKeywordsUseCase get() {
        // Asks the provider for a repository on every call, so each get returns a new use case
        // object.
        return newInstance(this.contactOperationRepositoryProvider.get());
    }
}
