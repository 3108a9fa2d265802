package com.app.velvilix.conversation.main.calling;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.call.SecureSettings;
import app.feedback3.CallFeedbackUseCase;

/**
 * Fills both injected fields of an existing CallMessageDBService.
 */
public final class CallMessageDBService_MembersInjector implements MembersInjector<CallMessageDBService> {
    private final Provider<SecureSettings> appPreferenceManagerProvider;
    private final Provider<CallFeedbackUseCase> callFeedbackUseCaseProvider;

    public CallMessageDBService_MembersInjector(Provider<SecureSettings> appPreferenceManagerProvider, Provider<CallFeedbackUseCase> callFeedbackUseCaseProvider) {
        this.appPreferenceManagerProvider = appPreferenceManagerProvider;
        this.callFeedbackUseCaseProvider = callFeedbackUseCaseProvider;
    }

    public static MembersInjector<CallMessageDBService> create(Provider<SecureSettings> appPreferenceManagerProvider, Provider<CallFeedbackUseCase> callFeedbackUseCaseProvider) {
        return new CallMessageDBService_MembersInjector(appPreferenceManagerProvider, callFeedbackUseCaseProvider);
    }

    public void injectMembers(CallMessageDBService instance) {
        // Preferences are set before the feedback use case; if the second provider throws, the
        // first field stays set.
        injectAppPreferenceManager(instance, this.appPreferenceManagerProvider.get());
        injectCallFeedbackUseCase(instance, this.callFeedbackUseCaseProvider.get());
    }

    public static void injectAppPreferenceManager(CallMessageDBService instance, SecureSettings appPreferenceManager) {
        // Direct field write; the field must not become private.
        instance.appPreferenceManager = appPreferenceManager;
    }

    public static void injectCallFeedbackUseCase(CallMessageDBService instance, CallFeedbackUseCase callFeedbackUseCase) {
        // Direct field write; the field must not become private.
        instance.callFeedbackUseCase = callFeedbackUseCase;
    }
}
