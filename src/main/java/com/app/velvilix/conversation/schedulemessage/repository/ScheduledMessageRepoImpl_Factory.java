/*
 * Supplies ScheduledMessageRepoImpl instances to Dagger by passing the ScheduleMessagesApi from
 * its provider to the repository's constructor; create wraps a provider, and get performs the
 * build.
 */
package com.app.velvilix.conversation.schedulemessage.repository;

import dagger.internal.Factory;

import com.app.velvilix.conversation.schedulemessage.api.ScheduleMessagesApi;

import javax.inject.Provider;

public final class ScheduledMessageRepoImpl_Factory implements Factory {
    private final Provider<ScheduleMessagesApi> scheduleMessagesApiProvider;

    public ScheduledMessageRepoImpl_Factory(Provider<ScheduleMessagesApi> provider) {
        this.scheduleMessagesApiProvider = provider;
    }

    public static ScheduledMessageRepoImpl_Factory create(Provider<ScheduleMessagesApi> provider) {
        return new ScheduledMessageRepoImpl_Factory(provider);
    }

    public static ScheduledMessageRepoImpl newInstance(ScheduleMessagesApi scheduleMessagesApi) {
        return new ScheduledMessageRepoImpl(scheduleMessagesApi);
    }

    @Override // javax.inject.Provider
    public ScheduledMessageRepoImpl get() {
        // Nothing is cached: each get asks the provider again and constructs a new repository, so
        // single-instance behavior must come from the provider or a surrounding scope.
        return newInstance(this.scheduleMessagesApiProvider.get());
    }
}
