/*
 * Dagger factory that builds ReceivedMessageManager from thirteen providers. The constructor or
 * the static create stores them, and get() asks each provider for one value and hands the values
 * to newInstance, which passes them in the same order to the ReceivedMessageManager constructor.
 * Because newInstance always uses new, every get() yields a distinct manager, while whether its
 * dependencies are shared across calls is decided by how each provider is bound. Code that already
 * holds the dependencies can call newInstance directly and skip the providers.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import kotlinx.coroutines.CoroutineDispatcher;

import app.call.bridge.ConversationRestorer;
import app.contactsync.ContactSyncScheduler;
import app.call.SecureSettings;

import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder;
import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository;
import com.app.velvilix.conversation.main.hash.FileHashRepository;
import com.app.velvilix.conversation.main.persistance.FileBackend;
import com.app.velvilix.conversation.main.services.NotificationService;
import com.app.velvilix.conversation.playstore.PushManagementService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

import encryption.EncryptionErrorLogger;

public final class ReceivedMessageManager_Factory implements Factory {
    /**
     * Field order here mirrors the parameter order of the constructor, create, newInstance and the
     * call in get(), so adding or moving a dependency means changing all of them together.
     */
    private final Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider;

    /**
     * Supplies the SecureSettings that goes second to the manager's constructor.
     */
    private final Provider<SecureSettings> preferenceManagerProvider;

    /**
     * Supplies the ContactSyncScheduler, the third argument.
     */
    private final Provider<ContactSyncScheduler> contactSyncManagerProvider;

    private final Provider<SignalEncoderDecoder> signalEncoderDecoderProvider;

    private final Provider<PushManagementService> pushManagementServiceProvider;

    private final Provider<FileHashRepository> fileHashRepositoryProvider;

    private final Provider<EditMessageIdRepository> editMessageIdRepositoryProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<FileBackend> fileBackendProvider;

    /**
     * Supplies the EncryptionErrorLogger passed as the tenth argument.
     */
    private final Provider<EncryptionErrorLogger> loggerProvider;

    private final Provider<NotificationService> notificationServiceProvider;

    /**
     * Supplies the ConversationRestorer passed twelfth.
     */
    private final Provider<ConversationRestorer> conversationLoaderProvider;

    /**
     * Supplies the CoroutineDispatcher passed last; which dispatcher arrives is set by the binding
     * behind this provider, not by this factory.
     */
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    /**
     * Only stores the providers and calls get() on none of them, so constructing the factory
     * builds no dependency; a null provider is accepted here and surfaces as a
     * NullPointerException only when get() runs.
     */
    public ReceivedMessageManager_Factory(Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider,
            Provider<SecureSettings> preferenceManagerProvider,
            Provider<ContactSyncScheduler> contactSyncManagerProvider,
            Provider<SignalEncoderDecoder> signalEncoderDecoderProvider,
            Provider<PushManagementService> pushManagementServiceProvider,
            Provider<FileHashRepository> fileHashRepositoryProvider,
            Provider<EditMessageIdRepository> editMessageIdRepositoryProvider,
            Provider<Gson> gsonProvider, Provider<FileBackend> fileBackendProvider,
            Provider<EncryptionErrorLogger> loggerProvider,
            Provider<NotificationService> notificationServiceProvider,
            Provider<ConversationRestorer> conversationLoaderProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.xmppServiceDatabaseManagerProvider = xmppServiceDatabaseManagerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.contactSyncManagerProvider = contactSyncManagerProvider;
        this.signalEncoderDecoderProvider = signalEncoderDecoderProvider;
        this.pushManagementServiceProvider = pushManagementServiceProvider;
        this.fileHashRepositoryProvider = fileHashRepositoryProvider;
        this.editMessageIdRepositoryProvider = editMessageIdRepositoryProvider;
        this.gsonProvider = gsonProvider;
        this.fileBackendProvider = fileBackendProvider;
        this.loggerProvider = loggerProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.conversationLoaderProvider = conversationLoaderProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Static equivalent of the constructor; unlike the holder-backed create of the dependency-free
     * factories in this package, it returns a new factory on every call.
     */
    public static ReceivedMessageManager_Factory create(Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider,
            Provider<SecureSettings> preferenceManagerProvider,
            Provider<ContactSyncScheduler> contactSyncManagerProvider,
            Provider<SignalEncoderDecoder> signalEncoderDecoderProvider,
            Provider<PushManagementService> pushManagementServiceProvider,
            Provider<FileHashRepository> fileHashRepositoryProvider,
            Provider<EditMessageIdRepository> editMessageIdRepositoryProvider,
            Provider<Gson> gsonProvider, Provider<FileBackend> fileBackendProvider,
            Provider<EncryptionErrorLogger> loggerProvider,
            Provider<NotificationService> notificationServiceProvider,
            Provider<ConversationRestorer> conversationLoaderProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new ReceivedMessageManager_Factory(
                xmppServiceDatabaseManagerProvider,
                preferenceManagerProvider,
                contactSyncManagerProvider,
                signalEncoderDecoderProvider,
                pushManagementServiceProvider,
                fileHashRepositoryProvider,
                editMessageIdRepositoryProvider,
                gsonProvider,
                fileBackendProvider,
                loggerProvider,
                notificationServiceProvider,
                conversationLoaderProvider,
                ioDispatcherProvider);
    }

    /**
     * Calls the ReceivedMessageManager constructor with the given objects in the order received,
     * adding no checks of its own, so a manager can be built by hand without any Provider.
     */
    public static ReceivedMessageManager newInstance(XmppServiceDatabaseManager xmppServiceDatabaseManager,
            SecureSettings preferenceManager, ContactSyncScheduler contactSyncManager,
            SignalEncoderDecoder signalEncoderDecoder, PushManagementService pushManagementService,
            FileHashRepository fileHashRepository,
            EditMessageIdRepository editMessageIdRepository, Gson gson, FileBackend fileBackend,
            EncryptionErrorLogger logger, NotificationService notificationService,
            ConversationRestorer conversationLoader, CoroutineDispatcher ioDispatcher) {
        return new ReceivedMessageManager(xmppServiceDatabaseManager, preferenceManager, contactSyncManager, signalEncoderDecoder, pushManagementService, fileHashRepository, editMessageIdRepository, gson, fileBackend, logger, notificationService, conversationLoader, ioDispatcher);
    }

    @Override
    public ReceivedMessageManager get() {
        // Java evaluates the arguments left to right, so the providers are queried from the
        // database manager through to the dispatcher, each exactly once per call; if one throws,
        // the later providers are not called and no manager is built.
        return newInstance(xmppServiceDatabaseManagerProvider.get(), preferenceManagerProvider.get(), contactSyncManagerProvider.get(), signalEncoderDecoderProvider.get(), pushManagementServiceProvider.get(), fileHashRepositoryProvider.get(), editMessageIdRepositoryProvider.get(), gsonProvider.get(), fileBackendProvider.get(), loggerProvider.get(), notificationServiceProvider.get(), conversationLoaderProvider.get(), ioDispatcherProvider.get());
    }
}
