/*
 * Fills the injected fields of the app's services and its two push message receivers from one
 * application component. Each inject method reads the component's providers at the moment it runs.
 * It either stores their values directly or builds a new use case or repository around them, so
 * those wrapper objects are new for every service injected. Two SwitchingProviders made in the
 * constructor supply the bindings owned here: id 0 builds a sticker-detail use case and id 1 a
 * call signal handler. The handler's provider caches its result, so all receivers injected through
 * one instance share one handler; the sticker provider does not cache.
 */
package app.di;

import android.app.Application;

import accounttransfer.ExportAccountRepositoryImpl;
import accounttransfer.ImportAccountRepositoryImpl;
import verification.store.VerificationStore;
import app.blockedcontacts.BlockedContactsDao;
import app.blocklist.BlockedUserRepositoryImpl;
import app.call.bridge.CallSignalHandler;
import app.call.bridge.StringResolver;
import calllog.CallLogImporter;
import calllog.CallMessageMapper;
import app.call.SecureSettings;
import app.call.DeviceInfoUtil;
import app.conference2.ConferenceProjectionUseCase;
import app.conference2.MemberStatusUseCase;
import app.filehash.FileHashDao;
import app.gallery.GalleryStore;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import app.gallery.GalleryMediaSource;
import kotlinx.coroutines.CoroutineDispatcher;
import logging.LoggingUseCase;
import app.usecase.push.FcmCallPushAltUseCase;
import app.usecase.push.FcmJitsiEndCallUseCase;
import app.usecase.push.FcmCallPushUseCase;
import app.usecase.push.FcmEndCallUseCase;

import com.app.velvilix.conversation.main.calling.CallForeGroundService;
import com.app.velvilix.conversation.main.calling.CallForeGroundService_MembersInjector;
import com.app.velvilix.conversation.main.calling.CallMessageDBService;
import com.app.velvilix.conversation.main.calling.CallMessageDBService_MembersInjector;
import com.app.velvilix.conversation.main.channelarchive.ChannelArchiveTimeRepository;
import com.app.velvilix.conversation.main.hash.FileHashRepository;
import com.app.velvilix.conversation.main.services.BaseXmppConnectionService_MembersInjector;
import com.app.velvilix.conversation.main.services.ImageDownloadService;
import com.app.velvilix.conversation.main.services.ImageDownloadService_MembersInjector;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.conversation.main.services.XmppConnectionService_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.ExportFavoriteStickersUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GenerateStickerDetailUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.ImportStickersUserCase;
import com.app.velvilix.conversation.playstore.FCMPushMessageReceiver;
import com.app.velvilix.conversation.playstore.FCMPushMessageReceiver_MembersInjector;
import com.app.velvilix.conversation.playstore.PushManagementService;
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushMessageReceiver;
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushMessageReceiver_MembersInjector;
import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferCrossPlatformService;
import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferService;
import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService;
import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferService;
import com.app.velvilix.ui.backup.services.ExportBackupService;
import com.app.velvilix.ui.backup.services.ImportBackupService;
import com.app.velvilix.ui.main.datamigration.DataMigrationService;
import com.app.velvilix.ui.settings.fragment.privacy.cyrovo.service.CyroVoContentClearingService;
import com.app.velvilix.util.GroupMemberFetchService;
import com.app.velvilix.util.contactsync.ContactReSyncService;
import com.app.velvilix.util.contactsync.ContactSyncService;
import com.app.velvilix.util.imageUploadUtils.UploadProfileImageService;
import com.app.velvilix.util.services.ApiCallService;
import com.app.velvilix.util.services.conference.ConferenceAuthService;

/**
 * Overrides ServiceInjector's inject methods, one per service type. Each ComponentHolder.build()
 * call makes a new instance, so the caches held here last only as long as that instance.
 */
public final class ServiceInjectorImpl extends ServiceInjector {

  /**
   * Typed as Provider because DoubleCheck.provider returns its caching wrapper, not the
   * SwitchingProvider itself; only the two push receivers use it.
   */
  public final Provider<CallSignalHandler> callNotificationProvider;

  /**
   * The application component that every provider read in this class comes from; it is set once
   * here and also handed to both SwitchingProviders.
   */
  public final AppComponent component;

  /**
   * Raw provider with no caching: each get() returns a new GenerateStickerDetailUseCase, so
   * caching happens only in the Lazy made for each injection.
   */
  public final SwitchingProvider stickerDetailProvider;

