package app.chat2;

import androidx.lifecycle.W_2;

import app.report.usecase.JidUseCase;

import dagger.internal.Factory;

public final class ChatSessionFactory implements Factory {

    /**
     * Builds a new view model on every call; nothing is cached.
     */
    public static ContactLastSeenViewModel create(
            JidUseCase repository,
            W_2 handle
    ) {
        return new ContactLastSeenViewModel(
                repository,
                handle
        );
    }
}
