/*
 * Dagger factory that builds a ChatSocketViewModel from a TransferClient and a TransferServer. get
 * draws one value from each provider on every call and hands both to the static create, which
 * always constructs a new view model; create also serves callers that already hold both
 * dependencies.
 */
package app.chatsettings;

import app.transfer.TransferClient;
import app.transfer.TransferServer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatSettingsProviderFactory implements Factory<ChatSocketViewModel> {
    private final Provider<TransferClient> serverProvider;

    private final Provider<TransferServer> messageDaoProvider;

    public ChatSettingsProviderFactory(Provider<TransferClient> serverProvider, Provider<TransferServer> messageDaoProvider) {
        this.serverProvider = serverProvider;
        this.messageDaoProvider = messageDaoProvider;
    }

    @Override
    public ChatSocketViewModel get() {
        return create(serverProvider.get(), messageDaoProvider.get());
    }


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
