package app.avatar4;

import dagger.internal.Factory;

import app.upload.CachedDataUseCase;

/**
 * Each create call builds a new AvatarPresenter; nothing is cached or shared.
 */
public final class ExchangeRateClickListenerFactory implements Factory {
    public static AvatarPresenter create(CachedDataUseCase cachedDataUseCase) {

        return new AvatarPresenter(cachedDataUseCase);
    }
}
