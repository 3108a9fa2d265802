/*
 * Supplies ScheduleMessagesUseCase instances to Dagger, wrapping the ScheduledMessageRepository
 * its provider returns. The static create and newInstance methods let the graph build either the
 * factory or the use case directly.
 */
package com.app.velvilix.conversation.schedulemessage.usecase;

import dagger.internal.Factory;

import com.app.velvilix.conversation.schedulemessage.repository.ScheduledMessageRepository;

import javax.inject.Provider;

public final class ScheduleMessagesUseCase_Factory implements Factory {
    private final Provider<ScheduledMessageRepository> scheduledMessageRepositoryProvider;

    public ScheduleMessagesUseCase_Factory(Provider<ScheduledMessageRepository> provider) {
        this.scheduledMessageRepositoryProvider = provider;
    }

    public static ScheduleMessagesUseCase_Factory create(Provider<ScheduledMessageRepository> provider) {
        return new ScheduleMessagesUseCase_Factory(provider);
    }

    /**
     * Lets a caller that already holds a repository build the use case without going through any
     * provider.
     */
    public static ScheduleMessagesUseCase newInstance(ScheduledMessageRepository scheduledMessageRepository) {
        return new ScheduleMessagesUseCase(scheduledMessageRepository);
    }

    @Override // javax.inject.Provider
    public ScheduleMessagesUseCase get() {
        // A fresh use case is built on every get, with the repository fetched at that moment.
        return newInstance(this.scheduledMessageRepositoryProvider.get());
    }
}