  /**
   * Builds both providers without calling get(), so no sticker use case or call handler exists
   * until a service first asks for one.
   */
  public ServiceInjectorImpl(AppComponent component) {
    this.component = component;

    // Id 0 selects the sticker-detail case in SwitchingProvider.get(); the id must match a case
    // there, or get() throws AssertionError.
    this.stickerDetailProvider = new SwitchingProvider<>(component, 0);
    // Wrapped by DoubleCheck.provider so the handler is created lazily on first use and then reused.
    this.callNotificationProvider = DoubleCheck.provider(new SwitchingProvider<CallSignalHandler>(component, 1));
  }

  /**
   * Two fields come straight from providers. The third, the sticker export use case, is built new
   * here from the Gson instance and the sticker repository on every injection.
   */
  @Override
  public final void inject(ExportBackupService service) {
    service.preferenceManager = component.preferenceManager.get();
    service.ioDispatcher = component.ioDispatcher.get();
    // resolved but not injected
    CoroutineDispatcher mainDispatcher = component.mainDispatcher.get();
    service.stickersExportUseCase = new ExportFavoriteStickersUseCase(component.gson.get(), AppComponent.stickerRepository(component));
  }

  /**
   * Follows the export backup pattern and adds its own Gson field; the Gson handed to the import
   * use case comes from a separate get() call.
   */
  @Override
  public final void inject(ImportBackupService service) {
    service.preferenceManager = component.preferenceManager.get();
    service.ioDispatcher = component.ioDispatcher.get();
    // resolved but not injected
    CoroutineDispatcher mainDispatcher = component.mainDispatcher.get();
    service.gson = component.gson.get();
    service.importStickersUseCase = new ImportStickersUserCase(component.gson.get(), AppComponent.stickerRepository(component));
  }

  /**
   * The exportUseCase field gets the single CallMessageMapper.INSTANCE object rather than a new
   * one. The account repository is built new around the sticker repository on each injection.
   */
  @Override
  public final void inject(
      ExportAppTransferCrossPlatformService service) {
    service.preferenceManager = component.preferenceManager.get();
    service.ioDispatcher = component.ioDispatcher.get();
    // resolved but not injected
    CoroutineDispatcher mainDispatcher = component.mainDispatcher.get();
    service.exportUseCase = CallMessageMapper.INSTANCE;
    service.accountRepository = new ExportAccountRepositoryImpl(AppComponent.stickerRepository(component));
  }

  @Override
  public final void injectService(DataMigrationService service) {
    service.migrationHelper = component.preferenceManager.get();
  }

  /**
   * AppComponent.conferenceService is called three times: once for the repository field and once
   * inside each of the two use cases built here. Each object holds the result of its own call.
   */
  @Override
  public final void injectConferenceAuthService(ConferenceAuthService service) {
    service.conferenceRepository = AppComponent.conferenceService(component);
    service.conferenceProjectionUseCase = new ConferenceProjectionUseCase(AppComponent.conferenceService(component));
    service.memberStatusUseCase = new MemberStatusUseCase(AppComponent.conferenceService(component));
    // resolved but not injected
    LoggingUseCase loggingUseCase = component.loggingUseCase.get();
    service.ioDispatcher = component.ioDispatcher.get();
    // resolved but not injected
    DeviceInfoUtil deviceInfoUtil = component.deviceInfoUtil.get();
  }

  /**
   * Each of the four push use cases is built new around the result of its own
   * AppComponent.pushMessageManager call; the other three fields are read from providers.
   */
  @Override
  public final void injectApiCallService(ApiCallService service) {
    service.config = component.loggingUseCase.get();
    service.uploader = new FcmCallPushAltUseCase(AppComponent.pushMessageManager(component));
    service.downloader = new FcmJitsiEndCallUseCase(AppComponent.pushMessageManager(component));
    service.cache = new FcmCallPushUseCase(AppComponent.pushMessageManager(component));
    service.syncer = new FcmEndCallUseCase(AppComponent.pushMessageManager(component));
    service.session = component.ioDispatcher.get();
    service.tokenProvider = component.deviceInfoUtil.get();
  }

  /**
   * Every field here comes directly from a provider and nothing is constructed, so each field
   * holds exactly what the component's provider returns.
   */
  @Override
  public final void injectUploadProfileImageService(UploadProfileImageService service) {
    service.imageUploader = component.optimizeImageUseCaseProvider.get();
    service.publisher = component.profileImageRepositoryProvider.get();
    service.avatarRequest = component.preferenceManager.get();
  }

