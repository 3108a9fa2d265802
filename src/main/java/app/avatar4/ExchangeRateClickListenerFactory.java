package app.avatar4;

import Nu.e_2;

import app.upload.CachedDataUseCase;

/**
 * Each create call builds a new AvatarPresenter; nothing is cached or shared.
 */
public final class ExchangeRateClickListenerFactory implements e_2 {
    public static AvatarPresenter create(CachedDataUseCase cachedDataUseCase) {

        return new AvatarPresenter(cachedDataUseCase);
    }
}
