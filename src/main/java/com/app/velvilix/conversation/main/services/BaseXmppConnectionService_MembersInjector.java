/*
 * Fills the fourteen injectable fields of a BaseXmppConnectionService from Dagger providers. The
 * constructor, or the static create() that forwards to it, stores one Provider per dependency.
 * injectMembers() then calls get() on each provider in a fixed order and passes the result to a
 * matching static inject method, which writes one field on the instance. Those static methods can
 * also be called on their own to set a single field without touching the others.
 */
package com.app.velvilix.conversation.main.services;

import app.blocklist.BlockedUserStore;
import app.usecase2.DeleteAllHashesUseCase;
import app.call.SecureSettings;
import app.call.bridge.ConversationRestorer;

import dagger.MembersInjector;
import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.parser.MessageParser;
import com.app.velvilix.conversation.main.persistance.FileBackend;
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager;
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceUtilities;
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager;

import javax.inject.Provider;

public final class BaseXmppConnectionService_MembersInjector implements MembersInjector<BaseXmppConnectionService> {
    /**
     * Each Provider is kept as given and queried only inside injectMembers(), so whether two
     * injections share an object depends on how that provider is scoped.
     */
    private final Provider<AxolotlServiceInitializer> axolotlServiceInitializerProvider;
    private final Provider<BlockedUserStore> blockedContactsRepositoryProvider;
    private final Provider<ConversationRestorer> conversationLoaderProvider;
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;
    private final Provider<FileBackend> fileBackendProvider;
    private final Provider<DeleteAllHashesUseCase> groupDetailUseCaseProvider;
    private final Provider<HuaweiPushManager> huaweiPushManagerProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<CoroutineDispatcher> mainDispatcherProvider;
    private final Provider<MessageParser> messageParserProvider;
    /**
     * Feeds the preferenceManager field; ImageDownloadService_MembersInjector holds a provider of
     * the same SecureSettings type for its own field of that name.
     */
    private final Provider<SecureSettings> preferenceManagerProvider;
    private final Provider<UnReadConversationHelper> unReadConversationHelperProvider;
    private final Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider;
    private final Provider<XmppServiceUtilities> xmppServiceUtilitiesProvider;

    /**
     * Parameter order differs from the alphabetical field order and must stay in step with
     * create() and its callers; the three CoroutineDispatcher providers in positions three to five
     * differ only by position, so swapping two still compiles but puts the dispatchers into the
     * wrong ones of ioDispatcher, defaultDispatcher and mainDispatcher.
     */
    public BaseXmppConnectionService_MembersInjector(Provider<BlockedUserStore> blockedContactsRepositoryProvider2, Provider<HuaweiPushManager> huaweiPushManagerProvider2, Provider<CoroutineDispatcher> ioDispatcherProvider2, Provider<CoroutineDispatcher> defaultDispatcherProvider2, Provider<CoroutineDispatcher> mainDispatcherProvider2, Provider<XmppServiceUtilities> xmppServiceUtilitiesProvider2, Provider<MessageParser> messageParserProvider2, Provider<SecureSettings> preferenceManagerProvider2, Provider<DeleteAllHashesUseCase> groupDetailUseCaseProvider2, Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider2, Provider<ConversationRestorer> conversationLoaderProvider2, Provider<AxolotlServiceInitializer> axolotlServiceInitializerProvider2, Provider<FileBackend> fileBackendProvider2, Provider<UnReadConversationHelper> unReadConversationHelperProvider2) {
        this.blockedContactsRepositoryProvider = blockedContactsRepositoryProvider2;
        this.huaweiPushManagerProvider = huaweiPushManagerProvider2;
        this.ioDispatcherProvider = ioDispatcherProvider2;
        this.defaultDispatcherProvider = defaultDispatcherProvider2;
        this.mainDispatcherProvider = mainDispatcherProvider2;
        this.xmppServiceUtilitiesProvider = xmppServiceUtilitiesProvider2;
        this.messageParserProvider = messageParserProvider2;
        this.preferenceManagerProvider = preferenceManagerProvider2;
        this.groupDetailUseCaseProvider = groupDetailUseCaseProvider2;
        this.xmppServiceDatabaseManagerProvider = xmppServiceDatabaseManagerProvider2;
        this.conversationLoaderProvider = conversationLoaderProvider2;
        this.axolotlServiceInitializerProvider = axolotlServiceInitializerProvider2;
        this.fileBackendProvider = fileBackendProvider2;
        this.unReadConversationHelperProvider = unReadConversationHelperProvider2;
    }

    /**
     * Forwards its fourteen arguments unchanged and in the same order to the constructor and
     * returns a new injector on each call; no argument is checked, so a null provider fails only
     * later, with a NullPointerException when injectMembers() calls get() on it.
     */
    public static MembersInjector<BaseXmppConnectionService> create(Provider<BlockedUserStore> blockedContactsRepositoryProvider2, Provider<HuaweiPushManager> huaweiPushManagerProvider2, Provider<CoroutineDispatcher> ioDispatcherProvider2, Provider<CoroutineDispatcher> defaultDispatcherProvider2, Provider<CoroutineDispatcher> mainDispatcherProvider2, Provider<XmppServiceUtilities> xmppServiceUtilitiesProvider2, Provider<MessageParser> messageParserProvider2, Provider<SecureSettings> preferenceManagerProvider2, Provider<DeleteAllHashesUseCase> groupDetailUseCaseProvider2, Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider2, Provider<ConversationRestorer> conversationLoaderProvider2, Provider<AxolotlServiceInitializer> axolotlServiceInitializerProvider2, Provider<FileBackend> fileBackendProvider2, Provider<UnReadConversationHelper> unReadConversationHelperProvider2) {
        return new BaseXmppConnectionService_MembersInjector(blockedContactsRepositoryProvider2, huaweiPushManagerProvider2, ioDispatcherProvider2, defaultDispatcherProvider2, mainDispatcherProvider2, xmppServiceUtilitiesProvider2, messageParserProvider2, preferenceManagerProvider2, groupDetailUseCaseProvider2, xmppServiceDatabaseManagerProvider2, conversationLoaderProvider2, axolotlServiceInitializerProvider2, fileBackendProvider2, unReadConversationHelperProvider2);
    }

