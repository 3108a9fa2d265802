/*
 * Dagger factory for WebObraTroMessageManager: the constructor or create stores the providers, and
 * each get() reads every provider once and hands the values to newInstance, which calls the
 * manager's constructor with new, so no two get() calls share a manager. Whether the dependencies
 * themselves are shared depends on how each provider is bound.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import app.call.bridge.ConversationRestorer;
import app.call.SecureSettings;

import com.app.velvilix.conversation.main.ui.conversation.webdevicesevents.WebDevicesWelsaRenDBRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for WebObraTroMessageManager that wires five providers. It keeps no state beyond
 * them.
 */
public final class WebObraTroMessageManager_Factory implements Factory {
    /**
     * Field order matches the parameters of the constructor, create, newInstance and the call in
     * get(), so a new dependency has to be added at the same position in each.
     */
    private final Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider;

    /**
     * Supplies the SecureSettings passed second.
     */
    private final Provider<SecureSettings> preferenceManagerProvider;

    private final Provider<WebDevicesWelsaRenDBRepository> webDevicesWelsaRenDBRepositoryProvider;

    private final Provider<XmppPacketRequestManager> xmppPacketRequestManagerProvider;

    /**
     * Supplies the ConversationRestorer, passed last.
     */
    private final Provider<ConversationRestorer> conversationLoaderProvider;

    /**
     * Stores the providers without calling any of them, so building the factory creates nothing; a
     * null provider only fails, with NullPointerException, once get() runs.
     */
    public WebObraTroMessageManager_Factory(
            Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider,
            Provider<SecureSettings> preferenceManagerProvider,
            Provider<WebDevicesWelsaRenDBRepository> webDevicesWelsaRenDBRepositoryProvider,
            Provider<XmppPacketRequestManager> xmppPacketRequestManagerProvider,
            Provider<ConversationRestorer> conversationLoaderProvider) {
        this.xmppServiceDatabaseManagerProvider = xmppServiceDatabaseManagerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.webDevicesWelsaRenDBRepositoryProvider = webDevicesWelsaRenDBRepositoryProvider;
        this.xmppPacketRequestManagerProvider = xmppPacketRequestManagerProvider;
        this.conversationLoaderProvider = conversationLoaderProvider;
    }

    /**
     * Static equivalent of the constructor that returns a new factory on every call.
     */
    public static WebObraTroMessageManager_Factory create(
            Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider,
            Provider<SecureSettings> preferenceManagerProvider,
            Provider<WebDevicesWelsaRenDBRepository> webDevicesWelsaRenDBRepositoryProvider,
            Provider<XmppPacketRequestManager> xmppPacketRequestManagerProvider,
            Provider<ConversationRestorer> conversationLoaderProvider) {
        return new WebObraTroMessageManager_Factory(
                xmppServiceDatabaseManagerProvider,
                preferenceManagerProvider,
                webDevicesWelsaRenDBRepositoryProvider,
                xmppPacketRequestManagerProvider,
                conversationLoaderProvider);
    }

    /**
     * The argument order follows the WebObraTroMessageManager constructor.
     * XmppPacketRequestManager comes fourth, before the conversation restorer.
     */
    public static WebObraTroMessageManager newInstance(
            XmppServiceDatabaseManager xmppServiceDatabaseManager,
            SecureSettings preferenceManager,
            WebDevicesWelsaRenDBRepository webDevicesWelsaRenDBRepository,
            XmppPacketRequestManager xmppPacketRequestManager,
            ConversationRestorer conversationLoader) {
        return new WebObraTroMessageManager(
                xmppServiceDatabaseManager,
                preferenceManager,
                webDevicesWelsaRenDBRepository,
                xmppPacketRequestManager,
                conversationLoader);
    }

    @Override
    public WebObraTroMessageManager get() {
        // Arguments are evaluated left to right, so the providers are queried in field order, once
        // each per call; an exception from one stops the build before the later providers run.
        return newInstance(xmppServiceDatabaseManagerProvider.get(), preferenceManagerProvider.get(), webDevicesWelsaRenDBRepositoryProvider.get(), xmppPacketRequestManagerProvider.get(), conversationLoaderProvider.get());
    }
}
