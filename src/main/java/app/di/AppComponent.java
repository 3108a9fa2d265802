package app.di;

import android.content.Context;
import app.blocklist.BlockedUserRepositoryImpl;
import app.logout.LogoutManager;
import app.moengage.AnalyticsTracker;
import app.moengage.MoEngageManager;
import com.app.velvilix.conversation.main.calling.SignalingClient;
import com.app.velvilix.conversation.main.channelarchive.ChannelArchiveTimeRepository;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepositoryImpl;
import com.app.velvilix.conversation.playstore.PushHelper;
import promotions.campaigns.CampaignRepository;
import app.session2.XmppSessionHolder;
import app.presence.RosterRemoveAdapter;
import xmpp.PresenceApi;
import xmpp.PresenceRepository;
import com.app.velvilix.conversation.main.services.AxolotlServiceInitializer;
import com.app.velvilix.conversation.playstore.NewContactPushJoinedUtil;
import payment.usecase.EnableWalletUseCases;
import payment.usecase.WalletConfigUseCases;
import com.app.velvilix.conversation.main.parser.MessageParser;
import com.app.velvilix.conversation.main.services.xmpp.WebObraTroMessageManager;
import com.app.velvilix.conversation.main.services.xmpp.XmppPacketRequestManager;
import com.app.velvilix.conversation.main.ui.conversation.webdevicesevents.WebDevicesWelsaRenDBRepositoryImpl;
import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager;

import app.avatar.ui.AvatarLazyHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import java.util.Set;
import app.avatar.ui.InitialsGenerator;
import app.biometric.BiometricHelper;
import app.auth.gate.AuthGate;
import app.bootstrap.AppContext;
import app.api.RemoteApi;
import app.avatar.network.RequestService;
import conference.ConferenceService;
import app.api2.Session;
import app.cache.strings.RecentStringCache;
import app.call.CallLogStorage;
import app.call.DeviceInfoUtil;
import app.call.GradleUtil;
import app.call.SecureSettings;
import app.call.bridge.CallLogStore;
import app.call.bridge.FileTokenManager;
import com.app.velvilix.conversation.main.ui.conversation.fileAccessToken.FileAccessTokenApiService;
import com.app.velvilix.conversation.main.ui.conversation.fileAccessToken.FileAccessTokenRepositoryImpl;
import com.app.velvilix.conversation.main.ui.conversation.fileAccessToken.GetFileAccessTokenUseCase;
import app.call.bridge.ChatUtils;
import app.call.bridge.StringResolver;
import app.call.bridge.ConversationRestorer;
import app.context2.ContextHolder;
import app.contacts2.ContactListLoader;
import app.blockedcontacts.BlockedContactsDao;
import app.call.bridge.SocketManager;
import app.contactsync.CallSocketManager;
import app.contactsync.ContactSyncScheduler;
import app.contactsync.SignalingSocketClient;
import app.filehash.FileHashDao;
import app.sticker.data.StickerPackDao;
import app.download.AutoDownloadPolicy;
import app.fcm.FcmTokenRegister;
import app.media.mp4.RecordingMergeManager;
import app.network.DeviceIntegrityChecker;
import app.service.RecordService;
import app.settings.prefs.FontScaler;
import app.network.config.EnvironmentConfigFactory;
import app.network.config.GradleConfig;
import app.network.config.SSLUtil;
import com.app.velvilix.R;
import com.garvatro.base.model.Environment;
import app.ui2.DialogManager;
import app.ui2.PermissionHelper;
import com.app.velvilix.VelvilixApp;
import crop.CustomImageCropContract;
import pdf.viewer.PdfFileLoader;
import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder;
import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository;
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption;
import com.app.velvilix.conversation.main.hash.FileHashRepository;
import com.app.velvilix.conversation.main.persistance.FileBackend;
import com.app.velvilix.conversation.main.services.NotificationService;
import com.app.velvilix.conversation.main.services.UnReadConversationHelper;
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager;
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager;
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceUtilities;
import com.app.velvilix.conversation.main.services.xmpp.XmppTagManager;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepositoryImpl;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.ChatBotStreamHandler;
import com.app.velvilix.conversation.main.ui.util.ShareUtil;
import com.app.velvilix.conversation.main.utils.LinksUtils;
import com.app.velvilix.conversation.main.utils.StorageUtils;
import com.app.velvilix.conversation.playstore.PushManagementService;
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager;
import com.core.util.SdkPreferenceManager;
import com.data.local.VelvilixDatabase_Impl;
import com.galtero.sdk.base.ClientConfigUseCase;
import com.galtero.sdk.base.PaymentModel;
import com.galtero.sdk.base.PaymentRouter;
import androidx.room.RoomDatabase;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import com.app.velvilix.util.workers.PushTokenSyncWorker_AssistedFactory_Impl;
import com.app.velvilix.util.workers.PushTokenSyncWorker_Factory;
import com.app.velvilix.conversation.main.xmpp.PushMessageAckWorker_AssistedFactory_Impl;
import com.app.velvilix.conversation.main.xmpp.PushMessageAckWorker_Factory;
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.OfficialAccountsFetchWorker_AssistedFactory_Impl;
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.OfficialAccountsFetchWorker_Factory;
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.SpamMessageKeywordsFetchWorker_AssistedFactory_Impl;
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.SpamMessageKeywordsFetchWorker_Factory;
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.SpamMessageReportWorker_AssistedFactory_Impl;
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.SpamMessageReportWorker_Factory;
import com.app.velvilix.conversation.main.ui.conversation.spamreport.GetSpamMessageKeywordsUseCase;
import api.ApiDelegate;
import app.report.repository.ReportApiService;
import app.report.repository.Repository;
import app.report.usecase.ConversationReportUseCase;
import app.usecase6.UseCaseAdapter;
import app.wrapper.ObjectWrapper;
import dagger.internal.MapBuilder;
import officialaccounts.OfficialAccountsApi;
import service.QrCodeService;
import com.google.gson.Gson;
import com.velvilix.data.local.VelvilixDatabase;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import encryption.EncryptionErrorLogger;
import java.net.URI;
import java.util.Collections;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import logging.LoggingApi;
import logging.LoggingUseCase;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import speaker.CallSpeakerController;
import speaker.SpeakerActions;
import usecase.CheckDeviceIntegrityUseCase;
import verification.store.VerificationStore;
import app.block.BlockUserUseCase;
import app.call.bridge.EndedCallTracker;
import app.feedback2.FeedbackApi;
import app.feedback3.CallFeedbackUseCase;
import app.holder.SourceWrapper;
import app.holder.ValueHolder;
import app.mapper.DataSourceHolder;
import app.network.api.UserBlockApi;
import app.upload.FetchByIdUseCase;
import app.upload.ImageFetchUseCase;
import app.usecase.MsgAckListUseCase;
import app.usecase.MsgAckUseCase;
import app.usecase.RequestUseCase;
import app.usecase2.DeleteAllHashesUseCase;
import app.usecase8.UserAuthenticatedUseCase;
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceRestApiManager;
import com.app.velvilix.conversation.main.ui.conversation.filededuplication.FileDeDuplicationUseCase;
import com.app.velvilix.conversation.main.ui.conversation.filededuplication.FileDeduplicationApiService;
import com.app.velvilix.conversation.main.ui.conversation.filededuplication.FileDeduplicationDataRepository;
import com.app.velvilix.conversation.schedulemessage.api.ScheduleMessagesApi;
import com.app.velvilix.conversation.schedulemessage.repository.ScheduledMessageRepoImpl;
import com.app.velvilix.conversation.schedulemessage.usecase.ScheduleMessagesUseCase;
import data.DataSource;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kyc.details.KycDetailsHolder;
import messages.ack.MessageAckService;
import payment.wrapper.Holder;
import source.Source;

