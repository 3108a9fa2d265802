/*
 * Dagger factory that builds a new AvatarPresenter on each get call, taking a fresh
 * CachedDataUseCase from the provider every time. The static create builds a presenter directly
 * from a given use case.
 */
package app.avatar4;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.upload.CachedDataUseCase;

public final class ExchangeRateClickListenerFactory implements Factory {
    private final Provider<CachedDataUseCase> cachedDataUseCaseProvider;

    public ExchangeRateClickListenerFactory(Provider<CachedDataUseCase> cachedDataUseCaseProvider) {
        this.cachedDataUseCaseProvider = cachedDataUseCaseProvider;
    }

    @Override
    public AvatarPresenter get() {
        return create(cachedDataUseCaseProvider.get());
    }

    public static AvatarPresenter create(CachedDataUseCase cachedDataUseCase) {

        return new AvatarPresenter(cachedDataUseCase);
    }
}
