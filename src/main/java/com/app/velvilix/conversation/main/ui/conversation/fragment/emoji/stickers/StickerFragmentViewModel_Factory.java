/*
 * Builds StickerFragmentViewModel for Dagger from nine providers: a sticker repository, three
 * sticker use cases, two favorite and forward use cases and three coroutine dispatchers. create
 * and the constructor only store providers. get resolves every provider once and hands the values
 * to newInstance, giving a new view model per call. newInstance can also be called directly with
 * ready dependencies.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers;

import usecase.StickerPackUseCase;
import usecase.SetDefaultUseCase;
import usecase.FetchRangeUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.StickerRepositoryViewToSource;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetAllFavoriteStickersUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetAttachmentToForwardUseCase;

import javax.inject.Provider;

public final class StickerFragmentViewModel_Factory implements Factory {
    /**
     * The three dispatcher providers share one type, so only their argument positions tell them
     * apart.
     */
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;
    private final Provider<GetAllFavoriteStickersUseCase> getAllFavoriteStickersUseCaseProvider;
    private final Provider<GetAttachmentToForwardUseCase> getAttachmentToForwardUseCaseProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<CoroutineDispatcher> mainDispatcherProvider;
    /**
     * Field names differ from their types: this holds StickerPackUseCase, the next
     * SetDefaultUseCase, and updatedStickersPackUseCaseProvider holds FetchRangeUseCase.
     */
    private final Provider<StickerPackUseCase> stickersByPackIdUseCaseProvider;
    private final Provider<SetDefaultUseCase> stickersPackUseCaseProvider;
    private final Provider<StickerRepositoryViewToSource> stickerRepositoryViewToSourceProvider;
    private final Provider<FetchRangeUseCase> updatedStickersPackUseCaseProvider;

    /**
     * Argument order fixes the wiring: provider7 becomes the io dispatcher, provider8 the main and
     * provider9 the default. Swapping two dispatcher arguments still compiles but changes which
     * thread pool each one names.
     */
    public StickerFragmentViewModel_Factory(Provider<StickerRepositoryViewToSource> provider, Provider<SetDefaultUseCase> provider2, Provider<StickerPackUseCase> provider3, Provider<FetchRangeUseCase> provider4, Provider<GetAllFavoriteStickersUseCase> provider5, Provider<GetAttachmentToForwardUseCase> provider6, Provider<CoroutineDispatcher> provider7, Provider<CoroutineDispatcher> provider8, Provider<CoroutineDispatcher> provider9) {
        this.stickerRepositoryViewToSourceProvider = provider;
        this.stickersPackUseCaseProvider = provider2;
        this.stickersByPackIdUseCaseProvider = provider3;
        this.updatedStickersPackUseCaseProvider = provider4;
        this.getAllFavoriteStickersUseCaseProvider = provider5;
        this.getAttachmentToForwardUseCaseProvider = provider6;
        this.ioDispatcherProvider = provider7;
        this.mainDispatcherProvider = provider8;
        this.defaultDispatcherProvider = provider9;
    }

    public static StickerFragmentViewModel_Factory create(Provider<StickerRepositoryViewToSource> provider, Provider<SetDefaultUseCase> provider2, Provider<StickerPackUseCase> provider3, Provider<FetchRangeUseCase> provider4, Provider<GetAllFavoriteStickersUseCase> provider5, Provider<GetAttachmentToForwardUseCase> provider6, Provider<CoroutineDispatcher> provider7, Provider<CoroutineDispatcher> provider8, Provider<CoroutineDispatcher> provider9) {
        return new StickerFragmentViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * The three dispatcher parameters must follow the same io, main, default order as the
     * constructor arguments.
     */
    public static StickerFragmentViewModel newInstance(StickerRepositoryViewToSource stickerRepositoryViewToSource, SetDefaultUseCase setDefaultUseCase, StickerPackUseCase stickerPackUseCase, FetchRangeUseCase fetchRangeUseCase, GetAllFavoriteStickersUseCase getAllFavoriteStickersUseCase, GetAttachmentToForwardUseCase getAttachmentToForwardUseCase, CoroutineDispatcher coroutineDispatcher, CoroutineDispatcher coroutineDispatcher2, CoroutineDispatcher coroutineDispatcher3) {
        return new StickerFragmentViewModel(stickerRepositoryViewToSource, setDefaultUseCase, stickerPackUseCase, fetchRangeUseCase, getAllFavoriteStickersUseCase, getAttachmentToForwardUseCase, coroutineDispatcher, coroutineDispatcher2, coroutineDispatcher3);
    }

    @Override
    public StickerFragmentViewModel get() {
        // Providers are read in constructor order. Whether each dependency is fresh or shared
        // depends on the provider's own scope.
        return newInstance(this.stickerRepositoryViewToSourceProvider.get(), this.stickersPackUseCaseProvider.get(), this.stickersByPackIdUseCaseProvider.get(), this.updatedStickersPackUseCaseProvider.get(), this.getAllFavoriteStickersUseCaseProvider.get(), this.getAttachmentToForwardUseCaseProvider.get(), this.ioDispatcherProvider.get(), this.mainDispatcherProvider.get(), this.defaultDispatcherProvider.get());
    }
}
