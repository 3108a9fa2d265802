/*
 * Fills the dependency fields of the screens of one activity from an application-wide component,
 * and answers the lookups that the view model, fragment and view builders need. Each inject method
 * takes values or providers from component and sets them on the screen it is given. Screens built
 * on the XMPP base first get their base-class members through the BaseXmppActivity and
 * XmppActivity member injectors. Most payment screens get the same seven SDK fields, and a few
 * screens get only preferences, resources and the main dispatcher. The only state kept here is a
 * WalletManager, built lazily and shared across the injector.
 */
package app.di

import android.app.Activity
import app.network.DeviceIntegrityChecker
import app.call.bridge.DialogManager
import app.keyboard.KeyboardHeightPopup
import app.keyboard.KeyboardVisibilityWatcher
import app.lifecycle.WalletController
import app.lifecycle.WalletManager
import com.app.velvilix.conversation.main.ui.BaseXmppActivity_MembersInjector
import com.app.velvilix.conversation.main.ui.ShareWithActivity
import com.app.velvilix.conversation.main.ui.ShareWithActivity_MembersInjector
import com.app.velvilix.conversation.main.ui.XmppActivity_MembersInjector
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.ui.contactdetails.documents.DocumentsViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.contactdetails.media.MediaViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.conversation.NewConversationViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.VelvilixAIViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.conversation.filededuplication.FileDeduplicationViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragmentViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.viewmodel.StickerDetailViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.conversation.missedcallpopup.MissedCallViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationsOverviewViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.AllConversationsViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.ChannelConversationsViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.GroupConversationsViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.OneToOneConversationsViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.starredmessage.StarredMessageViewModel_HiltModules
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel_HiltModules
import com.app.velvilix.conversation.schedulemessage.viewmodel.ScheduledMessageViewModel_HiltModules
import com.app.velvilix.ui.apptransfer.MigrationProgressActivity
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexActivity
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.googleplaces.GooglePlacePickerActivity
import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.main.cameraview.CameraViewActivity
import com.app.velvilix.ui.mediaview.activity.MediaViewerActivity
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.app.velvilix.ui.mediaview.editor.painter.ImagePainterActivity
import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity
import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import com.app.velvilix.ui.search.VelvilixSearchActivity
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.splash.SplashActivity
import com.galtero.sdk.independent.CPIndependentActivity
import com.galtero.sdk.ui.authentication.AuthorizeNewDeviceActivity
import com.galtero.sdk.ui.authentication.VerifyPinActivity
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import com.galtero.sdk.ui.checkoutsdk.CheckoutSdkActivity
import com.galtero.sdk.ui.depositv2.DepositActivityV2
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.navigation.HomeActivity
import com.galtero.sdk.ui.notification.NotificationListActivity
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import com.galtero.sdk.ui.registration.nickname.EnterNickNameActivity
import com.galtero.sdk.ui.settings.AboutGalteRoActivity
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import com.galtero.sdk.ui.settings.deleteAccountReasons.DeleteAccountReasonsActivity
import com.galtero.sdk.ui.settings.myProfile.ImagePreviewActivity
import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity
import com.galtero.sdk.ui.settings.page.WebPageActivity
import com.galtero.sdk.ui.settings.security.SecurityActivity
import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import com.galtero.sdk.ui.settings.support.SupportActivity
import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import com.galtero.sdk.ui.transfer.activity.TransferActivity
import com.galtero.sdk.ui.cytaTra.CytaTraActivity
import com.galtero.sdk.ui.withdraw.v2.WithdrawBankAccountsV2Activity
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider

/**
 * Bound to one activity. component supplies every provider read below. module is only passed on to
 * the LifecycleComponentHolder, ViewModelHolder and ViewHolderInjector built here. The activity
 * property is read only by the companion factories. viewModelFactoryProvider is held by this
 * instance, so screens injected through the same instance share one WalletManager, while another
 * injector instance builds its own.
 */
