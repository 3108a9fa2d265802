package app.di;

import android.content.Context;

import app.biometric.BiometricHelper;
import app.bootstrap.AppContext;
import app.call.CallLogStorage;
import app.call.SecureSettings;
import app.call.bridge.CallLogStore;
import app.call.bridge.StringResolver;
import app.call.bridge.ConversationRestorer;
import app.context2.ContextHolder;
import app.contacts2.ContactListLoader;
import app.contactsync.ContactSyncScheduler;
import app.ui2.DialogManager;
import com.app.velvilix.VelvilixApp;
import com.app.velvilix.conversation.main.persistance.FileBackend;
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager;
import com.core.util.SdkPreferenceManager;
import com.galtero.sdk.base.ClientConfigUseCase;
import com.galtero.sdk.base.PaymentModel;
import com.galtero.sdk.base.PaymentRouter;
import com.google.gson.Gson;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import speaker.CallSpeakerController;
import speaker.SpeakerActions;

/**
 * The application's singleton component, built once by GeneratedApplication's component manager
 * over the application context module. It holds one provider per binding and injects VelvilixApp.
 */
public final class AppComponent implements AppInjector, SingletonComponent, GeneratedComponent {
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

  /**
   * One header store for the whole application (logout clears it).
   */
  public final HeaderStore headerStore = new HeaderStore();

  /**
   * Unscoped: the dispatchers are shared objects already.
   */
  public final Provider<CoroutineDispatcher> ioDispatcher;

  public final Provider<CoroutineDispatcher> mainDispatcher;

  public final Provider<StringResolver> resourceHelper;

  public final Provider<DialogManager> dialogManager;

  public final Provider<BiometricHelper> biometricManager;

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
   * Unscoped and without a provider: every SDK screen gets its own client-config use case.
   */
  public ClientConfigUseCase createClientConfigUseCase() {
    return new ClientConfigUseCase();
  }

  /**
   * Fills the application's fields; the lazy ones are only built when first read.
   */
  @Override
  public void injectApp(VelvilixApp app) {
    app.userSession = preferenceManager.get();
    app.huaweiPushManager = huaweiPushManager.get();
    app.accountRepository = DoubleCheck.lazy(appInfo);
    app.callRepository = DoubleCheck.lazy(conversationLoader);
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

        default: throw new AssertionError(id);
      }
    }
  }
}