/**
 * The application's singleton component, built once by GeneratedApplication's component manager
 * over the application context module. It holds one provider per binding and injects VelvilixApp.
 */
public final class AppComponent implements AppInjector, com.app.velvilix.conversation.main.ConnectionReceiver_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, app.callservice.CallServiceProvider, SingletonComponent, GeneratedComponent {
  public final ApplicationContextModule applicationModule;

  /**
   * Scoped providers: each builds its object once and hands the same one to every user.
   */
  public final Provider<SecureSettings> preferenceManager;

  public final Provider<HuaweiPushManager> huaweiPushManager;

  public final Provider<ConversationRestorer> conversationLoader;

  public final Provider<ContactSyncScheduler> appInfo;

  public final Provider<ContextHolder> settingsStore;

  public final Provider<Gson> gson;

  public final Provider<SpeakerActions> speakerManager;

  public final Provider<SdkPreferenceManager> sdkPreferenceManager;

  public final Provider<PaymentModel> paymentModel;

  public final Provider<PaymentRouter> paymentRouter;

  public final Provider<AppContext> pinStore;

  public final Provider<FileBackend> cameraHelper;

  public final Provider<CallLogStore> callLogsCacheHandler;

  public final Provider<GradleUtil> gradleUtil;

  public final Provider<EnvironmentConfigFactory> sdkGradleUtil;

  public final Provider<Retrofit> retrofit;

  public final Provider<LoggingUseCase> loggingUseCase;

  public final Provider<AESGCMEncryption> aesgcmEncryption;

  public final Provider<SignalEncoderDecoder> signalEncoderDecoder;

  public final Provider<DeviceIntegrityChecker> playIntegrityTokenHandler;

