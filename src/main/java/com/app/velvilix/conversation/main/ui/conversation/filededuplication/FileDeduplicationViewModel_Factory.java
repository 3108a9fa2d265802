/*
 * Dagger factory for FileDeduplicationViewModel that mixes constructor and field injection.
 * newInstance passes the use case to the constructor. get() then assigns the default, IO and main
 * CoroutineDispatcher fields on the new object before returning it. Each get() resolves all four
 * providers again and yields a separate view model.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class FileDeduplicationViewModel_Factory implements Factory {
  private final Provider<FileDeDuplicationUseCase> fileDeDuplicationUseCaseProvider;

  /**
   * The three dispatcher providers share the type CoroutineDispatcher, so only their position
   * tells them apart. The constructor and create both take them in the order default, IO, main,
   * and swapping the arguments would silently give the view model the wrong dispatchers.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public FileDeduplicationViewModel_Factory(
      Provider<FileDeDuplicationUseCase> fileDeDuplicationUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.fileDeDuplicationUseCaseProvider = fileDeDuplicationUseCaseProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public FileDeduplicationViewModel get() {
    // The dispatchers are assigned only after the constructor returns, so nothing in the view
    // model's constructor can use them.
    FileDeduplicationViewModel instance = newInstance(fileDeDuplicationUseCaseProvider.get());
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  public static FileDeduplicationViewModel_Factory create(
      Provider<FileDeDuplicationUseCase> fileDeDuplicationUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new FileDeduplicationViewModel_Factory(fileDeDuplicationUseCaseProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Sets only the use case. The three dispatcher fields keep their default values unless the
   * caller assigns them afterwards.
   */
  public static FileDeduplicationViewModel newInstance(
      FileDeDuplicationUseCase fileDeDuplicationUseCase) {
    return new FileDeduplicationViewModel(fileDeDuplicationUseCase);
  }
}