  /**
   * Unlike the import backup service, this one gets no Gson field; Gson is read only to build its
   * sticker import use case.
   */
  @Override
  public final void inject(ImportAppTransferService service) {
    service.preferenceManager = component.preferenceManager.get();
    service.ioDispatcher = component.ioDispatcher.get();
    // resolved but not injected
    CoroutineDispatcher mainDispatcher = component.mainDispatcher.get();
    service.importStickersUseCase = new ImportStickersUserCase(component.gson.get(), AppComponent.stickerRepository(component));
  }

  @Override
  public final void injectCyroVoContentClearingService(CyroVoContentClearingService service) {
    // resolved but not injected
    SecureSettings preferenceManager = component.preferenceManager.get();
  }

  /**
   * Fields are set through the service's _MembersInjector static helper instead of by direct
   * assignment, as for several services that follow.
   */
  @Override
  public final void injectCallForeGroundService(CallForeGroundService service) {
    CallForeGroundService_MembersInjector.injectSocketManager(service, component.sessionManager.get());
  }

  @Override
  public final void injectCallMessageDBService(CallMessageDBService service) {
    CallMessageDBService_MembersInjector.injectAppPreferenceManager(service, component.preferenceManager.get());
    CallMessageDBService_MembersInjector.injectCallFeedbackUseCase(service, component.provideCallLogRepositoryProvider.get());
  }

  /**
   * All six members come from providers except the chat bot database repository, which comes from
   * the static AppComponent.chatBotDBRepository call.
   */
  @Override
  public final void injectVelvilixAISocketService(VelvilixAISocketService service) {
    VelvilixAISocketService_MembersInjector.injectChatBotStreamHandler(service, component.chatBotStreamHandler.get());
    VelvilixAISocketService_MembersInjector.injectGson(service, component.gson.get());
    VelvilixAISocketService_MembersInjector.injectGradleUtil(service, component.gradleUtil.get());
    VelvilixAISocketService_MembersInjector.injectChatBotDBRepository(service, AppComponent.chatBotDBRepository(component));
    VelvilixAISocketService_MembersInjector.injectIoDispatcher(service, component.ioDispatcher.get());
    VelvilixAISocketService_MembersInjector.injectPreferenceManager(service, component.preferenceManager.get());
  }

  /**
   * The call notification utility is injected as a Lazy. The call signal handler is not built
   * until the receiver first calls get() on it, and until then its four dependencies are not
   * requested either.
   */
  @Override
  public final void injectFCMPushMessageReceiver(FCMPushMessageReceiver receiver) {
    FCMPushMessageReceiver_MembersInjector.injectPreferenceManager(receiver, component.preferenceManager.get());
    FCMPushMessageReceiver_MembersInjector.injectFcmTokenUseCase(receiver, component.fcmTokenUseCase.get());
    FCMPushMessageReceiver_MembersInjector.injectNewContactPushJoinedUtil(receiver, component.newContactPushJoinedUtil.get());
    FCMPushMessageReceiver_MembersInjector.injectSocketManager(receiver, component.sessionManager.get());
    FCMPushMessageReceiver_MembersInjector.injectCallNotificationUtils(receiver, DoubleCheck.lazy(callNotificationProvider));
  }

  /**
   * Mirrors the FCM receiver, but takes a logging use case and a device-info utility in place of
   * an FCM token use case. Its Lazy draws on the same cached provider, so both receivers injected
   * through one instance share a handler.
   */
  @Override
  public final void injectHuaweiPushMessageReceiver(HuaweiPushMessageReceiver receiver) {
    HuaweiPushMessageReceiver_MembersInjector.injectPreferenceManager(receiver, component.preferenceManager.get());
    HuaweiPushMessageReceiver_MembersInjector.injectLoggingUseCase(receiver, component.loggingUseCase.get());
    HuaweiPushMessageReceiver_MembersInjector.injectDeviceInfoUtilClass(receiver, component.deviceInfoUtil.get());
    HuaweiPushMessageReceiver_MembersInjector.injectNewContactPushJoinedUtil(receiver, component.newContactPushJoinedUtil.get());
    HuaweiPushMessageReceiver_MembersInjector.injectSocketManager(receiver, component.sessionManager.get());
    HuaweiPushMessageReceiver_MembersInjector.injectCallNotificationUtils(receiver, DoubleCheck.lazy(callNotificationProvider));
  }