  public final Provider<DeviceInfoUtil> deviceInfoUtil;

  /**
   * One header store for the whole application (logout clears it).
   */
  public final HeaderStore headerStore = new HeaderStore();

  /**
   * Unscoped: the dispatchers are shared objects already.
   */
  public final Provider<CoroutineDispatcher> ioDispatcher;

  public final Provider<CoroutineDispatcher> mainDispatcher;

  public final Provider<CoroutineDispatcher> unconfinedDispatcher;

  public final Provider<CoroutineDispatcher> computationDispatcher;

  public final Provider<PermissionHelper> stringResolver;

  public final Provider<ShareUtil> shareUtil;

  public final Provider<ChatUtils> chatUtils;

  public final Provider<LinksUtils> linksUtil;

  public final Provider<AuthGate> authenticationUtils;

  public final Provider<UnReadConversationHelper> unReadConversationHelper;

  public final Provider<StorageUtils> storageUtils;

  public final Provider<AutoDownloadPolicy> mediaAutoDownloadHelper;

  public final Provider<RecordingMergeManager> recordingMergeManager;

  public final Provider<FontScaler> chatFontSizeManager;

  public final Provider<InitialsGenerator> avatarImageLoader;

  public final Provider<AvatarLazyHolder> avatarCache;

  public final Provider<ChatBotStreamHandler> chatBotStreamHandler;

  public final Provider<FcmTokenRegister> fcmTokenUseCase;

  public final Provider<XmppTagManager> xmppConnectionTagManager;

  public final Provider<XmppServiceUtilities> xmppServiceUtilities;

  public final Provider<NotificationService> notificationService;

  public final Provider<CustomImageCropContract> customImageCropContract;

  public final Provider<PdfFileLoader> pdfDocumentStore;

  public final Provider<StringResolver> resourceHelper;

  public final Provider<DialogManager> dialogManager;

  public final Provider<BiometricHelper> biometricManager;

  public final Provider<VelvilixDatabase> database;

  /**
   * Unscoped: the database keeps one instance of each DAO itself.
   */
  public final Provider<FileHashDao> fileHashDao;

  public final Provider<BlockedContactsDao> blockedContactsDao;

  public final Provider<VerificationStore> channelArchiveDao;

  public final Provider<StickerPackDao> stickersDao;

  public final Provider<XmppServiceDatabaseManager> xmppServiceDatabaseManager;

  public final Provider<ReceivedMessageManager> receivedMessageManager;

  public final Provider<SocketManager> sessionManager;

  public final Provider<AnalyticsTracker> analyticsHelper;

  public final Provider<LogoutManager> sessionExpiryUtil;

  public final Provider<MessageParser> messageParser;

  public final Provider<EnableWalletUseCases> walletRepository;

  public final Provider<WalletConfigUseCases> walletPreferences;

  public final Provider<XmppSessionHolder> xmppSessionHolder;

  public final Provider<NewContactPushJoinedUtil> newContactPushJoinedUtil;

  public final Provider<AxolotlServiceInitializer> axolotlServiceInitializer;

  public final Provider<RosterRemoveAdapter> pepNodesUseCase;

  /**
   * The call-ended cache is scoped (it keeps the ended call ids in memory); the REST manager too
   * (it keeps its paging state); the use cases are unscoped.
   */
  public final Provider<EndedCallTracker> callEndedCacheProvider;

  public final Provider<CallFeedbackUseCase> provideCallLogRepositoryProvider;

  public final Provider<DeleteAllHashesUseCase> groupDetailUseCaseImplProvider;

  public final Provider<FileDeDuplicationUseCase> fileDeduplicationUseCaseImplProvider;

  public final Provider<ImageFetchUseCase> optimizeImageUseCaseProvider;

  public final Provider<FetchByIdUseCase> profileImageRepositoryProvider;

  public final Provider<XmppServiceRestApiManager> xmppServiceRestApiManagerProvider;

  /**
   * Unscoped: the application's WorkManager configuration reads it once.
   */
  public final Provider<HiltWorkerFactory> workerFactory;

