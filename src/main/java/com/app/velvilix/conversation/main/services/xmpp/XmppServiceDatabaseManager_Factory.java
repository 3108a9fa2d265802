/*
 * Dagger factory that builds XmppServiceDatabaseManager from four providers. The constructor or
 * create stores them, and get() queries each once and passes the values to newInstance, which
 * calls the manager's constructor with new, so every get() returns a distinct manager. newInstance
 * also serves callers that already hold the four dependencies.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import kotlinx.coroutines.CoroutineDispatcher;

import app.call.bridge.ConversationRestorer;
import app.call.SecureSettings;

import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XmppServiceDatabaseManager_Factory implements Factory {
    /**
     * Field order matches the parameter order of every method here and of the manager's
     * constructor; keep them in step when changing a dependency.
     */
    private final Provider<SecureSettings> preferenceManagerProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private final Provider<VelvilixChatBotDBRepository> chatBOTDBRepositoryProvider;

    private final Provider<ConversationRestorer> conversationLoaderProvider;

    /**
     * Stores the providers without calling them; a null provider fails only when get()
     * dereferences it.
     */
    public XmppServiceDatabaseManager_Factory(Provider<SecureSettings> preferenceManagerProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<VelvilixChatBotDBRepository> chatBOTDBRepositoryProvider,
            Provider<ConversationRestorer> conversationLoaderProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.chatBOTDBRepositoryProvider = chatBOTDBRepositoryProvider;
        this.conversationLoaderProvider = conversationLoaderProvider;
    }

    public static XmppServiceDatabaseManager_Factory create(
            Provider<SecureSettings> preferenceManagerProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<VelvilixChatBotDBRepository> chatBOTDBRepositoryProvider,
            Provider<ConversationRestorer> conversationLoaderProvider) {
        return new XmppServiceDatabaseManager_Factory(preferenceManagerProvider, dispatcherProvider, chatBOTDBRepositoryProvider, conversationLoaderProvider);
    }

    public static XmppServiceDatabaseManager newInstance(SecureSettings preferenceManager,
            CoroutineDispatcher dispatcher, VelvilixChatBotDBRepository chatBOTDBRepository,
            ConversationRestorer conversationLoader) {
        return new XmppServiceDatabaseManager(preferenceManager, dispatcher, chatBOTDBRepository, conversationLoader);
    }

    @Override
    public XmppServiceDatabaseManager get() {
        // Providers are queried left to right, SecureSettings first and ConversationRestorer last;
        // if one throws, the rest are skipped and no manager is built.
        return newInstance(preferenceManagerProvider.get(), dispatcherProvider.get(), chatBOTDBRepositoryProvider.get(), conversationLoaderProvider.get());
    }
}