  /**
   * The favorite sticker repository comes from the static AppComponent.stickerRepository call; the
   * other three members come from providers.
   */
  @Override
  public final void injectImageDownloadService(ImageDownloadService service) {
    ImageDownloadService_MembersInjector.injectIoDispatcher(service, component.ioDispatcher.get());
    ImageDownloadService_MembersInjector.injectStickersDao(service, component.stickersDao.get());
    ImageDownloadService_MembersInjector.injectFavoriteStickerRepository(service, AppComponent.stickerRepository(component));
    ImageDownloadService_MembersInjector.injectPreferenceManager(service, component.preferenceManager.get());
  }

  /**
   * The largest injection. Base-class members go through BaseXmppConnectionService_MembersInjector
   * first, then this class's own members. Several repositories and the gallery store are built new
   * here around DAOs and the application.
   */
  @Override
  public final void injectXmppConnectionService(XmppConnectionService service) {
    BlockedContactsDao blockedContactsDao = component.blockedContactsDao.get();
    // A new BlockedUserRepositoryImpl is made for each injection, wrapping the DAO fetched just
    // before.
    BaseXmppConnectionService_MembersInjector.injectBlockedContactsRepository(service, new BlockedUserRepositoryImpl(blockedContactsDao));
    BaseXmppConnectionService_MembersInjector.injectHuaweiPushManager(service, component.huaweiPushManager.get());
    BaseXmppConnectionService_MembersInjector.injectIoDispatcher(service, component.ioDispatcher.get());
    BaseXmppConnectionService_MembersInjector.injectDefaultDispatcher(service, component.computationDispatcher.get());
    BaseXmppConnectionService_MembersInjector.injectMainDispatcher(service, component.mainDispatcher.get());
    BaseXmppConnectionService_MembersInjector.injectXmppServiceUtilities(service, component.xmppServiceUtilities.get());
    BaseXmppConnectionService_MembersInjector.injectMessageParser(service, component.messageParser.get());
    BaseXmppConnectionService_MembersInjector.injectPreferenceManager(service, component.preferenceManager.get());
    BaseXmppConnectionService_MembersInjector.injectGroupDetailUseCase(service, component.groupDetailUseCaseImplProvider.get());
    BaseXmppConnectionService_MembersInjector.injectXmppServiceDatabaseManager(service, component.xmppServiceDatabaseManager.get());
    BaseXmppConnectionService_MembersInjector.injectConversationLoader(service, component.conversationLoader.get());
    BaseXmppConnectionService_MembersInjector.injectAxolotlServiceInitializer(service, component.axolotlServiceInitializer.get());
    BaseXmppConnectionService_MembersInjector.injectFileBackend(service, component.cameraHelper.get());
    BaseXmppConnectionService_MembersInjector.injectUnReadConversationHelper(service, component.unReadConversationHelper.get());
    XmppConnectionService_MembersInjector.injectSessionExpiryUtil(service, component.sessionExpiryUtil.get());
    XmppConnectionService_MembersInjector.injectSessionManager(service, component.xmppSessionHolder.get());
    XmppConnectionService_MembersInjector.injectDeviceInfoUtilClass(service, component.deviceInfoUtil.get());
    XmppConnectionService_MembersInjector.injectAutoDownloadHelper(service, component.mediaAutoDownloadHelper.get());
    // The application is fetched twice, and each result is checked before it is used.
    ApplicationContextModule app = component.applicationModule;
    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(app);
    // Throws if the module returns null, so GalleryMediaSource is never built without an
    // application.
    Preconditions.checkNotNullFromProvides(application);
    GalleryMediaSource mediaSource = new GalleryMediaSource(application);
    Application galleryApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(app);
    Preconditions.checkNotNullFromProvides(galleryApplication);
    XmppConnectionService_MembersInjector.injectGetGalleryData(service, new GalleryStore(mediaSource, galleryApplication));
    DeviceInfoUtil deviceInfoUtil = component.deviceInfoUtil.get();
    StringResolver stringResolver = component.resourceHelper.get();
    // PushManagementService is built new here from the device-info utility and the resource helper
    // fetched just before.
    XmppConnectionService_MembersInjector.injectMPushManagementService(service, new PushManagementService(deviceInfoUtil, stringResolver));
    XmppConnectionService_MembersInjector.injectContactSyncManager(service, component.appInfo.get());
    XmppConnectionService_MembersInjector.injectSocketManager(service, component.sessionManager.get());
    XmppConnectionService_MembersInjector.injectFileDeduplicationUseCase(service, component.fileDeduplicationUseCaseImplProvider.get());
    XmppConnectionService_MembersInjector.injectXmppServiceRestApiManager(service, component.xmppServiceRestApiManagerProvider.get());
    XmppConnectionService_MembersInjector.injectSignalEncoderDecoder(service, component.signalEncoderDecoder.get());
    XmppConnectionService_MembersInjector.injectGson(service, component.gson.get());
    FileHashDao fileHashDao = component.fileHashDao.get();
    // The file hash and channel archive repositories are each made new around their DAOs for this
    // service.
    XmppConnectionService_MembersInjector.injectFileHashRepository(service, new FileHashRepository(fileHashDao));
    VerificationStore channelArchiveTimeDao = component.channelArchiveDao.get();
    XmppConnectionService_MembersInjector.injectChannelArchiveTimeRepository(service,
        new ChannelArchiveTimeRepository(channelArchiveTimeDao));
    XmppConnectionService_MembersInjector.injectMNotificationService(service, component.notificationService.get());
    XmppConnectionService_MembersInjector.injectTagManager(service, component.xmppConnectionTagManager.get());
    // DoubleCheck.lazy wraps the unscoped provider, so the sticker use case is created lazily.
    XmppConnectionService_MembersInjector.injectStickersDetailUseCase(service, DoubleCheck.lazy(stickerDetailProvider));
  }

