/*
 * Dagger members injector for XmppConnectionService. The constructor or create receives 31
 * providers and only stores them. injectMembers then takes one value from each provider in a fixed
 * order and writes it into the service. The first 14 values are written through
 * BaseXmppConnectionService_MembersInjector helpers, and the other 17 through this class's own
 * static setters. The sticker detail use case is the one exception: it is wrapped in a Lazy
 * instead of being fetched right away, so it is built on first use rather than during injection.
 */
package com.app.velvilix.conversation.main.services;

import app.blocklist.BlockedUserStore;
import app.call.bridge.ConversationRestorer;
import app.call.bridge.SocketManager;
import app.call.DeviceInfoUtil;
import app.call.SecureSettings;
import app.contactsync.ContactSyncScheduler;
import app.download.AutoDownloadPolicy;
import app.gallery.GalleryStore;
import app.logout.LogoutManager;
import app.session2.XmppSessionHolder;
import app.usecase2.DeleteAllHashesUseCase;

import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder;
import com.app.velvilix.conversation.main.channelarchive.ChannelArchiveTimeRepository;
import com.app.velvilix.conversation.main.hash.FileHashRepository;
import com.app.velvilix.conversation.main.parser.MessageParser;
import com.app.velvilix.conversation.main.persistance.FileBackend;
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager;
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceRestApiManager;
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceUtilities;
import com.app.velvilix.conversation.main.services.xmpp.XmppTagManager;
import com.app.velvilix.conversation.main.ui.conversation.filededuplication.FileDeDuplicationUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GenerateStickerDetailUseCase;
import com.app.velvilix.conversation.playstore.PushManagementService;
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class XmppConnectionService_MembersInjector implements MembersInjector<XmppConnectionService> {
  /**
   * Each provider below is read once per injectMembers call. The exception is
   * stickersDetailUseCaseProvider, which is wrapped in a Lazy.
   */
  private final Provider<BlockedUserStore> blockedContactsRepositoryProvider;

  private final Provider<HuaweiPushManager> huaweiPushManagerProvider;

  /**
   * Three providers here share the type CoroutineDispatcher. Only their position tells them apart,
   * so io, default and main must stay in this order in the constructor, in create and in
   * injectMembers. A swap compiles without error and silently runs work on the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<XmppServiceUtilities> xmppServiceUtilitiesProvider;

  private final Provider<MessageParser> messageParserProvider;

  /**
   * Supplies a SecureSettings value, which injectMembers passes to injectPreferenceManager.
   */
  private final Provider<SecureSettings> preferenceManagerProvider;

  /**
   * Supplies a DeleteAllHashesUseCase, which is handed to injectGroupDetailUseCase.
   */
  private final Provider<DeleteAllHashesUseCase> groupDetailUseCaseProvider;

  private final Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider;

  /**
   * Supplies a ConversationRestorer, which is passed to injectConversationLoader.
   */
  private final Provider<ConversationRestorer> conversationLoaderProvider;

  private final Provider<AxolotlServiceInitializer> axolotlServiceInitializerProvider;

  private final Provider<FileBackend> fileBackendProvider;

  private final Provider<UnReadConversationHelper> unReadConversationHelperProvider;

  /**
   * Supplies a LogoutManager. It is the first value written by this class's own setters rather
   * than the base helpers.
   */
  private final Provider<LogoutManager> sessionExpiryUtilProvider;

  private final Provider<XmppSessionHolder> sessionManagerProvider;

  /**
   * Supplies a DeviceInfoUtil, which is assigned to the field deviceInfoUtilClass.
   */
  private final Provider<DeviceInfoUtil> deviceInfoUtilClassProvider;

  private final Provider<AutoDownloadPolicy> autoDownloadHelperProvider;

  /**
   * Supplies a GalleryStore, which is assigned to the field getGalleryData.
   */
  private final Provider<GalleryStore> getGalleryDataProvider;

  private final Provider<PushManagementService> mPushManagementServiceProvider;

  private final Provider<ContactSyncScheduler> contactSyncManagerProvider;

  private final Provider<SocketManager> socketManagerProvider;

  private final Provider<FileDeDuplicationUseCase> fileDeduplicationUseCaseProvider;

  private final Provider<XmppServiceRestApiManager> xmppServiceRestApiManagerProvider;

  private final Provider<SignalEncoderDecoder> signalEncoderDecoderProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FileHashRepository> fileHashRepositoryProvider;

  private final Provider<ChannelArchiveTimeRepository> channelArchiveTimeRepositoryProvider;

  private final Provider<NotificationService> mNotificationServiceProvider;

  private final Provider<XmppTagManager> tagManagerProvider;

  /**
   * Unlike every other provider, this one is never called directly during injection. It is wrapped
   * by DoubleCheck.lazy.
   */
  private final Provider<GenerateStickerDetailUseCase> stickersDetailUseCaseProvider;

  /**
   * Only stores the providers and calls get on none of them, so no dependency is created until
   * injectMembers runs. Each argument must line up with its field. The three dispatchers share a
   * type, so a reordering there would compile without any error.
   */
  public XmppConnectionService_MembersInjector(
      Provider<BlockedUserStore> blockedContactsRepositoryProvider,
      Provider<HuaweiPushManager> huaweiPushManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<XmppServiceUtilities> xmppServiceUtilitiesProvider,
      Provider<MessageParser> messageParserProvider,
      Provider<SecureSettings> preferenceManagerProvider,
      Provider<DeleteAllHashesUseCase> groupDetailUseCaseProvider,
      Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider,
      Provider<ConversationRestorer> conversationLoaderProvider,
      Provider<AxolotlServiceInitializer> axolotlServiceInitializerProvider,
      Provider<FileBackend> fileBackendProvider,
      Provider<UnReadConversationHelper> unReadConversationHelperProvider,
      Provider<LogoutManager> sessionExpiryUtilProvider,
      Provider<XmppSessionHolder> sessionManagerProvider,
      Provider<DeviceInfoUtil> deviceInfoUtilClassProvider,
      Provider<AutoDownloadPolicy> autoDownloadHelperProvider,
      Provider<GalleryStore> getGalleryDataProvider,
      Provider<PushManagementService> mPushManagementServiceProvider,
      Provider<ContactSyncScheduler> contactSyncManagerProvider,
      Provider<SocketManager> socketManagerProvider,
      Provider<FileDeDuplicationUseCase> fileDeduplicationUseCaseProvider,
      Provider<XmppServiceRestApiManager> xmppServiceRestApiManagerProvider,
      Provider<SignalEncoderDecoder> signalEncoderDecoderProvider, Provider<Gson> gsonProvider,
      Provider<FileHashRepository> fileHashRepositoryProvider,
      Provider<ChannelArchiveTimeRepository> channelArchiveTimeRepositoryProvider,
      Provider<NotificationService> mNotificationServiceProvider,
      Provider<XmppTagManager> tagManagerProvider,
      Provider<GenerateStickerDetailUseCase> stickersDetailUseCaseProvider) {
    this.blockedContactsRepositoryProvider = blockedContactsRepositoryProvider;
    this.huaweiPushManagerProvider = huaweiPushManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.xmppServiceUtilitiesProvider = xmppServiceUtilitiesProvider;
    this.messageParserProvider = messageParserProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.groupDetailUseCaseProvider = groupDetailUseCaseProvider;
    this.xmppServiceDatabaseManagerProvider = xmppServiceDatabaseManagerProvider;
    this.conversationLoaderProvider = conversationLoaderProvider;
    this.axolotlServiceInitializerProvider = axolotlServiceInitializerProvider;
    this.fileBackendProvider = fileBackendProvider;
    this.unReadConversationHelperProvider = unReadConversationHelperProvider;
    this.sessionExpiryUtilProvider = sessionExpiryUtilProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.deviceInfoUtilClassProvider = deviceInfoUtilClassProvider;
    this.autoDownloadHelperProvider = autoDownloadHelperProvider;
    this.getGalleryDataProvider = getGalleryDataProvider;
    this.mPushManagementServiceProvider = mPushManagementServiceProvider;
    this.contactSyncManagerProvider = contactSyncManagerProvider;
    this.socketManagerProvider = socketManagerProvider;
    this.fileDeduplicationUseCaseProvider = fileDeduplicationUseCaseProvider;
    this.xmppServiceRestApiManagerProvider = xmppServiceRestApiManagerProvider;
    this.signalEncoderDecoderProvider = signalEncoderDecoderProvider;
    this.gsonProvider = gsonProvider;
    this.fileHashRepositoryProvider = fileHashRepositoryProvider;
    this.channelArchiveTimeRepositoryProvider = channelArchiveTimeRepositoryProvider;
    this.mNotificationServiceProvider = mNotificationServiceProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.stickersDetailUseCaseProvider = stickersDetailUseCaseProvider;
  }

  /**
   * Static factory with the same effect as the constructor. It returns the result typed as
   * MembersInjector and passes all 31 providers through in the same order.
   */
  public static MembersInjector<XmppConnectionService> create(
      Provider<BlockedUserStore> blockedContactsRepositoryProvider,
      Provider<HuaweiPushManager> huaweiPushManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<XmppServiceUtilities> xmppServiceUtilitiesProvider,
      Provider<MessageParser> messageParserProvider,
      Provider<SecureSettings> preferenceManagerProvider,
      Provider<DeleteAllHashesUseCase> groupDetailUseCaseProvider,
      Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManagerProvider,
      Provider<ConversationRestorer> conversationLoaderProvider,
      Provider<AxolotlServiceInitializer> axolotlServiceInitializerProvider,
      Provider<FileBackend> fileBackendProvider,
      Provider<UnReadConversationHelper> unReadConversationHelperProvider,
      Provider<LogoutManager> sessionExpiryUtilProvider,
      Provider<XmppSessionHolder> sessionManagerProvider,
      Provider<DeviceInfoUtil> deviceInfoUtilClassProvider,
      Provider<AutoDownloadPolicy> autoDownloadHelperProvider,
      Provider<GalleryStore> getGalleryDataProvider,
      Provider<PushManagementService> mPushManagementServiceProvider,
      Provider<ContactSyncScheduler> contactSyncManagerProvider,
      Provider<SocketManager> socketManagerProvider,
      Provider<FileDeDuplicationUseCase> fileDeduplicationUseCaseProvider,
      Provider<XmppServiceRestApiManager> xmppServiceRestApiManagerProvider,
      Provider<SignalEncoderDecoder> signalEncoderDecoderProvider, Provider<Gson> gsonProvider,
      Provider<FileHashRepository> fileHashRepositoryProvider,
      Provider<ChannelArchiveTimeRepository> channelArchiveTimeRepositoryProvider,
      Provider<NotificationService> mNotificationServiceProvider,
      Provider<XmppTagManager> tagManagerProvider,
      Provider<GenerateStickerDetailUseCase> stickersDetailUseCaseProvider) {
    // The argument order here must exactly match the constructor. The three CoroutineDispatcher
    // arguments are checked by position only.
    return new XmppConnectionService_MembersInjector(blockedContactsRepositoryProvider, huaweiPushManagerProvider, ioDispatcherProvider, defaultDispatcherProvider, mainDispatcherProvider, xmppServiceUtilitiesProvider, messageParserProvider, preferenceManagerProvider, groupDetailUseCaseProvider, xmppServiceDatabaseManagerProvider, conversationLoaderProvider, axolotlServiceInitializerProvider, fileBackendProvider, unReadConversationHelperProvider, sessionExpiryUtilProvider, sessionManagerProvider, deviceInfoUtilClassProvider, autoDownloadHelperProvider, getGalleryDataProvider, mPushManagementServiceProvider, contactSyncManagerProvider, socketManagerProvider, fileDeduplicationUseCaseProvider, xmppServiceRestApiManagerProvider, signalEncoderDecoderProvider, gsonProvider, fileHashRepositoryProvider, channelArchiveTimeRepositoryProvider, mNotificationServiceProvider, tagManagerProvider, stickersDetailUseCaseProvider);
  }

  @Override
  public void injectMembers(XmppConnectionService instance) {
    // The first 14 values go through BaseXmppConnectionService_MembersInjector's static helpers.
    // How each helper stores its value is decided in that class.
    BaseXmppConnectionService_MembersInjector.injectBlockedContactsRepository(instance, blockedContactsRepositoryProvider.get());
    BaseXmppConnectionService_MembersInjector.injectHuaweiPushManager(instance, huaweiPushManagerProvider.get());
    // Writes the io dispatcher first, then default, then main, following the provider order fixed
    // in the constructor.
    BaseXmppConnectionService_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    BaseXmppConnectionService_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    BaseXmppConnectionService_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    BaseXmppConnectionService_MembersInjector.injectXmppServiceUtilities(instance, xmppServiceUtilitiesProvider.get());
    BaseXmppConnectionService_MembersInjector.injectMessageParser(instance, messageParserProvider.get());
    BaseXmppConnectionService_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    BaseXmppConnectionService_MembersInjector.injectGroupDetailUseCase(instance, groupDetailUseCaseProvider.get());
    BaseXmppConnectionService_MembersInjector.injectXmppServiceDatabaseManager(instance, xmppServiceDatabaseManagerProvider.get());
    BaseXmppConnectionService_MembersInjector.injectConversationLoader(instance, conversationLoaderProvider.get());
    BaseXmppConnectionService_MembersInjector.injectAxolotlServiceInitializer(instance, axolotlServiceInitializerProvider.get());
    BaseXmppConnectionService_MembersInjector.injectFileBackend(instance, fileBackendProvider.get());
    BaseXmppConnectionService_MembersInjector.injectUnReadConversationHelper(instance, unReadConversationHelperProvider.get());
    // From here on, values are written by this class's own static setters. These assign
    // XmppConnectionService fields directly, so the fields must stay accessible from this package.
    injectSessionExpiryUtil(instance, sessionExpiryUtilProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDeviceInfoUtilClass(instance, deviceInfoUtilClassProvider.get());
    injectAutoDownloadHelper(instance, autoDownloadHelperProvider.get());
    injectGetGalleryData(instance, getGalleryDataProvider.get());
    injectMPushManagementService(instance, mPushManagementServiceProvider.get());
    injectContactSyncManager(instance, contactSyncManagerProvider.get());
    injectSocketManager(instance, socketManagerProvider.get());
    injectFileDeduplicationUseCase(instance, fileDeduplicationUseCaseProvider.get());
    injectXmppServiceRestApiManager(instance, xmppServiceRestApiManagerProvider.get());
    injectSignalEncoderDecoder(instance, signalEncoderDecoderProvider.get());
    injectGson(instance, gsonProvider.get());
    injectFileHashRepository(instance, fileHashRepositoryProvider.get());
    injectChannelArchiveTimeRepository(instance, channelArchiveTimeRepositoryProvider.get());
    injectMNotificationService(instance, mNotificationServiceProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
    // Passes a DoubleCheck.lazy wrapper instead of calling get. The use case is created on the
    // first Lazy.get, and later calls return that same instance. For example, three calls to get
    // on the stored field produce one object, not three.
    injectStickersDetailUseCase(instance, DoubleCheck.lazy(stickersDetailUseCaseProvider));
  }

  /**
   * Each static setter does nothing but assign. There is no null check, so passing null leaves the
   * field null. Each setter can also be called on its own, without building the injector.
   */
  public static void injectSessionExpiryUtil(XmppConnectionService instance,
      LogoutManager sessionExpiryUtil) {
    // Stores the LogoutManager in the field named sessionExpiryUtil.
    instance.sessionExpiryUtil = sessionExpiryUtil;
  }

  public static void injectSessionManager(XmppConnectionService instance,
      XmppSessionHolder sessionManager) {
    // Stores the XmppSessionHolder in the field sessionManager.
    instance.sessionManager = sessionManager;
  }

  public static void injectDeviceInfoUtilClass(XmppConnectionService instance,
      DeviceInfoUtil deviceInfoUtilClass) {
    // Stores the DeviceInfoUtil in the field named deviceInfoUtilClass.
    instance.deviceInfoUtilClass = deviceInfoUtilClass;
  }

  public static void injectAutoDownloadHelper(XmppConnectionService instance,
      AutoDownloadPolicy autoDownloadHelper) {
    // Stores the AutoDownloadPolicy in the field autoDownloadHelper.
    instance.autoDownloadHelper = autoDownloadHelper;
  }

  public static void injectGetGalleryData(XmppConnectionService instance,
      GalleryStore getGalleryData) {
    // Stores the GalleryStore in the field named getGalleryData.
    instance.getGalleryData = getGalleryData;
  }

  public static void injectMPushManagementService(XmppConnectionService instance,
      PushManagementService mPushManagementService) {
    // Stores the push management service. The Huawei push manager is a separate value, written
    // earlier through the base helper.
    instance.mPushManagementService = mPushManagementService;
  }

  public static void injectContactSyncManager(XmppConnectionService instance,
      ContactSyncScheduler contactSyncManager) {
    // Stores the ContactSyncScheduler in the field contactSyncManager.
    instance.contactSyncManager = contactSyncManager;
  }

  public static void injectSocketManager(XmppConnectionService instance,
      SocketManager socketManager) {
    // Stores the SocketManager in the field socketManager.
    instance.socketManager = socketManager;
  }

  public static void injectFileDeduplicationUseCase(XmppConnectionService instance,
      FileDeDuplicationUseCase fileDeduplicationUseCase) {
    // Stores the FileDeDuplicationUseCase in the field fileDeduplicationUseCase.
    instance.fileDeduplicationUseCase = fileDeduplicationUseCase;
  }

  public static void injectXmppServiceRestApiManager(XmppConnectionService instance,
      XmppServiceRestApiManager xmppServiceRestApiManager) {
    // Stores the REST API manager in the field xmppServiceRestApiManager.
    instance.xmppServiceRestApiManager = xmppServiceRestApiManager;
  }

  public static void injectSignalEncoderDecoder(XmppConnectionService instance,
      SignalEncoderDecoder signalEncoderDecoder) {
    // Stores the SignalEncoderDecoder in the field signalEncoderDecoder.
    instance.signalEncoderDecoder = signalEncoderDecoder;
  }

  public static void injectGson(XmppConnectionService instance, Gson gson) {
    // Stores whichever Gson instance the provider returned. Whether it is shared with other
    // classes depends on how that provider is scoped.
    instance.gson = gson;
  }

  public static void injectFileHashRepository(XmppConnectionService instance,
      FileHashRepository fileHashRepository) {
    // Stores the FileHashRepository in the field fileHashRepository.
    instance.fileHashRepository = fileHashRepository;
  }

  public static void injectChannelArchiveTimeRepository(XmppConnectionService instance,
      ChannelArchiveTimeRepository channelArchiveTimeRepository) {
    // Stores the ChannelArchiveTimeRepository in the field channelArchiveTimeRepository.
    instance.channelArchiveTimeRepository = channelArchiveTimeRepository;
  }

  public static void injectMNotificationService(XmppConnectionService instance,
      NotificationService mNotificationService) {
    // Stores the NotificationService in the field mNotificationService.
    instance.mNotificationService = mNotificationService;
  }

  public static void injectTagManager(XmppConnectionService instance, XmppTagManager tagManager) {
    // Stores the XmppTagManager in the field named tagManager.
    instance.tagManager = tagManager;
  }

  public static void injectStickersDetailUseCase(XmppConnectionService instance,
      Lazy<GenerateStickerDetailUseCase> stickersDetailUseCase) {
    // Stores the Lazy wrapper itself, not a GenerateStickerDetailUseCase. Code that reads this
    // field must call get to obtain the use case, and the first such call is what constructs it.
    instance.stickersDetailUseCase = stickersDetailUseCase;
  }
}
