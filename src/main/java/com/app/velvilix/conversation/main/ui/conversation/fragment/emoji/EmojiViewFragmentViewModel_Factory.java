/*
 * Dagger factory for EmojiViewFragmentViewModel. The emoji repository goes through the constructor
 * in newInstance, and the three coroutine dispatchers are assigned to fields afterwards in get().
 * The static create builds the factory from four providers, and get() resolves every one of them
 * each time it runs.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.repository.EmojiRepositorySource;

import javax.inject.Provider;

public final class EmojiViewFragmentViewModel_Factory implements Factory {
  /**
   * Supplies the repository as the EmojiRepositorySource type, which is the type the view model's
   * constructor takes.
   */
  private final Provider<EmojiRepositorySource> emojiRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public EmojiViewFragmentViewModel_Factory(
      Provider<EmojiRepositorySource> emojiRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.emojiRepositoryProvider = emojiRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public EmojiViewFragmentViewModel get() {
    // The constructor runs first with only the repository. The dispatcher fields are filled in
    // after it returns, in the order default, IO, main.
    EmojiViewFragmentViewModel instance = newInstance(emojiRepositoryProvider.get());
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  public static EmojiViewFragmentViewModel_Factory create(
      Provider<EmojiRepositorySource> emojiRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new EmojiViewFragmentViewModel_Factory(emojiRepositoryProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Builds the view model with only its repository. The caller must assign the dispatchers if the
   * view model needs them.
   */
  public static EmojiViewFragmentViewModel newInstance(EmojiRepositorySource emojiRepository) {
    return new EmojiViewFragmentViewModel(emojiRepository);
  }
}