  /**
   * Besides the common fields, this service gets three more. The camera helper becomes its file
   * backend, a new CallLogImporter its import progress, and a new ImportAccountRepositoryImpl
   * built on the sticker repository its import repository.
   */
  @Override
  public final void inject(
      ImportAppTransferCrossPlatformService service) {
    service.preferenceManager = component.preferenceManager.get();
    service.ioDispatcher = component.ioDispatcher.get();
    // resolved but not injected
    CoroutineDispatcher mainDispatcher = component.mainDispatcher.get();
    service.gson = component.gson.get();
    service.fileBackend = component.cameraHelper.get();
    service.importProgress = new CallLogImporter();
    service.importRepository = new ImportAccountRepositoryImpl(AppComponent.stickerRepository(component));
  }

  @Override
  public final void inject(ContactReSyncService service) {
    service.preferenceManager = component.preferenceManager.get();
    service.gradleSdk = component.gradleUtil.get();
    service.socketIO = component.ioDispatcher.get();
  }

  /**
   * Builds a new favorite-stickers export use case on each injection, the same way as for the
   * export backup service.
   */
  @Override
  public final void inject(ExportAppTransferService service) {
    service.preferenceManager = component.preferenceManager.get();
    service.ioDispatcher = component.ioDispatcher.get();
    // resolved but not injected
    CoroutineDispatcher mainDispatcher = component.mainDispatcher.get();
    service.favoriteStickersUseCase = new ExportFavoriteStickersUseCase(component.gson.get(), AppComponent.stickerRepository(component));
  }

  @Override
  public final void injectGroupMemberFetchService(GroupMemberFetchService service) {
    service.fetchJob = component.ioDispatcher.get();
    // resolved but not injected
    CoroutineDispatcher ioDispatcher = component.ioDispatcher.get();
    service.cancelJob = component.mainDispatcher.get();
  }

  @Override
  public final void inject(ContactSyncService service) {
    service.preferenceManager = component.preferenceManager.get();
    service.gradleUtil = component.gradleUtil.get();
    service.contactStore = component.pepNodesUseCase.get();
    service.ioDispatcher = component.ioDispatcher.get();
    service.pushJoinedUtil = component.newContactPushJoinedUtil.get();
  }

  /**
   * One class serves several bindings: the id chosen at construction decides what get() builds.
   * Adding a binding means adding a case here and creating a provider with that id.
   */
  public static final class SwitchingProvider<T> implements Factory<T> {
    public final AppComponent component;

    /**
     * Fixed selector for get(); only 0 and 1 have cases, and the ServiceInjectorImpl constructor
     * uses exactly those.
     */
    public final int id;

    public SwitchingProvider(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    /**
     * The cast to T is unchecked. It holds only if each provider is declared with the type its id
     * produces: GenerateStickerDetailUseCase for 0 and CallSignalHandler for 1.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {
        case 0:
        // Takes no dependencies, so each call returns a new use case.
        return (T) new GenerateStickerDetailUseCase();

        case 1:
        // Reads four component providers when get() runs, not when the provider was made; behind
        // the DoubleCheck wrapper this happens at most once per ServiceInjectorImpl.
        return (T) new CallSignalHandler(component.xmppServiceDatabaseManager.get(), component.receivedMessageManager.get(), component.callEndedCacheProvider.get(), component.preferenceManager.get());

        // Any id other than 0 or 1 fails at once and reports the bad id.
        default: throw new AssertionError(id);
      }
    }
  }
}
