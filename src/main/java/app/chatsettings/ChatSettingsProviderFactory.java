package app.chatsettings;

import app.transfer.TransferClient;
import app.transfer.TransferServer;

import dagger.internal.Factory;

public final class ChatSettingsProviderFactory implements Factory {

    /**
     * Builds a new view model on every call; nothing is cached.
     */
    public static ChatSocketViewModel create(
            TransferClient server,
            TransferServer messageDao
    ) {
        return new ChatSocketViewModel(
                server,
                messageDao
        );
    }
}
