/*
 * Builds ScheduledMessageViewModel instances for Dagger. The constructor and create keep six
 * providers. Each get call reads fresh values from them, passes the three use cases to the
 * constructor through newInstance, then assigns the three coroutine dispatchers straight to the
 * instance's fields. Construction and field assignment happen in that order, so the dispatcher
 * fields are still unset while the view model's constructor runs. No instance is cached here;
 * whether objects are shared between calls depends on what each provider returns on repeated get
 * calls.
 */
package com.app.velvilix.conversation.schedulemessage.viewmodel;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetAttachmentToForwardUseCase;
import com.app.velvilix.conversation.schedulemessage.usecase.DeleteScheduleMessagesUseCase;
import com.app.velvilix.conversation.schedulemessage.usecase.ScheduleMessagesUseCase;

import javax.inject.Provider;

public final class ScheduledMessageViewModel_Factory implements Factory<ScheduledMessageViewModel> {
  private final Provider<ScheduleMessagesUseCase> scheduleMessagesUseCaseProvider;

  private final Provider<DeleteScheduleMessagesUseCase> deleteScheduleMessagesUseCaseProvider;

  private final Provider<GetAttachmentToForwardUseCase> getAttachmentToForwardUseCaseProvider;

  /**
   * Three providers share the CoroutineDispatcher type, so only argument position tells them
   * apart. Swapping the default, IO or main arguments in the constructor or create would compile
   * and silently swap the dispatchers.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ScheduledMessageViewModel_Factory(
      Provider<ScheduleMessagesUseCase> scheduleMessagesUseCaseProvider,
      Provider<DeleteScheduleMessagesUseCase> deleteScheduleMessagesUseCaseProvider,
      Provider<GetAttachmentToForwardUseCase> getAttachmentToForwardUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.scheduleMessagesUseCaseProvider = scheduleMessagesUseCaseProvider;
    this.deleteScheduleMessagesUseCaseProvider = deleteScheduleMessagesUseCaseProvider;
    this.getAttachmentToForwardUseCaseProvider = getAttachmentToForwardUseCaseProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ScheduledMessageViewModel get() {
    // Use cases go in through the constructor and dispatchers are set afterwards, so the view
    // model's constructor and initializers cannot use the dispatchers yet.
    ScheduledMessageViewModel instance = newInstance(scheduleMessagesUseCaseProvider.get(), deleteScheduleMessagesUseCaseProvider.get(), getAttachmentToForwardUseCaseProvider.get());
    instance.defaultDispatcher = defaultDispatcherProvider.get();
    instance.ioDispatcher = ioDispatcherProvider.get();
    instance.mainDispatcher = mainDispatcherProvider.get();
    return instance;
  }

  /**
   * Static entry point that does exactly what the constructor does, with the same six providers in
   * the same order.
   */
  public static ScheduledMessageViewModel_Factory create(
      Provider<ScheduleMessagesUseCase> scheduleMessagesUseCaseProvider,
      Provider<DeleteScheduleMessagesUseCase> deleteScheduleMessagesUseCaseProvider,
      Provider<GetAttachmentToForwardUseCase> getAttachmentToForwardUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ScheduledMessageViewModel_Factory(scheduleMessagesUseCaseProvider, deleteScheduleMessagesUseCaseProvider, getAttachmentToForwardUseCaseProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Builds the view model from use cases that are already resolved and leaves the dispatcher
   * fields unset. Callers that use this directly must assign the dispatchers themselves, as get
   * does.
   */
  public static ScheduledMessageViewModel newInstance(ScheduleMessagesUseCase scheduleMessagesUseCase,
      DeleteScheduleMessagesUseCase deleteScheduleMessagesUseCase,
      GetAttachmentToForwardUseCase getAttachmentToForwardUseCase) {
    return new ScheduledMessageViewModel(scheduleMessagesUseCase, deleteScheduleMessagesUseCase, getAttachmentToForwardUseCase);
  }
}