  public AppComponent(ApplicationContextModule applicationModule) {
    this.applicationModule = applicationModule;
    this.preferenceManager = DoubleCheck.provider(new SwitchingProvider<SecureSettings>(this, 0));
    this.ioDispatcher = new SwitchingProvider<>(this, 1);
    this.mainDispatcher = new SwitchingProvider<>(this, 2);
    this.huaweiPushManager = DoubleCheck.provider(new SwitchingProvider<HuaweiPushManager>(this, 3));
    this.conversationLoader = DoubleCheck.provider(new SwitchingProvider<ConversationRestorer>(this, 4));
    this.appInfo = DoubleCheck.provider(new SwitchingProvider<ContactSyncScheduler>(this, 5));
    this.settingsStore = DoubleCheck.provider(new SwitchingProvider<ContextHolder>(this, 6));
    this.gson = DoubleCheck.provider(new SwitchingProvider<Gson>(this, 7));
    this.speakerManager = DoubleCheck.provider(new SwitchingProvider<SpeakerActions>(this, 8));
    this.resourceHelper = new SwitchingProvider<>(this, 9);
    this.sdkPreferenceManager = DoubleCheck.provider(new SwitchingProvider<SdkPreferenceManager>(this, 10));
    this.dialogManager = new SwitchingProvider<>(this, 11);
    this.paymentModel = DoubleCheck.provider(new SwitchingProvider<PaymentModel>(this, 12));
    this.paymentRouter = DoubleCheck.provider(new SwitchingProvider<PaymentRouter>(this, 13));
    this.biometricManager = new SwitchingProvider<>(this, 14);
    this.pinStore = DoubleCheck.provider(new SwitchingProvider<AppContext>(this, 15));
    this.cameraHelper = DoubleCheck.provider(new SwitchingProvider<FileBackend>(this, 16));
    this.callLogsCacheHandler = DoubleCheck.provider(new SwitchingProvider<CallLogStore>(this, 17));
    this.gradleUtil = DoubleCheck.provider(new SwitchingProvider<GradleUtil>(this, 18));
    this.sdkGradleUtil = DoubleCheck.provider(new SwitchingProvider<EnvironmentConfigFactory>(this, 19));
    this.retrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(this, 20));
    this.loggingUseCase = new SwitchingProvider<>(this, 21);
    this.aesgcmEncryption = DoubleCheck.provider(new SwitchingProvider<AESGCMEncryption>(this, 22));
    this.signalEncoderDecoder = DoubleCheck.provider(new SwitchingProvider<SignalEncoderDecoder>(this, 23));
    this.playIntegrityTokenHandler = DoubleCheck.provider(new SwitchingProvider<DeviceIntegrityChecker>(this, 24));
    this.deviceInfoUtil = DoubleCheck.provider(new SwitchingProvider<DeviceInfoUtil>(this, 25));
    this.unconfinedDispatcher = new SwitchingProvider<>(this, 26);
    this.computationDispatcher = new SwitchingProvider<>(this, 27);
    this.stringResolver = new SwitchingProvider<>(this, 28);
    this.shareUtil = new SwitchingProvider<>(this, 29);
    this.chatUtils = new SwitchingProvider<>(this, 30);
    this.linksUtil = new SwitchingProvider<>(this, 31);
    this.authenticationUtils = new SwitchingProvider<>(this, 32);
    this.unReadConversationHelper = new SwitchingProvider<>(this, 33);
    this.storageUtils = new SwitchingProvider<>(this, 34);
    this.mediaAutoDownloadHelper = new SwitchingProvider<>(this, 35);
    this.recordingMergeManager = new SwitchingProvider<>(this, 36);
    this.chatFontSizeManager = new SwitchingProvider<>(this, 37);
    this.avatarImageLoader = DoubleCheck.provider(new SwitchingProvider<InitialsGenerator>(this, 38));
    this.avatarCache = DoubleCheck.provider(new SwitchingProvider<AvatarLazyHolder>(this, 39));
    this.chatBotStreamHandler = new SwitchingProvider<>(this, 40);
    this.fcmTokenUseCase = new SwitchingProvider<>(this, 41);
    this.xmppConnectionTagManager = new SwitchingProvider<>(this, 42);
    this.xmppServiceUtilities = new SwitchingProvider<>(this, 43);
    this.notificationService = DoubleCheck.provider(new SwitchingProvider<NotificationService>(this, 44));
    this.customImageCropContract = new SwitchingProvider<>(this, 45);
    this.pdfDocumentStore = new SwitchingProvider<>(this, 46);
    this.database = DoubleCheck.provider(new SwitchingProvider<VelvilixDatabase>(this, 47));
    this.fileHashDao = new SwitchingProvider<>(this, 48);
    this.blockedContactsDao = new SwitchingProvider<>(this, 49);
    this.channelArchiveDao = new SwitchingProvider<>(this, 50);
    this.stickersDao = new SwitchingProvider<>(this, 51);
    this.xmppServiceDatabaseManager = DoubleCheck.provider(new SwitchingProvider<XmppServiceDatabaseManager>(this, 52));
    this.receivedMessageManager = DoubleCheck.provider(new SwitchingProvider<ReceivedMessageManager>(this, 53));
    this.sessionManager = DoubleCheck.provider(new SwitchingProvider<SocketManager>(this, 54));
    this.analyticsHelper = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(this, 55));
    this.sessionExpiryUtil = DoubleCheck.provider(new SwitchingProvider<LogoutManager>(this, 56));
    this.messageParser = DoubleCheck.provider(new SwitchingProvider<MessageParser>(this, 57));
    this.walletRepository = new SwitchingProvider<>(this, 58);
    this.walletPreferences = new SwitchingProvider<>(this, 59);
    this.xmppSessionHolder = DoubleCheck.provider(new SwitchingProvider<XmppSessionHolder>(this, 60));
    this.newContactPushJoinedUtil = new SwitchingProvider<>(this, 61);
    this.axolotlServiceInitializer = new SwitchingProvider<>(this, 62);
    this.pepNodesUseCase = new SwitchingProvider<>(this, 63);
    this.callEndedCacheProvider = DoubleCheck.provider(new SwitchingProvider<EndedCallTracker>(this, 64));
    this.provideCallLogRepositoryProvider = new SwitchingProvider<>(this, 65);
    this.groupDetailUseCaseImplProvider = new SwitchingProvider<>(this, 66);
    this.fileDeduplicationUseCaseImplProvider = new SwitchingProvider<>(this, 67);
    this.optimizeImageUseCaseProvider = new SwitchingProvider<>(this, 68);
    this.profileImageRepositoryProvider = new SwitchingProvider<>(this, 69);
    this.xmppServiceRestApiManagerProvider = DoubleCheck.provider(new SwitchingProvider<XmppServiceRestApiManager>(this, 70));
    this.workerFactory = new SwitchingProvider<>(this, 71);
  }

  public Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
  }

  /**
   * Unscoped: every share screen gets a new contact list loader, its fields filled here.
   */
  public static ContactListLoader createContactRepository(AppComponent component) {
    ContactListLoader loader = new ContactListLoader();
    loader.setResourceHelper(component.resourceHelper.get());
    loader.setIoDispatcher(component.ioDispatcher.get());
    return loader;
  }

  /**
   * Unscoped: every push use case of the call service gets a new push API over the shared Retrofit.
   */
  public static RemoteApi pushMessageManager(AppComponent component) {
    return new RemoteApi(component.retrofit.get().create(RecordService.class), component.gson.get());
  }

  /**
   * Unscoped: every caller gets a new edit-message repository over the database's DAO.
   */
  public static EditMessageIdRepository getEditMessageIdRepository(AppComponent component) {
    return new EditMessageIdRepository(component.database.get().editMessageIdDao());
  }

  /**
   * Unscoped: every backup and transfer service gets a new favourite-sticker repository.
   */
  public static FavoriteStickerRepositoryImpl stickerRepository(AppComponent component) {
    return new FavoriteStickerRepositoryImpl(component.database.get().favoriteStickerDao());
  }

  /**
   * Unscoped: every chat-bot service gets a new repository over the chat-bot DAO.
   */
  public static VelvilixChatBotDBRepositoryImpl chatBotDBRepository(AppComponent component) {
    return new VelvilixChatBotDBRepositoryImpl(component.database.get().chatBotDao());
  }

  /**
   * Unscoped: every conference use case gets a new conference service over the shared Retrofit.
   */
  public static ConferenceService conferenceService(AppComponent component) {
    return new ConferenceService(component.gradleUtil.get(), component.retrofit.get().create(RequestService.class), component.gson.get());
  }

  /**
   * Unscoped: every payment option sheet gets a new payment options source over the SDK
   * preferences and the application.
   */
  public static payment.option.PaymentPreferences paymentMethodHelper(AppComponent component) {
    return new payment.option.PaymentPreferences(component.sdkPreferenceManager.get(), (GeneratedApplication) component.context());
  }

  /**
   * Unscoped and without a provider: every SDK screen gets its own client-config use case.
   */
  public ClientConfigUseCase createClientConfigUseCase() {
    return new ClientConfigUseCase();
  }

  @Override
  public ActivityRetainedBuilder retainedComponentBuilder() {
    return new ActivityRetainedBuilder(this);
  }

  @Override
  public ComponentHolder serviceComponentBuilder() {
    return new ComponentHolder(this);
  }
  // CallServiceProvider: the call code's entry point outside injected classes (the missed-call notifier, the call
  // service, the call-message store), served by the singletons above.
  @Override
  public NotificationService getService() {
    return notificationService.get();
  }

  @Override
  public EndedCallTracker endedCallTracker() {
    return callEndedCacheProvider.get();
  }

  @Override
  public XmppServiceDatabaseManager xmppServiceDatabaseManager() {
    return xmppServiceDatabaseManager.get();
  }

  @Override
  public SocketManager socketManager() {
    return sessionManager.get();
  }

  @Override
  public SignalEncoderDecoder signalEncoderDecoder() {
    return signalEncoderDecoder.get();
  }

  /** No binding disables Fragment.getContext()'s fix, so the set is empty. */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }


  /**
   * Fills the application's fields; the lazy ones are only built when first read.
   */
  /** The network receiver (VelvilixApp registers it) gets its settings on its first broadcast. */
  @Override
  public void injectConnectionReceiver(com.app.velvilix.conversation.main.ConnectionReceiver receiver) {
    com.app.velvilix.conversation.main.ConnectionReceiver_MembersInjector.injectPreferenceManager(receiver, preferenceManager.get());
  }

  @Override
  public void injectApp(VelvilixApp app) {
    app.userSession = preferenceManager.get();
    app.huaweiPushManager = huaweiPushManager.get();
    app.accountRepository = DoubleCheck.lazy(appInfo);
    app.callRepository = DoubleCheck.lazy(conversationLoader);
    // The file token and file-url settings the avatar and media loads read (GlideLoader).
    app.fileTokenManager = DoubleCheck.lazy(() -> new FileTokenManager(preferenceManager.get(), ioDispatcher.get(),
        new GetFileAccessTokenUseCase(new FileAccessTokenRepositoryImpl(retrofit.get().create(FileAccessTokenApiService.class)))));
  }

  /**
   * Builds the object selected by id; any other id fails with an AssertionError.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent component;

    public final int id;

    public SwitchingProvider(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0:
        return (T) new SecureSettings(component.context());

        case 1:
        return (T) Dispatchers.getIO();

        case 2:
        return (T) Dispatchers.getMain();

        case 3:
        return (T) new HuaweiPushManager(component.preferenceManager.get());

        case 4:
        return (T) new ConversationRestorer(component.preferenceManager.get(), component.ioDispatcher.get());

        case 5:
        return (T) new ContactSyncScheduler(component.context(), component.preferenceManager.get());

        case 6:
        return (T) new ContextHolder((GeneratedApplication) component.context());

        case 7:
        return (T) new Gson();

        case 8:
        return (T) new CallSpeakerController();

        case 9:
        return (T) new StringResolver(component.context());

        case 10:
        return (T) new SdkPreferenceManager(component.context());

        case 11:
        return (T) new DialogManager();

        case 12:
        return (T) new PaymentModel();

        case 13:
        return (T) new PaymentRouter();

        case 14:
        return (T) new BiometricHelper(component.sdkPreferenceManager.get(), component.dialogManager.get());

        case 15:
        return (T) new AppContext();

        case 16:
        return (T) new FileBackend(component.context());

        case 17:
        // The call logs are kept in the settings' cache store ("conversation_cache_prefs").
        return (T) new CallLogStore(new CallLogStorage(component.preferenceManager.get().getCommonPrefs().getValue(), component.gson.get()), component.gson.get());

        case 18:
        return (T) new GradleUtil(component.preferenceManager.get());

        case 19: {
        // The environment's settings: the API server (GradleUtil's api_server_url), its keys and
        // pins (res/values/environment.xml).
        Context context = component.context();
        String baseUrl = component.gradleUtil.get().getConfig().getBaseUrl();
        java.util.List<SSLUtil> pins = new java.util.ArrayList<>();
        for (String pin : context.getResources().getStringArray(R.array.ssl_pins)) {
          String[] hostKey = pin.split(" ", 2);
          pins.add(new SSLUtil(hostKey[0], hostKey[1]));
        }
        return (T) new EnvironmentConfigFactory(new EnvironmentConfigFactory.EnvConfig(
            new GradleConfig(baseUrl, URI.create(baseUrl).getHost(), context.getString(R.string.registration_key),
                context.getString(R.string.enc_key), context.getString(R.string.sig_key), pins,
                context.getString(R.string.checkout_sdk_public_key), Environment.SANDBOX,
                context.getString(R.string.moengage_key))));
        }

        case 20:
        // The project's API interfaces are relative to the API server (no trailing "/" in the setting).
        return (T) new Retrofit.Builder()
            .baseUrl(component.gradleUtil.get().getConfig().getBaseUrl() + "/")
            .client(new OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(component.gson.get()))
            .build();

        case 21:
        return (T) new LoggingUseCase(component.retrofit.get().create(LoggingApi.class));

        case 22:
        return (T) new AESGCMEncryption(new EncryptionErrorLogger(component.loggingUseCase.get()), component.sdkGradleUtil.get());

        case 23:
        return (T) new SignalEncoderDecoder(component.preferenceManager.get(), component.aesgcmEncryption.get(), component.gson.get());

        case 24:
        return (T) new DeviceIntegrityChecker((GeneratedApplication) component.context(),
            new CheckDeviceIntegrityUseCase(component.retrofit.get().create(Session.class)),
            component.preferenceManager.get(), component.ioDispatcher.get());

        case 25:
        return (T) new DeviceInfoUtil(component.context());

        case 26:
        return (T) Dispatchers.getUnconfined();

        case 27:
        return (T) Dispatchers.getDefault();

        case 28:
        return (T) new PermissionHelper(component.pinStore.get());

        case 29:
        return (T) new ShareUtil();

        case 30:
        return (T) new ChatUtils();

        case 31:
        return (T) new LinksUtils();

        case 32:
        return (T) new AuthGate(component.sdkPreferenceManager.get(), component.dialogManager.get(), component.biometricManager.get());

        case 33:
        return (T) new UnReadConversationHelper();

        case 34:
        return (T) new StorageUtils(component.context());

        case 35:
        return (T) new AutoDownloadPolicy(component.preferenceManager.get());

        case 36:
        return (T) new RecordingMergeManager();

        case 37:
        return (T) new FontScaler(component.preferenceManager.get());

        case 38:
        return (T) new InitialsGenerator(new RecentStringCache());

        case 39:
        return (T) new AvatarLazyHolder();

        case 40:
        return (T) new ChatBotStreamHandler(component.ioDispatcher.get());

        case 41:
        return (T) new FcmTokenRegister(new RemoteApi(component.retrofit.get().create(RecordService.class), component.gson.get()));

        case 42:
        return (T) new XmppTagManager();

        case 43:
        return (T) new XmppServiceUtilities();

        case 44:
        return (T) new NotificationService(component.context());

        case 45:
        return (T) new CustomImageCropContract();

        case 46:
        return (T) new PdfFileLoader();

        case 47:
        // The Room implementation lives in another package than the database class, so it is
        // handed to the builder instead of being looked up by name.
        return (T) new RoomDatabase.Builder<VelvilixDatabase>(
            JvmClassMappingKt.getKotlinClass(VelvilixDatabase.class), "velvilix_database",
            VelvilixDatabase_Impl::new, component.context()).build();

        case 48:
        return (T) component.database.get().fileHashDao();

        case 49:
        return (T) component.database.get().blockedContactsDao();

        case 50:
        return (T) component.database.get().channelArchiveDao();

        case 51:
        return (T) component.database.get().stickersPackDao();

        case 52:
        return (T) new XmppServiceDatabaseManager(component.preferenceManager.get(), component.ioDispatcher.get(),
            new VelvilixChatBotDBRepositoryImpl(component.database.get().chatBotDao()), component.conversationLoader.get());

        case 53:
        return (T) new ReceivedMessageManager(component.xmppServiceDatabaseManager.get(), component.preferenceManager.get(),
            component.appInfo.get(), component.signalEncoderDecoder.get(),
            new PushManagementService(component.deviceInfoUtil.get(), component.resourceHelper.get()),
            new FileHashRepository(component.fileHashDao.get()),
            new EditMessageIdRepository(component.database.get().editMessageIdDao()), component.gson.get(),
            component.cameraHelper.get(), new EncryptionErrorLogger(component.loggingUseCase.get()),
            component.notificationService.get(), component.conversationLoader.get(), component.ioDispatcher.get());

        case 54:
        return (T) new SocketManager(
            new SignalingSocketClient(component.preferenceManager.get(), component.signalEncoderDecoder.get(),
                component.gradleUtil.get(), component.deviceInfoUtil.get(), (GeneratedApplication) component.context(),
                component.receivedMessageManager.get()),
            new CallSocketManager(component.gradleUtil.get(), component.preferenceManager.get(),
                component.signalEncoderDecoder.get(), component.gson.get()),
            component.preferenceManager.get());

        case 55:
        return (T) new MoEngageManager();

        case 56:
        return (T) new LogoutManager(component.preferenceManager.get(),
            new PushHelper(component.preferenceManager.get(), component.huaweiPushManager.get(), component.deviceInfoUtil.get()),
            component.sessionManager.get(), new VelvilixChatBotDBRepositoryImpl(component.database.get().chatBotDao()),
            new SignalingClient(component.sessionManager.get(), component.preferenceManager.get(), component.signalEncoderDecoder.get()),
            new FileHashRepository(component.fileHashDao.get()), new BlockedUserRepositoryImpl(component.blockedContactsDao.get()),
            new ChannelArchiveTimeRepository(component.channelArchiveDao.get()),
            new EditMessageIdRepository(component.database.get().editMessageIdDao()),
            new CampaignRepository(component.database.get().promotionalCampaignDao(), component.gson.get()),
            new FavoriteStickerRepositoryImpl(component.database.get().favoriteStickerDao()));

        case 57:
        return (T) new MessageParser(component.receivedMessageManager.get(),
            new ConversationCacheManager(component.preferenceManager.get()), component.conversationLoader.get(),
            component.ioDispatcher.get(),
            new WebObraTroMessageManager(component.xmppServiceDatabaseManager.get(), component.preferenceManager.get(),
                new WebDevicesWelsaRenDBRepositoryImpl(component.database.get().offlineEventsDao()),
                new XmppPacketRequestManager(), component.conversationLoader.get()));

        case 58:
        return (T) new EnableWalletUseCases(component.retrofit.get().create(Session.class));

        case 59:
        return (T) new WalletConfigUseCases(component.retrofit.get().create(Session.class));

        case 60:
        return (T) new XmppSessionHolder();

        case 61:
        return (T) new NewContactPushJoinedUtil(component.xmppServiceDatabaseManager.get());

        case 62:
        return (T) new AxolotlServiceInitializer(component.receivedMessageManager.get(), component.ioDispatcher.get());

        case 63:
        return (T) new RosterRemoveAdapter(new PresenceRepository(component.retrofit.get().create(PresenceApi.class)));

        case 64:
        return (T) new EndedCallTracker((GeneratedApplication) component.context(), component.ioDispatcher.get(),
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)));

        case 65:
        return (T) new CallFeedbackUseCase(new Holder(component.retrofit.get().create(FeedbackApi.class)));

        case 66:
        return (T) new DeleteAllHashesUseCase(new DataSourceHolder(component.retrofit.get().create(DataSource.class)));

        case 67:
        return (T) new FileDeDuplicationUseCase(
            new FileDeduplicationDataRepository(component.retrofit.get().create(FileDeduplicationApiService.class)));

        case 68:
        return (T) new ImageFetchUseCase(new SourceWrapper(component.retrofit.get().create(Source.class)));

        case 69:
        return (T) new FetchByIdUseCase(new ValueHolder(component.retrofit.get().create(Source.class)));

        case 70: {
        KycDetailsHolder messageAckApi = new KycDetailsHolder(component.retrofit.get().create(MessageAckService.class));
        return (T) new XmppServiceRestApiManager(new MsgAckUseCase(messageAckApi), new MsgAckListUseCase(messageAckApi),
            new RequestUseCase(messageAckApi), component.pepNodesUseCase.get(), component.loggingUseCase.get(),
            new BlockUserUseCase(new Holder(component.retrofit.get().create(UserBlockApi.class))),
            new UserAuthenticatedUseCase(pushMessageManager(component)),
            new ScheduleMessagesUseCase(new ScheduledMessageRepoImpl(component.retrofit.get().create(ScheduleMessagesApi.class))),
            component.optimizeImageUseCaseProvider.get(), component.preferenceManager.get(), component.ioDispatcher.get(),
            component.xmppSessionHolder.get(), component.callLogsCacheHandler.get(), component.xmppConnectionTagManager.get());
        }

        case 71:
        // The workers built with injected arguments, keyed by class name; any other worker is left
        // to WorkManager's default factory.
        return (T) WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(5).put(
                "com.app.velvilix.util.workers.PushTokenSyncWorker",
                (javax.inject.Provider) PushTokenSyncWorker_AssistedFactory_Impl.create(PushTokenSyncWorker_Factory.create(
                    component.fcmTokenUseCase, component.loggingUseCase, component.preferenceManager,
                    () -> new PushHelper(component.preferenceManager.get(), component.huaweiPushManager.get(), component.deviceInfoUtil.get()),
                    component.ioDispatcher, component.deviceInfoUtil))).put(
                "com.app.velvilix.conversation.main.ui.conversation.admin.worker.SpamMessageReportWorker",
                (javax.inject.Provider) SpamMessageReportWorker_AssistedFactory_Impl.create(SpamMessageReportWorker_Factory.create(
                    () -> new ConversationReportUseCase(new Repository(component.retrofit.get().create(ReportApiService.class)))))).put(
                "com.app.velvilix.conversation.main.ui.conversation.admin.worker.OfficialAccountsFetchWorker",
                (javax.inject.Provider) OfficialAccountsFetchWorker_AssistedFactory_Impl.create(OfficialAccountsFetchWorker_Factory.create(
                    () -> new UseCaseAdapter(new ObjectWrapper(component.retrofit.get().create(OfficialAccountsApi.class))),
                    component.preferenceManager))).put(
                "com.app.velvilix.conversation.main.ui.conversation.admin.worker.SpamMessageKeywordsFetchWorker",
                (javax.inject.Provider) SpamMessageKeywordsFetchWorker_AssistedFactory_Impl.create(SpamMessageKeywordsFetchWorker_Factory.create(
                    () -> new GetSpamMessageKeywordsUseCase(new ApiDelegate(component.retrofit.get().create(QrCodeService.class))),
                    component.preferenceManager))).put(
                "com.app.velvilix.conversation.main.xmpp.PushMessageAckWorker",
                (javax.inject.Provider) PushMessageAckWorker_AssistedFactory_Impl.create(PushMessageAckWorker_Factory.create(
                    component.xmppServiceRestApiManagerProvider, component.messageParser))).build());

        default: throw new AssertionError(id);
      }
    }
  }
}
