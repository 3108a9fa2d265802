/*
 * Builds OfficialAccountsFetchWorker instances by combining the run-time Context and
 * WorkerParameters with a UseCaseAdapter and SecureSettings taken from two Dagger providers. The
 * assisted-factory implementation calls get, while newInstance is the static path that takes all
 * four values directly.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.call.SecureSettings;
import app.usecase6.UseCaseAdapter;

import javax.inject.Provider;

public final class OfficialAccountsFetchWorker_Factory {
    private final Provider<UseCaseAdapter> officialAccountsListUseCaseProvider;
    private final Provider<SecureSettings> preferenceManagerProvider;

    public OfficialAccountsFetchWorker_Factory(Provider<UseCaseAdapter> provider, Provider<SecureSettings> provider2) {
        this.officialAccountsListUseCaseProvider = provider;
        this.preferenceManagerProvider = provider2;
    }

    public static OfficialAccountsFetchWorker_Factory create(Provider<UseCaseAdapter> provider, Provider<SecureSettings> provider2) {
        return new OfficialAccountsFetchWorker_Factory(provider, provider2);
    }

    public static OfficialAccountsFetchWorker newInstance(Context context, WorkerParameters workerParameters, UseCaseAdapter useCaseAdapter, SecureSettings secureSettings) {
        return new OfficialAccountsFetchWorker(context, workerParameters, useCaseAdapter, secureSettings);
    }

    public OfficialAccountsFetchWorker get(Context context, WorkerParameters workerParameters) {
        // Asks both providers on every call, so whether workers share a use case or settings
        // object depends on how those providers are scoped.
        return newInstance(context, workerParameters, this.officialAccountsListUseCaseProvider.get(), this.preferenceManagerProvider.get());
    }
}
