/*
 * Sets four fields of an ImageDownloadService from Dagger providers: an I/O coroutine dispatcher,
 * a sticker-pack DAO, a favorite-sticker repository and secure settings. create() or the
 * constructor keeps the providers; injectMembers() calls get() on each in constructor order and
 * passes the value to a static setter that assigns one field, and callers may also use those
 * setters one at a time.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import app.sticker.data.StickerPackDao;

import app.call.SecureSettings;

public final class ImageDownloadService_MembersInjector implements MembersInjector<ImageDownloadService> {
    private final Provider<FavoriteStickerRepository> favoriteStickerRepositoryProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<SecureSettings> preferenceManagerProvider;
    private final Provider<StickerPackDao> stickersDaoProvider;

    /**
     * Parameter order differs from the alphabetical field order; create() passes its arguments in
     * this same order, so both must change together.
     */
    public ImageDownloadService_MembersInjector(Provider<CoroutineDispatcher> ioDispatcherProvider2, Provider<StickerPackDao> stickersDaoProvider2, Provider<FavoriteStickerRepository> favoriteStickerRepositoryProvider2, Provider<SecureSettings> preferenceManagerProvider2) {
        this.ioDispatcherProvider = ioDispatcherProvider2;
        this.stickersDaoProvider = stickersDaoProvider2;
        this.favoriteStickerRepositoryProvider = favoriteStickerRepositoryProvider2;
        this.preferenceManagerProvider = preferenceManagerProvider2;
    }

    public static MembersInjector<ImageDownloadService> create(Provider<CoroutineDispatcher> ioDispatcherProvider2, Provider<StickerPackDao> stickersDaoProvider2, Provider<FavoriteStickerRepository> favoriteStickerRepositoryProvider2, Provider<SecureSettings> preferenceManagerProvider2) {
        return new ImageDownloadService_MembersInjector(ioDispatcherProvider2, stickersDaoProvider2, favoriteStickerRepositoryProvider2, preferenceManagerProvider2);
    }

    /**
     * Each call fetches values from the providers again; if a get() throws, fields already
     * assigned stay set and the later ones are left as they were.
     */
    public void injectMembers(ImageDownloadService instance) {
        injectIoDispatcher(instance, this.ioDispatcherProvider.get());
        injectStickersDao(instance, this.stickersDaoProvider.get());
        injectFavoriteStickerRepository(instance, this.favoriteStickerRepositoryProvider.get());
        injectPreferenceManager(instance, this.preferenceManagerProvider.get());
    }

    /**
     * Plain field writes with no null check; a null from a provider is stored as is.
     */
    public static void injectIoDispatcher(ImageDownloadService instance, CoroutineDispatcher ioDispatcher) {
        instance.ioDispatcher = ioDispatcher;
    }

    public static void injectStickersDao(ImageDownloadService instance, StickerPackDao stickersDao) {
        instance.stickersDao = stickersDao;
    }

    public static void injectFavoriteStickerRepository(ImageDownloadService instance, FavoriteStickerRepository favoriteStickerRepository) {
        instance.favoriteStickerRepository = favoriteStickerRepository;
    }

    public static void injectPreferenceManager(ImageDownloadService instance, SecureSettings preferenceManager) {
        instance.preferenceManager = preferenceManager;
    }
}