    /**
     * Resolves every provider again on each call and assigns fields in constructor-parameter
     * order; each get() runs just before its own field write, so if a provider throws, the fields
     * before it are already set and the rest keep their old values. Calling it twice on one
     * instance overwrites every field with fresh results.
     */
    public void injectMembers(BaseXmppConnectionService instance) {
        injectBlockedContactsRepository(instance, this.blockedContactsRepositoryProvider.get());
        injectHuaweiPushManager(instance, this.huaweiPushManagerProvider.get());
        injectIoDispatcher(instance, this.ioDispatcherProvider.get());
        injectDefaultDispatcher(instance, this.defaultDispatcherProvider.get());
        injectMainDispatcher(instance, this.mainDispatcherProvider.get());
        injectXmppServiceUtilities(instance, this.xmppServiceUtilitiesProvider.get());
        injectMessageParser(instance, this.messageParserProvider.get());
        injectPreferenceManager(instance, this.preferenceManagerProvider.get());
        injectGroupDetailUseCase(instance, this.groupDetailUseCaseProvider.get());
        injectXmppServiceDatabaseManager(instance, this.xmppServiceDatabaseManagerProvider.get());
        injectConversationLoader(instance, this.conversationLoaderProvider.get());
        injectAxolotlServiceInitializer(instance, this.axolotlServiceInitializerProvider.get());
        injectFileBackend(instance, this.fileBackendProvider.get());
        injectUnReadConversationHelper(instance, this.unReadConversationHelperProvider.get());
    }

    /**
     * Writes the field directly, with no null check and no guard against overwriting; like the
     * other static inject methods it relies on the field being visible from this package, and
     * passing null simply clears it.
     */
    public static void injectBlockedContactsRepository(BaseXmppConnectionService instance, BlockedUserStore blockedContactsRepository) {
        instance.blockedContactsRepository = blockedContactsRepository;
    }

    public static void injectHuaweiPushManager(BaseXmppConnectionService instance, HuaweiPushManager huaweiPushManager) {
        instance.huaweiPushManager = huaweiPushManager;
    }

    /**
     * The three dispatcher setters take the same parameter type, so only the method chosen decides
     * which field a dispatcher lands in.
     */
    public static void injectIoDispatcher(BaseXmppConnectionService instance, CoroutineDispatcher ioDispatcher) {
        instance.ioDispatcher = ioDispatcher;
    }

    public static void injectDefaultDispatcher(BaseXmppConnectionService instance, CoroutineDispatcher defaultDispatcher) {
        instance.defaultDispatcher = defaultDispatcher;
    }

    public static void injectMainDispatcher(BaseXmppConnectionService instance, CoroutineDispatcher mainDispatcher) {
        instance.mainDispatcher = mainDispatcher;
    }

    public static void injectXmppServiceUtilities(BaseXmppConnectionService instance, XmppServiceUtilities xmppServiceUtilities) {
        instance.xmppServiceUtilities = xmppServiceUtilities;
    }

    public static void injectMessageParser(BaseXmppConnectionService instance, MessageParser messageParser) {
        instance.messageParser = messageParser;
    }

    public static void injectPreferenceManager(BaseXmppConnectionService instance, SecureSettings preferenceManager) {
        instance.preferenceManager = preferenceManager;
    }

    /**
     * Stores a DeleteAllHashesUseCase in the groupDetailUseCase field; injectMembers() supplies it
     * from the ninth constructor argument.
     */
    public static void injectGroupDetailUseCase(BaseXmppConnectionService instance, DeleteAllHashesUseCase groupDetailUseCase) {
        instance.groupDetailUseCase = groupDetailUseCase;
    }

    public static void injectXmppServiceDatabaseManager(BaseXmppConnectionService instance, XmppServiceDatabaseManager xmppServiceDatabaseManager) {
        instance.xmppServiceDatabaseManager = xmppServiceDatabaseManager;
    }

    public static void injectConversationLoader(BaseXmppConnectionService instance, ConversationRestorer conversationLoader) {
        instance.conversationLoader = conversationLoader;
    }

    public static void injectAxolotlServiceInitializer(BaseXmppConnectionService instance, AxolotlServiceInitializer axolotlServiceInitializer) {
        instance.axolotlServiceInitializer = axolotlServiceInitializer;
    }

    public static void injectFileBackend(BaseXmppConnectionService instance, FileBackend fileBackend) {
        instance.fileBackend = fileBackend;
    }

    public static void injectUnReadConversationHelper(BaseXmppConnectionService instance, UnReadConversationHelper unReadConversationHelper) {
        instance.unReadConversationHelper = unReadConversationHelper;
    }
}
