/*
 * Builds SpamMessageKeywordsFetchWorker instances from the run-time Context and WorkerParameters
 * plus a GetSpamMessageKeywordsUseCase and SecureSettings drawn from Dagger providers. The
 * assisted-factory implementation holds one of these and calls get for each worker WorkManager
 * requests.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.call.SecureSettings;
import com.app.velvilix.conversation.main.ui.conversation.spamreport.GetSpamMessageKeywordsUseCase;

import javax.inject.Provider;

public final class SpamMessageKeywordsFetchWorker_Factory {
    private final Provider<GetSpamMessageKeywordsUseCase> getSpamMessageKeywordsUseCaseProvider;
    private final Provider<SecureSettings> preferenceManagerProvider;

    public SpamMessageKeywordsFetchWorker_Factory(Provider<GetSpamMessageKeywordsUseCase> provider, Provider<SecureSettings> provider2) {
        this.getSpamMessageKeywordsUseCaseProvider = provider;
        this.preferenceManagerProvider = provider2;
    }

    public static SpamMessageKeywordsFetchWorker_Factory create(Provider<GetSpamMessageKeywordsUseCase> provider, Provider<SecureSettings> provider2) {
        return new SpamMessageKeywordsFetchWorker_Factory(provider, provider2);
    }

    /**
     * Static path that takes all four values directly and touches no provider; get routes through
     * it.
     */
    public static SpamMessageKeywordsFetchWorker newInstance(Context context, WorkerParameters workerParameters, GetSpamMessageKeywordsUseCase getSpamMessageKeywordsUseCase, SecureSettings secureSettings) {
        return new SpamMessageKeywordsFetchWorker(context, workerParameters, getSpamMessageKeywordsUseCase, secureSettings);
    }

    public SpamMessageKeywordsFetchWorker get(Context context, WorkerParameters workerParameters) {
        // Both providers are queried on each call, in field order, before the constructor runs.
        return newInstance(context, workerParameters, this.getSpamMessageKeywordsUseCaseProvider.get(), this.preferenceManagerProvider.get());
    }
}