class ActivityInjectorImpl(
    val component: AppComponent,
    val module: ActivityModule,
    val activity: Activity
) : AppEntryPoint() {

    /**
     * An alias for this injector, passed to ViewModelHolder and ViewHolderInjector. Each builder
     * those methods return therefore holds this same instance, including its
     * viewModelFactoryProvider, rather than a reference to anything else.
     */
    val self = this

    /**
     * DoubleCheck keeps the first value it gets, under a lock, so ViewModelFactoryProvider.get
     * runs once however many screens ask. For example, if MainActivity and then ChatActivity are
     * injected through the same instance, both receive one WalletManager, and its four
     * dependencies are fetched from component only once. The type argument is WalletController, so
     * MainActivity's analyticsTracker and the walletController fields of ChatActivity and
     * BaseSettingsActivity all see it as that type.
     */
    val viewModelFactoryProvider: Provider<WalletController> =
        DoubleCheck.provider<WalletController>(ViewModelFactoryProvider<WalletController>(component))

    /**
     * The light set, shared by ProfileDialogActivity, MainLockActivity and both place pickers. It
     * uses no base-class injectors: it sets just preferences, resources and the main dispatcher,
     * each resolved from its component provider during this call.
     */
    override fun injectMediaViewerActivity(impl: MediaViewerActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    /** The base screen's members, as BaseSettingsActivity gets them, and the activity's own settings. */
    override fun injectMigrationProgressActivity(impl: MigrationProgressActivity) {
        // Base-class members go in first, BaseXmppActivity before XmppActivity, and the subclass
        // fields after them. The integrity handler is wrapped in DoubleCheck.lazy, so nothing
        // behind it is built until the screen first calls get(), and later calls return that first
        // result.
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        // Each DialogManager() call makes a new object. This one goes to the base-class member,
        // and the one assigned to dialogManager further down is a second, separate instance, so
        // the two share no state.
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        // preferenceManager.get() is called here and again for the subclass field. Whether both
        // calls return one object depends only on how the component scopes that provider.
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.dialogManager = DialogManager()
        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()
        impl.viewModel = component.preferenceManager.get()
    }

    /**
     * The widest set of fields in this class. It has the common XMPP base and subclass fields,
     * then a push manager and encryption passed as providers. Router, permission manager and
     * settings store are resolved now. The injector-wide WalletManager goes in as
     * analyticsTracker, and a Gson comes last.
     */
    override fun injectMainActivity(impl: MainActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        // A fresh DialogManager again, separate from the one the base-class injector received
        // above.
        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
        // Handed over as providers, so the push manager and the encryption below are only built
        // when this activity asks for them.
        impl.pushManagerProvider = component.huaweiPushManager
        // Unlike the two providers above, sessionManager and callLogsCacheHandler are resolved
        // during this call. Any cost or exception from building them therefore arises inside
        // injection, not when the screen first reads router or permissionManager.
        impl.router = component.sessionManager.get()
        impl.permissionManager = component.callLogsCacheHandler.get()
        impl.encryptionProvider = component.aesgcmEncryption
        impl.settingsStore = component.settingsStore.get()
        // Reads the injector-wide scoped provider. This is the same WalletManager that
        // ChatActivity and BaseSettingsActivity receive as walletController when they are injected
        // through this injector. A screen on another activity's injector gets a different one.
        impl.analyticsTracker = viewModelFactoryProvider.get()

        // Gson comes from the component provider rather than from a constructor call here, so its
        // settings are whatever that provider supplies.
        impl.gson = component.gson.get()
    }

    /**
     * Same three fields as MediaViewerActivity, and nothing from the XMPP base injectors.
     */
    override fun injectProfileDialogActivity(impl: ProfileDialogActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    /**
     * The payment SDK set, repeated unchanged by most payment screens below. Six of its seven
     * fields come from component providers; clientConfigUseCase comes from
     * createClientConfigUseCase(), a method called once per injection instead of a provider read.
     * No helper is shared between these methods, so a field added to the set has to be added to
     * each body.
     */
    override fun injectSupportActivity(impl: SupportActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        // A factory call rather than a provider read, so two payment screens injected one after
        // the other each cause their own call. Whether that gives two objects is decided inside
        // the component.
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()

    }

    /**
     * One of several injectActivity overloads that differ only in parameter type. Kotlin picks the
     * overload by the argument's static type, so this body runs only when the caller's reference
     * is typed as DeleteAccountReasonsActivity.
     */
    override fun injectActivity(impl: DeleteAccountReasonsActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
        component.dialogManager.get()
    }

    /**
     * The light trio plus fileBackend, which is filled from the cameraHelper provider during this
     * call.
     */
    override fun inject(impl: CameraViewActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
        impl.fileBackend = component.cameraHelper.get()
    }

    /**
     * The common XMPP set, followed by the push manager and AES-GCM encryption passed as providers
     * rather than as values.
     */
    override fun inject(impl: RegistrationActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
        // Both are assigned without get(), so the screen holds the providers and nothing behind
        // them is built during injection. Each later get() the screen makes follows the scoping
        // the component gives those providers.
        impl.huaweiPushManager = component.huaweiPushManager
        impl.aesGcmEncryption = component.aesgcmEncryption
    }

    /**
     * Matches the HuaweiPlacePickerActivity body field for field: preferences, resources and the
     * main dispatcher.
     */
    override fun injectGoogleActivity(impl: GooglePlacePickerActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    /**
     * An inject overload, chosen by static type like the others with that name. The body is the
     * plain payment SDK set with nothing extra.
     */
    override fun inject(impl: DepositActivityV2) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


    }

    /**
     * Plain payment SDK set; the KYC screen receives no screen-specific fields from this method.
     */
    override fun injectKycActivity(impl: KycActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


    }

    /**
     * The payment SDK set plus adapter. adapter is filled by a second get() on the dialogManager
     * provider that filled dialogManager just above, so whether the two fields hold one object
     * depends on that provider's scope.
     */
    override fun inject(impl: ManagePaymentActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


        impl.adapter = component.dialogManager.get()
    }

    /**
     * The payment SDK set plus biometricManager and pinStore. SecurityActivity and
     * SecuritySettingActivity draw on the first of these providers, and
     * SetupPaymentPasswordActivity on the second.
     */
    override fun injectVerifyPinActivity(impl: VerifyPinActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
        // Set after the shared seven and resolved straight away, not passed as providers, so both
        // hold values by the time injection returns.
        impl.biometricManager = component.biometricManager.get()
        impl.pinStore = component.pinStore.get()
    }

    /**
     * The payment SDK set plus securityPrefs. securityPrefs is filled from biometricManager, the
     * same provider behind VerifyPinActivity's biometricManager and SecuritySettingActivity's
     * securityPrefs.
     */
    override fun injectSecurityActivity(impl: SecurityActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
        impl.securityPrefs = component.biometricManager.get()
    }

    /**
     * The parameter is named activity, so inside this body that name means the screen being
     * injected, not the injector's own activity property. Every assignment below therefore targets
     * the IndependentActivity passed in.
     */
    override fun injectIndependentActivity(activity: IndependentActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(activity, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(activity, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(activity, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(activity, component.preferenceManager.get())

        activity.preferenceManager = component.preferenceManager.get()
        activity.contactSyncManager = component.appInfo.get()

        activity.defaultDispatcher = component.ioDispatcher.get()
        activity.ioDispatcher = component.ioDispatcher.get()
        activity.mainDispatcher = component.mainDispatcher.get()

        activity.dialogManager = DialogManager()
        activity.resourceHelper = component.resourceHelper.get()
    }

    /**
     * The common XMPP set with nothing specific to this screen. It is the same as the bodies for
     * VelvilixSearchActivity, both painters, MediaEditorActivity, NewContactDetailsActivity and
     * IndependentActivity.
     */
    override fun injectCreateNorneDexActivity(impl: CreateNorneDexActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
    }

    /**
     * Each call builds a fresh key map, holding every literal entry plus the
     * SettingsViewModelFactories keys, and a fresh LifecycleComponentHolder, and passes both to
     * newInstance. Nothing is cached, so repeated calls repeat all of that work.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            getViewModelKeys(),
            LifecycleComponentHolder(component, module)
        )
    }

    /**
     * On top of the base set, the conversation restorer is handed over as its scoped provider, so
     * it is built on first use, and the wallet controller comes from the injector-scoped provider.
     */
    override fun inject(impl: ChatActivity) {
        // Same base-class steps as the other XMPP screens: session expiry, a new DialogManager,
        // the lazy integrity handler, then the preference manager.
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
        // Stores the provider itself. SplashActivity, by contrast, calls get() on
        // conversationLoader during injection and keeps the result as tracker.
        impl.conversationRestorerProvider = component.conversationLoader
        impl.walletController = viewModelFactoryProvider.get()
    }

    /**
     * Common XMPP set only; the search screen gets no extra fields from this method.
     */
    override fun injectVelvilixSearchActivity(impl: VelvilixSearchActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
    }

    /**
     * Plain payment SDK set, identical to the bodies for the transfer and transaction screens.
     */
    override fun injectWithdrawBankAccountsV2Activity(impl: WithdrawBankAccountsV2Activity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Same fields as ImagePainterActivity: the common XMPP base and subclass set, with nothing
     * specific to video.
     */
    override fun injectVideoPainter(impl: VideoPainterActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()

    }

    /**
     * Plain payment SDK set for the profile image preview.
     */
    override fun injectImagePreview(impl: ImagePreviewActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Payment SDK set only. The view model for this screen is registered separately in
     * getViewModelKeys under the fully qualified UpdatePhoneNumberViewModel name.
     */
    override fun injectUpdatePhoneNumberActivity(impl: UpdatePhoneNumberActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * An inject overload selected by static type; the body is the plain payment SDK set.
     */
    override fun inject(impl: NotificationListActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * The payment SDK set plus securityPrefs from biometricManager, the same addition
     * SecurityActivity receives.
     */
    override fun inject(impl: SecuritySettingActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
        impl.securityPrefs = component.biometricManager.get()
    }

    /**
     * An injectActivity overload selected by static type; plain payment SDK set.
     */
    override fun injectActivity(impl: VelvilixPaymentActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Returns a new LifecycleComponentHolder on each call, built from the same component and
     * module as the one inside getHiltInternalFactoryFactory but a separate object.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
        return LifecycleComponentHolder(component, module)
    }

    /**
     * Passes self along with component and module, so the fragment builder holds this injector
     * and, through it, the injector-wide WalletManager provider.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        return ViewModelHolder(component, module, self)
    }


    /**
     * Common XMPP set; same body as VideoPainterActivity.
     */
    override fun injectImagePainter(impl: ImagePainterActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
    }

    /**
     * An injectActivity overload; plain payment SDK set.
     */
    override fun injectActivity(impl: TransactionListActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * The component dialog manager is fetched but not kept.
     */
    override fun injectCheckoutSdkActivity(impl: CheckoutSdkActivity) {
        component.dialogManager.get()
        // Only two fields here: the screen's preferenceManager field takes the SDK preference
        // manager, not the app one, and sdkUtil takes sdkGradleUtil, with none of the other
        // payment set fields.
        impl.preferenceManager = component.sdkPreferenceManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
    }

    /**
     * An inject overload; plain payment SDK set for the SDK home screen.
     */
    override fun inject(impl: HomeActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Plain payment SDK set. Unlike IndependentActivity, this screen gets no XMPP base members.
     */
    override fun injectCPIndependentActivity(impl: CPIndependentActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Common XMPP set plus the injector-wide WalletManager. A settings screen injected through the
     * same injector as MainActivity or ChatActivity receives the same wallet object they do.
     */
    override fun injectBaseSettingsActivity(impl: BaseSettingsActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
        impl.walletController = viewModelFactoryProvider.get()
    }

    /**
     * Plain payment SDK set.
     */
    override fun injectTransferActivity(impl: TransferActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Plain payment SDK set.
     */
    override fun injectTransactionDetail(impl: TransactionDetailActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Common XMPP set with nothing specific to this screen.
     */
    override fun injectNewContactDetailsActivity(impl: NewContactDetailsActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
    }

    /**
     * After the usual base-class steps, the subclass fields are set through the ShareWithActivity
     * member injector rather than by direct assignment. The contact repository comes from
     * AppComponent.createContactRepository, a static factory given this component.
     */
    override fun injectShareWithActivity(impl: ShareWithActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        ShareWithActivity_MembersInjector.injectContactRepository(impl, AppComponent.createContactRepository(component))
        ShareWithActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())
        ShareWithActivity_MembersInjector.injectIoDispatcher(impl, component.ioDispatcher.get())
    }

    /**
     * Plain payment SDK set.
     */
    override fun injectAuthorizeNewDeviceActivity(impl: AuthorizeNewDeviceActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Uses no XMPP base injectors. peerManager is filled from the preferenceManager provider, and
     * sessionManager from the same provider that becomes MainActivity's router and
     * SplashActivity's navigator.
     */
    override fun inject(impl: WebrtcCallActivity) {
        impl.peerManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
        impl.sessionManager = component.sessionManager.get()
        component.ioDispatcher.get()
    }

    /**
     * Plain payment SDK set.
     */
    override fun injectEnterOtpActivity(impl: EnterOtpActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()

    }

    /**
     * Plain payment SDK set.
     */
    override fun injectAboutGalteRoActivity(impl: AboutGalteRoActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


    }

    /**
     * Plain payment SDK set.
     */
    override fun injectWebPageActivity(impl: WebPageActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Plain payment SDK set.
     */
    override fun injectMyProfile(impl: MyProfileActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Plain payment SDK set.
     */
    override fun injectBillPaymentActivity(impl: BillPaymentActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Base-class members as usual. Of the subclass fields, only preferenceManager and the ones
     * below are set; contactSyncManager, dialogManager and resourceHelper are not assigned in this
     * body.
     */
    override fun injectSplashActivity(impl: SplashActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()

        // Both fields are resolved now from the dispatcher providers, IO for the first and main
        // for the second.
        impl.primaryAdLoader = component.ioDispatcher.get()
        impl.secondaryAdLoader = component.mainDispatcher.get()

        impl.navigator = component.sessionManager.get()
        // Passed as providers, as in MainActivity, so the push manager and encryption are not
        // built during this call.
        impl.huaweiPushManagerProvider = component.huaweiPushManager
        impl.encryptionProvider = component.aesgcmEncryption
        // Resolved eagerly: whatever conversationLoader builds is created during injection and
        // kept as tracker. ChatActivity instead keeps the provider.
        impl.tracker = component.conversationLoader.get()
    }

    /**
     * Plain payment SDK set.
     */
    override fun injectEnterNickNameActivity(impl: EnterNickNameActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


    }

    /**
     * Light trio only, the same as MediaViewerActivity.
     */
    override fun injectMainLockActivity(impl: MainLockActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    /**
     * Common XMPP set. The editor's view model is registered by full name, MediaEditorViewModel,
     * in getViewModelKeys.
     */
    override fun injectMediaEditorActivity(impl: MediaEditorActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, DoubleCheck.lazy<DeviceIntegrityChecker>(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
    }

    /**
     * An inject overload: the payment SDK set plus pinStore.
     */
    override fun inject(impl: SetupPaymentPasswordActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()

        // From the same pinStore provider that VerifyPinActivity reads.
        impl.pinStore = component.pinStore.get()

    }

    /**
     * Plain payment SDK set.
     */
    override fun injectCytaTraActivity(impl: CytaTraActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()

    }

    /**
     * Light trio, field for field the same as GooglePlacePickerActivity.
     */
    override fun injectHuaweiActivity(impl: HuaweiPlacePickerActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    // Keys of the view models registered for this activity, looked up by class name.
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
        // builderWithExpectedSize(171) only sizes the builder in advance. The map holds the
        // literal entries plus however many keys SettingsViewModelFactories.map(component) yields.
        // Guava's build() throws IllegalArgumentException on a repeated key, so every string put
        // here, literal or dynamic, must be unique, or the whole method throws.
        val builder =
            ImmutableMap.builderWithExpectedSize<String, Boolean>(171).apply {
                // Most entries map a class name to TRUE directly. Where the value comes from a
                // KeyModule.provide() call, it takes whatever Boolean that module returns.
                put(
                    "j9.g",
                    java.lang.Boolean.TRUE
                )
                put(
                    "cd.m",
                    java.lang.Boolean.TRUE
                )
                put(
                    "oe.p",
                    java.lang.Boolean.TRUE
                )
                put(
                    "bd.n",
                    java.lang.Boolean.TRUE
                )
                put(
                    "dd.j",
                    java.lang.Boolean.TRUE
                )
                put("qc.n", java.lang.Boolean.TRUE)
                put(
                    "nc.h",
                    java.lang.Boolean.TRUE
                )
                put(
                    "C9.h",
                    java.lang.Boolean.TRUE
                )
                put(
                    "B9.c",
                    java.lang.Boolean.TRUE
                )
                put(
                    "M7.b",
                    java.lang.Boolean.TRUE
                )
                // The value comes from this view model's KeyModule and is read again on every
                // call. The key must stay the exact fully qualified class name, because the
                // class-keyed lookup compares against that name.
                put(
                    "com.app.velvilix.conversation.main.ui.fragments.viewmodel.AllConversationsViewModel",
                    AllConversationsViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "n9.f",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.ui.apptransfer.qr.a",
                    java.lang.Boolean.TRUE
                )
                put(
                    "lc.h",
                    java.lang.Boolean.TRUE
                )
                put(
                    "aa.a",
                    java.lang.Boolean.TRUE
                )
                put(
                    "pe.U",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Hd.b",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Rb.j",
                    java.lang.Boolean.TRUE
                )
                put(
                    "f9.e",
                    java.lang.Boolean.TRUE
                )
                put(
                    "dd.v",
                    java.lang.Boolean.TRUE
                )
                put(
                    "mc.d",
                    java.lang.Boolean.TRUE
                )
                put(
                    "P9.c",
                    java.lang.Boolean.TRUE
                )
                put(
                    "uc.a",
                    java.lang.Boolean.TRUE
                )
                put(
                    "uc.g",
                    java.lang.Boolean.TRUE
                )
                put("s6.F", java.lang.Boolean.TRUE)
                put("t6.c", java.lang.Boolean.TRUE)
                put("e6.b", java.lang.Boolean.TRUE)
                put("G7.j", java.lang.Boolean.TRUE)
                put("F7.n", java.lang.Boolean.TRUE)
                put("C7.r", java.lang.Boolean.TRUE)
                put("gd.b", java.lang.Boolean.TRUE)
                put("l9.m", java.lang.Boolean.TRUE)
                put(
                    "com.app.velvilix.conversation.main.ui.fragments.viewmodel.ChannelConversationsViewModel",
                    ChannelConversationsViewModel_HiltModules.KeyModule.provide()
                )
                put("l6.B", java.lang.Boolean.TRUE)
                put("p6.s", java.lang.Boolean.TRUE)
                put("v9.n", java.lang.Boolean.TRUE)
                put("s9.f", java.lang.Boolean.TRUE)
                put("p9.a", java.lang.Boolean.TRUE)
                put("p9.f", java.lang.Boolean.TRUE)
                put(
                    "Cc.r",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.VelvilixAIViewModel",
                    VelvilixAIViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "L9.c",
                    java.lang.Boolean.TRUE
                )
                put(
                    "I8.k",
                    java.lang.Boolean.TRUE
                )
                put(
                    "zd.a",
                    java.lang.Boolean.TRUE
                )
                put(
                    "vc.k",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Zd.m",
                    java.lang.Boolean.TRUE
                )
                put(
                    "hd.p",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel",
                    ContactDetailsViewModel_HiltModules.KeyModule.provide()
                )
                put("oa.S", java.lang.Boolean.TRUE)
                put("ae.o", java.lang.Boolean.TRUE)
                put(
                    "P7.f",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel",
                    ConversationOperationViewModel_HiltModules.KeyModule.provide()
                )
                put("com.app.velvilix.conversation.main.ui.fragments.common.ConversationsOverviewViewModel", ConversationsOverviewViewModel_HiltModules.KeyModule.provide())
                put(
                    "A8.e",
                    java.lang.Boolean.TRUE
                )
                put(
                    "U7.n",
                    java.lang.Boolean.TRUE
                )
                put(
                    "f6.h",
                    java.lang.Boolean.TRUE
                )
                put(
                    "m7.l",
                    java.lang.Boolean.TRUE
                )
                put(
                    "x9.f",
                    java.lang.Boolean.TRUE
                )
                put(
                    "m9.e",
                    java.lang.Boolean.TRUE
                )
                put("id.k", java.lang.Boolean.TRUE)
                put(
                    "Ic.s",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Dc.h",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.contactdetails.documents.DocumentsViewModel",
                    DocumentsViewModel_HiltModules.KeyModule.provide()
                )
                put("E8.j", java.lang.Boolean.TRUE)
                put(
                    "com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragmentViewModel",
                    EmojiViewFragmentViewModel_HiltModules.KeyModule.provide()
                )
                put("Fd.c", java.lang.Boolean.TRUE)
                put(
                    "Ed.l",
                    java.lang.Boolean.TRUE
                )
                put(
                    "ld.q",
                    java.lang.Boolean.TRUE
                )
                put(
                    "y9.l",
                    java.lang.Boolean.TRUE
                )
                put(
                    "a8.a",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.conversation.filededuplication.FileDeduplicationViewModel",
                    FileDeduplicationViewModel_HiltModules.KeyModule.provide()
                )
                put("md.j", java.lang.Boolean.TRUE)
                put(
                    "com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel",
                    FragmentMediaDetailsViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "W6.e",
                    java.lang.Boolean.TRUE
                )
                put(
                    "J9.c",
                    java.lang.Boolean.TRUE
                )
                put(
                    "q7.c",
                    java.lang.Boolean.TRUE
                )
                put(
                    "r7.d",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.fragments.viewmodel.GroupConversationsViewModel",
                    GroupConversationsViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "I6.n",
                    java.lang.Boolean.TRUE
                )
                put("F6.b0", java.lang.Boolean.TRUE)
                put(
                    "F6.c0",
                    java.lang.Boolean.TRUE
                )
                put(
                    "i7.c",
                    java.lang.Boolean.TRUE
                )
                put(
                    "w8.g",
                    java.lang.Boolean.TRUE
                )
                put(
                    "ka.q1",
                    java.lang.Boolean.TRUE
                )
                put(
                    "K9.d",
                    java.lang.Boolean.TRUE
                )
                put(
                    "S9.e",
                    java.lang.Boolean.TRUE
                )
                put(
                    "ud.j",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Wc.b",
                    java.lang.Boolean.TRUE
                )
                put(
                    "E9.s",
                    java.lang.Boolean.TRUE
                )
                put(
                    "o7.g",
                    java.lang.Boolean.TRUE
                )
                put(
                    "v7.h",
                    java.lang.Boolean.TRUE
                )
                put(
                    "be.r",
                    java.lang.Boolean.TRUE
                )
                put(
                    "g6.g",
                    java.lang.Boolean.TRUE
                )
                put("ka.H1", java.lang.Boolean.TRUE)
                put(
                    "U9.f",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Dc.i",
                    java.lang.Boolean.TRUE
                )
                put(
                    "x7.o",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.contactdetails.links.LinksViewModel",
                    LinksViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "de.p",
                    java.lang.Boolean.TRUE
                )
                put("f7.L", java.lang.Boolean.TRUE)
                put(
                    "B7.C",
                    java.lang.Boolean.TRUE
                )
                put(
                    "n8.f",
                    java.lang.Boolean.TRUE
                )
                put(
                    "p8.c",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.ui.mediaview.editor.d",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.contactdetails.media.MediaViewModel",
                    MediaViewModel_HiltModules.KeyModule.provide()
                )
                put("c8.g", java.lang.Boolean.TRUE)
                put("P6.k", java.lang.Boolean.TRUE)
                put("Q5.g", java.lang.Boolean.TRUE)
                put(
                    "O7.b",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.conversation.missedcallpopup.MissedCallViewModel",
                    MissedCallViewModel_HiltModules.KeyModule.provide()
                )
                put("Nd.w", java.lang.Boolean.TRUE)
                put("M5.q", java.lang.Boolean.TRUE)
                put("k7.b", java.lang.Boolean.TRUE)
                put(
                    "com.app.velvilix.conversation.main.ui.conversation.NewConversationViewModel",
                    NewConversationViewModel_HiltModules.KeyModule.provide()
                )
                put("ba.d", java.lang.Boolean.TRUE)
                put(
                    "vd.h",
                    java.lang.Boolean.TRUE
                )
                put("M9.g", java.lang.Boolean.TRUE)
                put(
                    "N9.J",
                    java.lang.Boolean.TRUE
                )
                put(
                    "G8.a",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.fragments.viewmodel.OneToOneConversationsViewModel",
                    OneToOneConversationsViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "com.app.velvilix.ui.registration.fragments.otpverification.a",
                    java.lang.Boolean.TRUE
                )
                put("F9.i", java.lang.Boolean.TRUE)
                put("Bc.h", java.lang.Boolean.TRUE)
                put("pd.h", java.lang.Boolean.TRUE)
                put("xd.A0", java.lang.Boolean.TRUE)
                put("com.app.velvilix.ui.registration.fragments.phone.a", java.lang.Boolean.TRUE)
                put(
                    "o9.c",
                    java.lang.Boolean.TRUE
                )
                put(
                    "O9.g",
                    java.lang.Boolean.TRUE
                )
                put(
                    "V9.o",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Uc.b",
                    java.lang.Boolean.TRUE
                )
                put("s8.f", java.lang.Boolean.TRUE)
                put(
                    "y8.j",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.ui.qrcode.qrcodemain.b",
                    java.lang.Boolean.TRUE
                )
                put("z8.f", java.lang.Boolean.TRUE)
                put(
                    "rd.i",
                    java.lang.Boolean.TRUE
                )
                put(
                    "ad.f",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Ld.b",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Mc.b",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Vc.A",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.schedulemessage.viewmodel.ScheduledMessageViewModel",
                    ScheduledMessageViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "J8.S",
                    java.lang.Boolean.TRUE
                )
                put(
                    "md.A",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Qd.j",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Pd.i",
                    java.lang.Boolean.TRUE
                )
                put("S5.m", java.lang.Boolean.TRUE)
                put(
                    "ca.e",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Rd.s",
                    java.lang.Boolean.TRUE
                )
                put(
                    "F6.g0",
                    java.lang.Boolean.TRUE
                )
                put(
                    "t9.d",
                    java.lang.Boolean.TRUE
                )
                put(
                    "H9.x",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.app.velvilix.conversation.main.ui.starredmessage.StarredMessageViewModel",
                    StarredMessageViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.viewmodel.StickerDetailViewModel",
                    StickerDetailViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel",
                    StickerFragmentViewModel_HiltModules.KeyModule.provide()
                )
                put("n6.t", java.lang.Boolean.TRUE)
                put(
                    "com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantViewModel",
                    TagParticipantViewModel_HiltModules.KeyModule.provide()
                )
                put(
                    "B9.E",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Ud.i",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Vd.m",
                    java.lang.Boolean.TRUE
                )
                put(
                    "ce.t",
                    java.lang.Boolean.TRUE
                )
                put(
                    "com.galtero.sdk.ui.settings.updatePhoneNumber.a",
                    java.lang.Boolean.TRUE
                )
                put(
                    "ee.e",
                    java.lang.Boolean.TRUE
                )
                put(
                    "he.m",
                    java.lang.Boolean.TRUE
                )
                put(
                    "lc.r",
                    java.lang.Boolean.TRUE
                )
                put(
                    "E7.f",
                    java.lang.Boolean.TRUE
                )
                put(
                    "lc.B",
                    java.lang.Boolean.TRUE
                )
                put(
                    "x6.g",
                    java.lang.Boolean.TRUE
                )
                put(
                    "ke.o",
                    java.lang.Boolean.TRUE
                )
                put(
                    "Od.g",
                    java.lang.Boolean.TRUE
                )
                put(
                    "a6.h0",
                    java.lang.Boolean.TRUE
                )
                put(
                    "ea.c",
                    java.lang.Boolean.TRUE
                )
                put(
                    "ne.b",
                    java.lang.Boolean.TRUE
                )
                // Keys written out in full; each must match the class's full name exactly, package
                // included, to be found.
                put("com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter", java.lang.Boolean.TRUE)
                put("app.muc.MucLoginPresenter", java.lang.Boolean.TRUE)
                put(
                    "settings2.SettingsViewModel",
                    java.lang.Boolean.TRUE
                )
                put("app.chat.admin.GroupMembersViewModel", java.lang.Boolean.TRUE)
                put("app.chat.admin.DefaultAdminStatusViewModel", java.lang.Boolean.TRUE)
                put("app.home.HomeViewModel", java.lang.Boolean.TRUE)
                put("app.messages.feed.EncryptedMessageSource", java.lang.Boolean.TRUE)
                put("app.obratro.ObraTroPresenter", java.lang.Boolean.TRUE)
                put("app.calling.screen.CallScreenPresenter", java.lang.Boolean.TRUE)
                put("nornedex.CreateLinkViewModel", java.lang.Boolean.TRUE)
                put("app.conference4.JoinLinkViewModel", java.lang.Boolean.TRUE)
                put("app.channelinfo.tasks.ChannelInfoViewModel", java.lang.Boolean.TRUE)
                put("app.chat2.ContactLastSeenViewModel", java.lang.Boolean.TRUE)
                put("com.app.velvilix.ui.mediaview.editor.MediaEditorViewModel", java.lang.Boolean.TRUE)
                put("app.search2.SearchViewModel", java.lang.Boolean.TRUE)
                // RemittanceViewModel appears under two packages, as do ProfileViewModel and
                // BillPaymentViewModel further down. The keys differ as strings, so the entries
                // coexist and none trips the duplicate-key check.
                put("ad.RemittanceViewModel", java.lang.Boolean.TRUE)
                put("remittance.RemittanceViewModel", java.lang.Boolean.TRUE)
                put("app.beneficiary2.BeneficiaryViewModel2", java.lang.Boolean.TRUE)
                put("app.billpayment.BillPaymentViewModel", java.lang.Boolean.TRUE)
                put("app.billing.BillersRepository", java.lang.Boolean.TRUE)
                put("app.billpayment2.BillPaymentViewModel", java.lang.Boolean.TRUE)
                put("app.billpayment.confirm.PaymentViewModel", java.lang.Boolean.TRUE)
                put("app.billpay.intro.TransactionViewModel", java.lang.Boolean.TRUE)
                put("payout.WalletWithdrawViewModel", java.lang.Boolean.TRUE)
                put("app.wallet.viewmodel.WalletTypesViewModel", java.lang.Boolean.TRUE)
                put("app.wallet.upgrade.WalletUpgradeViewModel", java.lang.Boolean.TRUE)
                put("transaction.TransactionSyncViewModel", java.lang.Boolean.TRUE)
                put("transactiondetail.TransactionDetailViewModel", java.lang.Boolean.TRUE)
                put("broadcastinfo.BroadcastInfoViewModel", java.lang.Boolean.TRUE)
                put("app.groups.participants.ConferenceMembersViewModel", java.lang.Boolean.TRUE)
                put("channelcreation.ChannelCreationViewModel", java.lang.Boolean.TRUE)
                put("app.creategroup.GroupPictureViewModel", java.lang.Boolean.TRUE)
                put("app.ui.handlers2.ChannelMembersPresenter", java.lang.Boolean.TRUE)
                put("groupinfo.edit.presenter.GroupInfoEditPresenter", java.lang.Boolean.TRUE)
                put("app.group.settings.GroupSettingsPresenter", java.lang.Boolean.TRUE)
                put("app.attachment2.AttachmentPresenter", java.lang.Boolean.TRUE)
                put("app.ui.calllogs.CallLogsViewModel", java.lang.Boolean.TRUE)
                put("app.calling.jitsi.JitsiCallStateHandler", java.lang.Boolean.TRUE)
                put("app.calls.MissedCallMessageProvider", java.lang.Boolean.TRUE)
                put("app.contacts.ui.ContactsBaseFragment", java.lang.Boolean.TRUE)
                put("explore.ExplorePresenter", java.lang.Boolean.TRUE)
                put("app.explore.SouqDetailsPresenter", java.lang.Boolean.TRUE)
                put("com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationViewModel", java.lang.Boolean.TRUE)
                put("app.chat.backup.BackupViewModel", java.lang.Boolean.TRUE)
                put("editprofile.EditProfilePresenter", java.lang.Boolean.TRUE)
                put("app.changenumber.validation.NumberFillupViewModel", java.lang.Boolean.TRUE)
                put("app.ui.countryselect.CountrySelectViewModel", java.lang.Boolean.TRUE)
                // Keys from SettingsViewModelFactories.map(component) go in here, each set to
                // TRUE, and the values of that map are ignored. map(component) runs on every call.
                // A key equal to any literal string in this builder makes build() throw.
                SettingsViewModelFactories.map(component).keys.forEach { put(it, java.lang.Boolean.TRUE) }
                put("app.pinlock2.PinLockViewModel", java.lang.Boolean.TRUE)
                put("app.auth.PinAttemptUseCase", java.lang.Boolean.TRUE)
                put("app.paypassword.flow.PinViewModel", java.lang.Boolean.TRUE)
                put("app.security.PinVerifyUseCase", java.lang.Boolean.TRUE)
                put("app.auth.KycStatusUseCase", java.lang.Boolean.TRUE)
                put("qrcode2.QrCodeScanPresenter", java.lang.Boolean.TRUE)
                put("com.app.velvilix.ui.qrcode.qrcodemain.QrCodePresenter", java.lang.Boolean.TRUE)
                put("app.qrcode.GroupQrPresenter", java.lang.Boolean.TRUE)
                put("app.call.bridge.HuaweiPushViewModel", java.lang.Boolean.TRUE)
                put("app.notification.sync.NotificationRepository", java.lang.Boolean.TRUE)
                put("account.delete.DeleteAccountPresenter", java.lang.Boolean.TRUE)
                put("app.profile.update.ProfileUpdateHandler", java.lang.Boolean.TRUE)
                put("profile.ProfileViewModel", java.lang.Boolean.TRUE)
                put("profile2.ProfileViewModel", java.lang.Boolean.TRUE)
                put("app.otp.PinOtpViewModel", java.lang.Boolean.TRUE)
                put("com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberViewModel", java.lang.Boolean.TRUE)
                put("app.kyc.flow.KycViewModel", java.lang.Boolean.TRUE)
                put("app.payment.manage.FundingViewModel", java.lang.Boolean.TRUE)
                put("app.conversation.ui.DepositViewModel", java.lang.Boolean.TRUE)
                put("app.chat.compose.TransferViewModel", java.lang.Boolean.TRUE)
                put("app.transfer.ui2.TransferWalletViewModel", java.lang.Boolean.TRUE)
                put("de.TransferStatusViewModel", java.lang.Boolean.TRUE)
                put("fetchcontacts.FetchContactsViewModel", java.lang.Boolean.TRUE)
                put("app.ui.InviteViewModel", java.lang.Boolean.TRUE)
                put("app.sync.EncryptedSyncRepository", java.lang.Boolean.TRUE)
                put("payment.FundInViewModel", java.lang.Boolean.TRUE)
                put("app.delivery2.DeliveryOptionsViewModel", java.lang.Boolean.TRUE)
                put("app.beneficiary2.BeneficiaryViewModel", java.lang.Boolean.TRUE)
                put("app.confirmpayment.ConfirmRemittanceViewModel", java.lang.Boolean.TRUE)
                put("remittance.receipt.RemittanceReceiptViewModel", java.lang.Boolean.TRUE)
                put("address.sync.AddressRepository", java.lang.Boolean.TRUE)
                put("adddetails.collectors.BeneficiaryFieldsRepository", java.lang.Boolean.TRUE)
                put("app.bank.lookup.BankSearchViewModel", java.lang.Boolean.TRUE)
                put("app.qr.ScanPayViewModel", java.lang.Boolean.TRUE)
                put("app.linking.QrCodeViewModel", java.lang.Boolean.TRUE)
                put("app.bank.callbacks.AccountsViewModel", java.lang.Boolean.TRUE)
                put("cytatra.WalletMediaViewModel", java.lang.Boolean.TRUE)
            }

        // LazyClassKeyMap keeps the string keys and answers Class lookups by class name, so none
        // of these classes has to be loaded to build the map. A key whose string names no existing
        // class never matches.
        return LazyClassKeyMap.of(builder.build())
    }

    /**
     * Like the fragment builder, receives self, so views injected through it reach this injector
     * instance.
     */
    override fun viewComponentBuilder(): dagger.hilt.android.internal.builders.ViewComponentBuilder {
        return ViewHolderInjector(component, module, self)
    }

    /**
     * An injectActivity overload; plain payment SDK set.
     */
    override fun injectActivity(impl: ExchangeRateActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Factories keyed on an injector rather than on this instance. With JvmStatic, Java callers
     * reach them as static methods of ActivityInjectorImpl.
     */
    companion object {
        /**
         * Makes a new KeyboardHeightPopup on each call, bound to the activity this injector was
         * built for.
         */
        @JvmStatic
        fun createFilePicker(injector: ActivityInjectorImpl): KeyboardHeightPopup {
            val activity = injector.activity
            return KeyboardHeightPopup(activity)
        }

        /**
         * Makes a new KeyboardVisibilityWatcher on each call, bound to the injector's activity.
         */
        @JvmStatic
        fun createMediaPicker(injector: ActivityInjectorImpl): KeyboardVisibilityWatcher {
            val activity = injector.activity
            return KeyboardVisibilityWatcher(activity)
        }
    }

    // Builds a new WalletManager on every call; the activity injector wraps it in a scoped provider.
    class ViewModelFactoryProvider<T>(val component: AppComponent) : Provider<T> {
        /**
         * The cast to T is unchecked. Under erasure, a T that WalletManager cannot be assigned to
         * fails where the caller uses the result, not here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Fetches all four dependencies from component on every call. The scoped wrapper in
            // the enclosing class is what limits this to one run per injector.
            return WalletManager(
                component.walletRepository.get(),
                component.walletPreferences.get(),
                component.aesgcmEncryption.get(),
                component.preferenceManager.get()
            ) as T
        }
    }

    object Constants {
        const val DEFAULT_VALUE = 0
    }
}
