package app.di

import android.app.Activity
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
import lifecycle.ViewModelFactories
import provision.InstanceProvider
import provision.KeyMap
import provision.Providers
import validation.SizeChecks

/**
 * Field injector for one activity instance. It holds the app component, the activity module and
 * the activity itself, and writes dependencies straight into the public fields of each activity
 * type it serves.
 */
class ActivityInjectorImpl(
    val component: AppComponent,
    val module: ActivityModule,
    val activity: Activity
) : AppEntryPoint() {

    /**
     * Hands this injector to the view and view-holder builders further down, so they share this
     * injector's scoped state.
     */
    val self = this

    /**
     * The scoped wrapper is created once per ActivityInjectorImpl. Whatever caching it does lasts
     * only as long as this injector. MainActivity, ChatActivity and BaseSettingsActivity all read
     * from this one provider.
     */
    val viewModelFactoryProvider: InstanceProvider<WalletController> =
        Providers.scoped(ViewModelFactoryProvider<WalletController>(component))

    /**
     * Fills only the preference manager, resource helper and main dispatcher. This activity does
     * not go through the base-class member injectors.
     */
    override fun injectMediaViewerActivity(impl: MediaViewerActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    /**
     * The fetched instance is never stored. The call has only whatever effect obtaining the
     * instance has.
     */
    override fun injectMigrationProgressActivity(impl: MigrationProgressActivity) {
        component.preferenceManager.get()
    }

    /**
     * Base-class members are written first through the generated member injectors, then the fields
     * declared on the activity itself. Each get() is a separate call, so the two
     * preference-manager assignments hold whatever the provider yields on each call.
     */
    override fun injectMainActivity(impl: MainActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        // Gets a fresh DialogManager rather than one from the component, so dialog state is not
        // shared with other activities.
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        // Wrapped lazily, so the token handler is not obtained until the activity first reads it.
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        // Both the default and the IO dispatcher fields are filled from the IO dispatcher
        // provider.
        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        // Another fresh DialogManager, separate from the one handed to the base class above.
        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
        // Lazy, so the push manager and the encryption below are only built if this activity reads
        // them.
        impl.pushManagerProvider = Providers.lazy(component.huaweiPushManager)
        impl.router = component.sessionManager.get()
        impl.permissionManager = component.callLogsCacheHandler.get()
        impl.encryptionProvider = Providers.lazy(component.aesgcmEncryption)
        impl.settingsStore = component.settingsStore.get()
        // Comes from the injector-scoped provider, not from the component.
        impl.analyticsTracker = viewModelFactoryProvider.get()

        impl.gson = component.gson.get()
    }

    /**
     * Same three-field set as the other activities that skip the base-class injectors.
     */
    override fun injectProfileDialogActivity(impl: ProfileDialogActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    /**
     * The usual set of payment-SDK fields. The dialog manager here comes from the component,
     * unlike the fresh instances the messaging activities get.
     */
    override fun injectSupportActivity(impl: SupportActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        // A new client-config use case is created on every injection rather than fetched through a
        // provider.
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()

    }

    override fun injectDeleteAccountReasonsActivity(impl: DeleteAccountReasonsActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
        // A second dialog manager is fetched and discarded. Only the assignment above reaches the
        // activity.
        component.dialogManager.get()
    }

    override fun injectCameraViewActivity(impl: CameraViewActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
        impl.cameraHelper = component.cameraHelper.get()
    }

    /**
     * Same base-class sequence as MainActivity, plus deferred push-manager and encryption
     * providers.
     */
    override fun injectRegistrationActivity(impl: RegistrationActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
        impl.huaweiPushManager = Providers.lazy(component.huaweiPushManager)
        impl.aesGcmEncryption = Providers.lazy(component.aesgcmEncryption)
    }

    override fun injectGoogleActivity(impl: GooglePlacePickerActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    override fun injectDepositActivityV2(impl: DepositActivityV2) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


    }

    override fun injectKycActivity(impl: KycActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


    }

    override fun injectManagePaymentActivity(impl: ManagePaymentActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


        // The adapter field is filled from the dialog manager provider.
        impl.adapter = component.dialogManager.get()
    }

    /**
     * Adds the biometric manager and the PIN store on top of the usual payment-SDK set.
     */
    override fun injectVerifyPinActivity(impl: VerifyPinActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
        impl.biometricManager = component.biometricManager.get()
        impl.pinStore = component.pinStore.get()
    }

    override fun injectSecurityActivity(impl: SecurityActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
        // The security prefs field is filled from the biometric manager provider.
        impl.securityPrefs = component.biometricManager.get()
    }

    /**
     * The parameter is named activity, which shadows the injector's activity property inside this
     * method. Every write here goes to the injected IndependentActivity.
     */
    override fun injectIndependentActivity(activity: IndependentActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(activity, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(activity, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(activity, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(activity, component.preferenceManager.get())

        activity.preferenceManager = component.preferenceManager.get()
        activity.contactSyncManager = component.appInfo.get()

        activity.defaultDispatcher = component.ioDispatcher.get()
        activity.ioDispatcher = component.ioDispatcher.get()
        activity.mainDispatcher = component.mainDispatcher.get()

        activity.dialogManager = DialogManager()
        activity.resourceHelper = component.resourceHelper.get()
    }

    override fun injectCreateNorneDexActivity(impl: CreateNorneDexActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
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
     * Each call builds a new factory builder from the current view-model key map and a new
     * lifecycle holder.
     */
    override fun createViewModelComponentBuilder(): ViewModelFactories.FactoryBuilder {
        return ViewModelFactories.FactoryBuilder(
            getViewModelKeys(),
            LifecycleComponentHolder(component, module)
        )
    }

    /**
     * On top of the base set, the message adapter stays deferred until first use, and the chat
     * controller comes from the injector-scoped provider.
     */
    override fun injectChatActivity(impl: ChatActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
        impl.messageAdapter = Providers.lazy(component.conversationLoader)
        impl.chatController = viewModelFactoryProvider.get()
    }

    override fun injectVelvilixSearchActivity(impl: VelvilixSearchActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
    }

    override fun injectWithdrawBankAccountsV2Activity(impl: WithdrawBankAccountsV2Activity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    override fun injectVideoPainter(impl: VideoPainterActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()

    }

    override fun injectImagePreview(impl: ImagePreviewActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    override fun injectUpdatePhoneNumberActivity(impl: UpdatePhoneNumberActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    override fun injectNotificationListActivity(impl: NotificationListActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    override fun injectSecuritySettingActivity(impl: SecuritySettingActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
        impl.securityPrefs = component.biometricManager.get()
    }

    override fun injectVelvilixPaymentActivity(impl: VelvilixPaymentActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * Returns a new holder on each call. Only the component and module are passed, not this
     * injector.
     */
    override fun createFragmentComponentBuilder(): LifecycleComponentHolder {
        return LifecycleComponentHolder(component, module)
    }

    /**
     * Passes this injector along, so views built here can reach its scoped provider and its
     * activity.
     */
    override fun createViewComponentBuilder(): ViewComponentBuilder {
        return ViewComponentBuilder(component, module, self)
    }


    override fun injectImagePainter(impl: ImagePainterActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
    }

    override fun injectTransactionListActivity(impl: TransactionListActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * The component dialog manager is fetched but not kept. The SDK util field comes from
     * sdkGradleUtil, not from sdkUtil.
     */
    override fun injectCheckoutSdkActivity(impl: CheckoutSdkActivity) {
        component.dialogManager.get()
        impl.preferenceManager = component.sdkPreferenceManager.get()
        impl.sdkUtil = component.sdkGradleUtil.get()
    }

    override fun injectHomeActivity(impl: HomeActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    override fun injectCPIndependentActivity(impl: CPIndependentActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * The base set plus a view-model factory taken from the injector-scoped provider.
     */
    override fun injectBaseSettingsActivity(impl: BaseSettingsActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()
        impl.contactSyncManager = component.appInfo.get()

        impl.defaultDispatcher = component.ioDispatcher.get()
        impl.ioDispatcher = component.ioDispatcher.get()
        impl.mainDispatcher = component.mainDispatcher.get()

        impl.dialogManager = DialogManager()
        impl.resourceHelper = component.resourceHelper.get()
        impl.viewModelFactory = viewModelFactoryProvider.get()
    }

    override fun injectTransferActivity(impl: TransferActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    override fun injectTransactionDetailActivity(impl: TransactionDetailActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    override fun injectNewContactDetailsActivity(impl: NewContactDetailsActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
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
     * After the base-class injectors, only the ShareWith member injectors are used. The contact
     * repository is newly created for each injection.
     */
    override fun injectShareWithActivity(impl: ShareWithActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        ShareWithActivity_MembersInjector.injectContactRepository(impl, AppComponent.createContactRepository(component))
        ShareWithActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())
        ShareWithActivity_MembersInjector.injectIoDispatcher(impl, component.ioDispatcher.get())
    }

    override fun injectAuthorizeNewDeviceActivity(impl: AuthorizeNewDeviceActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * The IO dispatcher is fetched without being stored.
     */
    override fun injectWebrtcCallActivity(impl: WebrtcCallActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
        impl.sessionManager = component.sessionManager.get()
        component.ioDispatcher.get()
    }

    override fun injectEnterOtpActivity(impl: EnterOtpActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()

    }

    override fun injectAboutGalteRoActivity(impl: AboutGalteRoActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


    }

    override fun injectWebPageActivity(impl: WebPageActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    override fun injectMyProfileActivity(impl: MyProfileActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    override fun injectBillPaymentActivity(impl: BillPaymentActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    /**
     * The two loader fields are filled from the IO and main dispatcher providers, in that order.
     */
    override fun injectSplashActivity(impl: SplashActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
        XmppActivity_MembersInjector.injectPreferenceManager(impl, component.preferenceManager.get())

        impl.preferenceManager = component.preferenceManager.get()

        impl.primaryAdLoader = component.ioDispatcher.get()
        impl.secondaryAdLoader = component.mainDispatcher.get()

        impl.navigator = component.sessionManager.get()
        impl.huaweiPushManagerProvider = Providers.lazy(component.huaweiPushManager)
        impl.encryptionProvider = Providers.lazy(component.aesgcmEncryption)
        impl.tracker = component.conversationLoader.get()
    }

    override fun injectEnterNickNameActivity(impl: EnterNickNameActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()


    }

    override fun injectMainLockActivity(impl: MainLockActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    override fun injectMediaEditorActivity(impl: MediaEditorActivity) {
        BaseXmppActivity_MembersInjector.injectSessionExpiryUtil(impl, component.sessionExpiryUtil.get())
        BaseXmppActivity_MembersInjector.injectDialog(impl, DialogManager())
        BaseXmppActivity_MembersInjector.injectPlayIntegrityTokenHandler(impl, Providers.lazy(component.playIntegrityTokenHandler))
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
     * Adds the PIN store to the usual payment-SDK set.
     */
    override fun injectSetupPaymentPasswordActivity(impl: SetupPaymentPasswordActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()

        impl.pinStore = component.pinStore.get()

    }

    override fun injectCytaTraActivity(impl: CytaTraActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()

    }

    override fun injectHuaweiActivity(impl: HuaweiPlacePickerActivity) {
        impl.preferenceManager = component.preferenceManager.get()
        impl.resourceHelper = component.resourceHelper.get()
        impl.mainDispatcher = component.mainDispatcher.get()
    }

    // Keys of the view models registered for this activity, looked up by class name.
    override fun getViewModelKeys(): KeyMap<String, Any> {
        // The same 171 is passed to the builder below as its expected size. Change both values
        // together.
        SizeChecks.checkNonNegative(171, "expectedSize")
        val builder =
            com.google.common.collect.h_2.a_2<String, Any>(171).apply {
                b(
                    "j9.g",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "cd.m",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "oe.p",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "bd.n",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "dd.j",
                    java.lang.Boolean.TRUE as Any
                )
                b("qc.n", java.lang.Boolean.TRUE as Any)
                b(
                    "nc.h",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "C9.h",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "B9.c",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "M7.b",
                    java.lang.Boolean.TRUE as Any
                )
                // Keys that are fully qualified view-model names carry the value from their
                // KeyModule. All other keys carry Boolean.TRUE.
                b(
                    "com.app.velvilix.conversation.main.ui.fragments.viewmodel.AllConversationsViewModel",
                    AllConversationsViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "n9.f",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.ui.apptransfer.qr.a",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "lc.h",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "aa.a",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "pe.U",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Hd.b",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Rb.j",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "f9.e",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "dd.v",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "mc.d",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "P9.c",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "uc.a",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "uc.g",
                    java.lang.Boolean.TRUE as Any
                )
                b("s6.F", java.lang.Boolean.TRUE as Any)
                b("t6.c", java.lang.Boolean.TRUE as Any)
                b("e6.b", java.lang.Boolean.TRUE as Any)
                b("G7.j", java.lang.Boolean.TRUE as Any)
                b("F7.n", java.lang.Boolean.TRUE as Any)
                b("C7.r", java.lang.Boolean.TRUE as Any)
                b("gd.b", java.lang.Boolean.TRUE as Any)
                b("l9.m", java.lang.Boolean.TRUE as Any)
                b(
                    "com.app.velvilix.conversation.main.ui.fragments.viewmodel.ChannelConversationsViewModel",
                    ChannelConversationsViewModel_HiltModules.KeyModule.provide()
                )
                b("l6.B", java.lang.Boolean.TRUE as Any)
                b("p6.s", java.lang.Boolean.TRUE as Any)
                b("v9.n", java.lang.Boolean.TRUE as Any)
                b("s9.f", java.lang.Boolean.TRUE as Any)
                b("p9.a", java.lang.Boolean.TRUE as Any)
                b("p9.f", java.lang.Boolean.TRUE as Any)
                b(
                    "Cc.r",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.VelvilixAIViewModel",
                    VelvilixAIViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "L9.c",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "I8.k",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "zd.a",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "vc.k",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Zd.m",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "hd.p",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel",
                    ContactDetailsViewModel_HiltModules.KeyModule.provide()
                )
                b("oa.S", java.lang.Boolean.TRUE as Any)
                b("ae.o", java.lang.Boolean.TRUE as Any)
                b(
                    "P7.f",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel",
                    ConversationOperationViewModel_HiltModules.KeyModule.provide()
                )
                b("com.app.velvilix.conversation.main.ui.fragments.common.ConversationsOverviewViewModel", ConversationsOverviewViewModel_HiltModules.KeyModule.provide())
                b(
                    "A8.e",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "U7.n",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "f6.h",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "m7.l",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "x9.f",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "m9.e",
                    java.lang.Boolean.TRUE as Any
                )
                b("id.k", java.lang.Boolean.TRUE as Any)
                b(
                    "Ic.s",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Dc.h",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.contactdetails.documents.DocumentsViewModel",
                    DocumentsViewModel_HiltModules.KeyModule.provide()
                )
                b("E8.j", java.lang.Boolean.TRUE as Any)
                b(
                    "com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragmentViewModel",
                    EmojiViewFragmentViewModel_HiltModules.KeyModule.provide()
                )
                b("Fd.c", java.lang.Boolean.TRUE as Any)
                b(
                    "Ed.l",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "ld.q",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "y9.l",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "a8.a",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.conversation.filededuplication.FileDeduplicationViewModel",
                    FileDeduplicationViewModel_HiltModules.KeyModule.provide()
                )
                b("md.j", java.lang.Boolean.TRUE as Any)
                b(
                    "com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel",
                    FragmentMediaDetailsViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "W6.e",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "J9.c",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "q7.c",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "r7.d",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.fragments.viewmodel.GroupConversationsViewModel",
                    GroupConversationsViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "I6.n",
                    java.lang.Boolean.TRUE as Any
                )
                b("F6.b0", java.lang.Boolean.TRUE as Any)
                b(
                    "F6.c0",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "i7.c",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "w8.g",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "ka.q1",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "K9.d",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "S9.e",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "ud.j",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Wc.b",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "E9.s",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "o7.g",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "v7.h",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "be.r",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "g6.g",
                    java.lang.Boolean.TRUE as Any
                )
                b("ka.H1", java.lang.Boolean.TRUE as Any)
                b(
                    "U9.f",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Dc.i",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "x7.o",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.contactdetails.links.LinksViewModel",
                    LinksViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "de.p",
                    java.lang.Boolean.TRUE as Any
                )
                b("f7.L", java.lang.Boolean.TRUE as Any)
                b(
                    "B7.C",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "n8.f",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "p8.c",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.ui.mediaview.editor.d",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.contactdetails.media.MediaViewModel",
                    MediaViewModel_HiltModules.KeyModule.provide()
                )
                b("c8.g", java.lang.Boolean.TRUE as Any)
                b("P6.k", java.lang.Boolean.TRUE as Any)
                b("Q5.g", java.lang.Boolean.TRUE as Any)
                b(
                    "O7.b",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.conversation.missedcallpopup.MissedCallViewModel",
                    MissedCallViewModel_HiltModules.KeyModule.provide()
                )
                b("Nd.w", java.lang.Boolean.TRUE as Any)
                b("M5.q", java.lang.Boolean.TRUE as Any)
                b("k7.b", java.lang.Boolean.TRUE as Any)
                b(
                    "com.app.velvilix.conversation.main.ui.conversation.NewConversationViewModel",
                    NewConversationViewModel_HiltModules.KeyModule.provide()
                )
                b("ba.d", java.lang.Boolean.TRUE as Any)
                b(
                    "vd.h",
                    java.lang.Boolean.TRUE as Any
                )
                b("M9.g", java.lang.Boolean.TRUE as Any)
                b(
                    "N9.J",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "G8.a",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.fragments.viewmodel.OneToOneConversationsViewModel",
                    OneToOneConversationsViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "com.app.velvilix.ui.registration.fragments.otpverification.a",
                    java.lang.Boolean.TRUE as Any
                )
                b("F9.i", java.lang.Boolean.TRUE as Any)
                b("Bc.h", java.lang.Boolean.TRUE as Any)
                b("pd.h", java.lang.Boolean.TRUE as Any)
                b("xd.A0", java.lang.Boolean.TRUE as Any)
                b("com.app.velvilix.ui.registration.fragments.phone.a", java.lang.Boolean.TRUE as Any)
                b(
                    "o9.c",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "O9.g",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "V9.o",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Uc.b",
                    java.lang.Boolean.TRUE as Any
                )
                b("s8.f", java.lang.Boolean.TRUE as Any)
                b(
                    "y8.j",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.ui.qrcode.qrcodemain.b",
                    java.lang.Boolean.TRUE as Any
                )
                b("z8.f", java.lang.Boolean.TRUE as Any)
                b(
                    "rd.i",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "ad.f",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Ld.b",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Mc.b",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Vc.A",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.schedulemessage.viewmodel.ScheduledMessageViewModel",
                    ScheduledMessageViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "J8.S",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "md.A",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Qd.j",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Pd.i",
                    java.lang.Boolean.TRUE as Any
                )
                b("S5.m", java.lang.Boolean.TRUE as Any)
                b(
                    "ca.e",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Rd.s",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "F6.g0",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "t9.d",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "H9.x",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.app.velvilix.conversation.main.ui.starredmessage.StarredMessageViewModel",
                    StarredMessageViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.viewmodel.StickerDetailViewModel",
                    StickerDetailViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel",
                    StickerFragmentViewModel_HiltModules.KeyModule.provide()
                )
                b("n6.t", java.lang.Boolean.TRUE as Any)
                b(
                    "com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantViewModel",
                    TagParticipantViewModel_HiltModules.KeyModule.provide()
                )
                b(
                    "B9.E",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Ud.i",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Vd.m",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "ce.t",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "com.galtero.sdk.ui.settings.updatePhoneNumber.a",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "ee.e",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "he.m",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "lc.r",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "E7.f",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "lc.B",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "x6.g",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "ke.o",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "Od.g",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "a6.h0",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "ea.c",
                    java.lang.Boolean.TRUE as Any
                )
                b(
                    "ne.b",
                    java.lang.Boolean.TRUE as Any
                )
            }

        // The map is built once per call. Nothing here caches it between calls.
        return KeyMap(builder.a())
    }

    /**
     * Passes this injector along, like the view builder above.
     */
    override fun createSubcomponentBuilder(): ViewHolderInjector {
        return ViewHolderInjector(component, module, self)
    }

    override fun injectExchangeRateActivity(impl: ExchangeRateActivity) {
        impl.sdkPreferenceManager = component.sdkPreferenceManager.get()
        impl.analyticsHelper = component.analyticsHelper.get()
        impl.dialogManager = component.dialogManager.get()
        impl.sdkUtil = component.sdkUtil.get()
        impl.paymentModel = component.paymentModel.get()
        impl.clientConfigUseCase = component.createClientConfigUseCase()
        impl.paymentRouter = component.paymentRouter.get()
    }

    companion object {
        /**
         * Built from the injector's activity, so the popup is bound to that activity instance.
         */
        @JvmStatic
        fun createFilePicker(injector: ActivityInjectorImpl): KeyboardHeightPopup {
            val activity = injector.activity
            return KeyboardHeightPopup(activity)
        }

        @JvmStatic
        fun createMediaPicker(injector: ActivityInjectorImpl): KeyboardVisibilityWatcher {
            val activity = injector.activity
            return KeyboardVisibilityWatcher(activity)
        }
    }

    // Builds a new WalletManager on every call; the activity injector wraps it in a scoped provider.
    class ViewModelFactoryProvider<T>(val component: AppComponent) : InstanceProvider<T> {
        /**
         * The cast is unchecked. Using any T other than a supertype of WalletManager fails at the
         * caller with a ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // The four dependencies are obtained afresh on every call.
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
