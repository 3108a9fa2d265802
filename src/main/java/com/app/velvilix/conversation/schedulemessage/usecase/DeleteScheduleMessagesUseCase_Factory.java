/*
 * Supplies DeleteScheduleMessagesUseCase instances to Dagger, building each one around the
 * ScheduledMessageRepository taken from a provider. The use case sees only the repository
 * interface, so it receives whichever implementation is bound to it.
 */
package com.app.velvilix.conversation.schedulemessage.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.schedulemessage.repository.ScheduledMessageRepository;

import javax.inject.Provider;

public final class DeleteScheduleMessagesUseCase_Factory implements Factory {
    private final Provider<ScheduledMessageRepository> scheduledMessageRepositoryProvider;

    public DeleteScheduleMessagesUseCase_Factory(Provider<ScheduledMessageRepository> provider) {
        this.scheduledMessageRepositoryProvider = provider;
    }

    public static DeleteScheduleMessagesUseCase_Factory create(Provider<ScheduledMessageRepository> provider) {
        return new DeleteScheduleMessagesUseCase_Factory(provider);
    }

    public static DeleteScheduleMessagesUseCase newInstance(ScheduledMessageRepository scheduledMessageRepository) {
        return new DeleteScheduleMessagesUseCase(scheduledMessageRepository);
    }

    @Override // javax.inject.Provider
    public DeleteScheduleMessagesUseCase get() {
        // Each get builds a new use case, and the repository is fetched at that moment rather than
        // when the factory is created.
        return newInstance(this.scheduledMessageRepositoryProvider.get());
    }
}
