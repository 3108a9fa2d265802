/*
 * Fills the injectable members of the app's fragments, dialog fragments, bottom sheets and a few
 * dialog-manager classes, one override per method that FragmentComponent declares. The values come
 * from three places: providers and static accessors on the shared AppComponent, objects built with
 * new right here (DialogManager, BottomSheetManager, the conversation delegates and others), and
 * activity-level objects reached through ActivityInjectorImpl. The only state the injector owns is
 * a memoized CallStateMonitor provider, set up in the constructor and handed lazily to the audio
 * and video call fragments. No inject method depends on another having run first, because each one
 * reads only the three final fields set by the constructor.
 */
package app.di;

import android.app.Application;
import android.os.Parcelable;

import com.app.velvilix.CallStateMonitor;
import com.app.velvilix.conversation.main.channelarchive.ChannelArchiveTimeRepository;
import com.app.velvilix.conversation.main.ui.ConversationsOverviewFragment;
import com.app.velvilix.conversation.main.ui.ConversationsOverviewFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.FragmentGroupsInCommon;
import com.app.velvilix.conversation.main.ui.contactdetails.documents.FragmentDocuments;
import com.app.velvilix.conversation.main.ui.contactdetails.links.FragmentLinks;
import com.app.velvilix.conversation.main.ui.contactdetails.links.FragmentLinks_MembersInjector;
import com.app.velvilix.conversation.main.ui.contactdetails.media.FragmentMedia;
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails;
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ChannelFragment;
import com.app.velvilix.conversation.main.ui.conversation.ChannelFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ConversationActiveCommonFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ConversationCommonOperationExtendedFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment;
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment;
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ViewOnceAudioFragment;
import com.app.velvilix.conversation.main.ui.conversation.admin.AdminFragment;
import com.app.velvilix.conversation.main.ui.conversation.admin.AdminFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetManager;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai.FragmentVelvilixChatBot;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai.FragmentVelvilixChatBot_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.FragmentParentVelvilixAI_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personaclone.FragmentPersonaClone;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personagenie.FragmentPersonaGenie;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragment;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.ReactionTabFragment;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerDetailFragment;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerMarketDetails;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerMarketDialogFragment;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerMarketFragment;
import com.app.velvilix.conversation.main.ui.conversation.missedcallpopup.MissedCallBottomSheetFragment;
import com.app.velvilix.conversation.main.ui.conversation.reaction.details.ReactionDetailsFragment;
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantPickerFragment;
import com.app.velvilix.conversation.main.ui.conversation.widget.ArchivedMemberDelegateImpl;
import com.app.velvilix.conversation.main.ui.conversation.widget.AttachmentViewStubDelegateImpl;
import com.app.velvilix.conversation.main.ui.conversation.widget.AudioRecordDelegateImpl;
import com.app.velvilix.conversation.main.ui.conversation.widget.EditMessageDelegateImpl;
import com.app.velvilix.conversation.main.ui.conversation.widget.MediaAttachmentDelegateImpl;
import com.app.velvilix.conversation.main.ui.conversation.widget.ReplyViewDelegateImpl;
import com.app.velvilix.conversation.main.ui.fragments.AllChannelListFragment;
import com.app.velvilix.conversation.main.ui.fragments.AllChatListFragment;
import com.app.velvilix.conversation.main.ui.fragments.AllGroupsListFragment;
import com.app.velvilix.conversation.main.ui.fragments.AllSingleChatListFragment;
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.starredmessage.StarredMessagesFragment;
import com.app.velvilix.conversation.main.ui.starredmessage.StarredMessagesFragment_MembersInjector;
import com.app.velvilix.conversation.schedulemessage.utils.DateTimePickerManager;
import com.app.velvilix.conversation.schedulemessage.utils.DateTimePickerManager_Factory;
import com.app.velvilix.conversation.schedulemessage.utils.DateTimePickerManager_MembersInjector;
import com.app.velvilix.conversation.schedulemessage.view.ScheduledMessagesFragment;
import com.app.velvilix.conversation.schedulemessage.view.ScheduledMessagesFragment_MembersInjector;
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment;
import com.app.velvilix.ui.apptransfer.migrationUpdate.MigrationUpdateFragment;
import com.app.velvilix.ui.apptransfer.qr.AppTransferQRFragment;
import com.app.velvilix.ui.apptransfer.selectconversation.SelectConversationFragment;
import com.app.velvilix.ui.backup.BackupRestoreFragment;
import com.app.velvilix.ui.calling.audio.AudioCallFragment;
import com.app.velvilix.ui.calling.callback.CallBackFragment;
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexFragment;
import com.app.velvilix.ui.calling.conference.join_link.JoinNorneDexBottomSheetFragment;
import com.app.velvilix.ui.calling.video.VideoCallFragment;
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;
import com.app.velvilix.ui.channels.createchannel.CreateChannelFragment;
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment;
import com.app.velvilix.ui.chat.fragments.archivechats.ArchiveChatsFragment;
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment;
import com.app.velvilix.ui.chat.fragments.broadcast.name.BroadcastNameFragment;
import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment;
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment;
import com.app.velvilix.ui.chat.fragments.disappear.DisappearMessageFragment;
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment;
import com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia.GroupMediaFragment;
import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser;
import com.app.velvilix.ui.chat.fragments.messageinfo.MessageInfoFragment;
import com.app.velvilix.ui.debug.DebugPreferencesFragment;
import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment;
import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission;
import com.app.velvilix.ui.groups.fragments.InviteGroupBottomSheetFragment;
import com.app.velvilix.ui.groups.fragments.ManageGroupPermissionFragment;
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment;
import com.app.velvilix.ui.groups.fragments.creategroup.CreateGroupFragment;
import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment;
import com.app.velvilix.ui.indepedent.frequently_asked_questions.WebViewFragment;
import common.Helper;
import com.app.velvilix.ui.indepedent.gifview.GifPreviewFragment;
import com.app.velvilix.ui.indepedent.groupcalllogs.GroupCallLogDetailsFragment;
import com.app.velvilix.ui.indepedent.invite.InviteScreenFragment;
import com.app.velvilix.ui.invitelink.InviteByLinkFragment;
import com.app.velvilix.ui.obratro.ObraTroFragment;
import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment;
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment;
import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment;
import com.app.velvilix.ui.main.fragment.calllogs.logs.all.AllCallLogsFragment;
import com.app.velvilix.ui.main.fragment.calllogs.logs.missed.MissedCallLogsFragment;
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment;
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment;
import com.app.velvilix.ui.mediaview.MediaCaptionBottomSheetFragment;
import com.app.velvilix.ui.mediaview.editor.image.ImageEditorFragment;
import com.app.velvilix.ui.mediaview.editor.painter.ProgressDialogFragment;
import com.app.velvilix.ui.mediaview.editor.painter.emoji.MediaEmojiEditorBSFragment;
import com.app.velvilix.ui.pdf.PdfDialogFragment;
import com.app.velvilix.ui.pinlockmain.fragments.main_pin_lock.MainPinLockFragment;
import com.app.velvilix.ui.promotionalpopup.PromotionalPopUpDialogFragment;
import com.app.velvilix.ui.qrcode.qrcodegroup.GroupQRCodeFragment;
import com.app.velvilix.ui.qrcode.qrcodemain.QRCodeFragment;
import com.app.velvilix.ui.qrcode.scan.QRCodeScannerFragment;
import com.app.velvilix.ui.registration.fragments.country.CountrySelectFragment;
import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment;
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment;
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment;
import com.app.velvilix.ui.registration.fragments.terms.TermsAndConditionFragment;
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;
import com.app.velvilix.ui.settings.fragment.account.AccountSettingsFragment;
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment;
import com.app.velvilix.ui.settings.fragment.account.deleteaccount.DeleteMyAccountFragment;
import com.app.velvilix.ui.settings.fragment.appblock.AppLockSettingsFragment;
import com.app.velvilix.ui.settings.fragment.appblock.pinlock.PinLockFragment;
import com.app.velvilix.ui.settings.fragment.chat.ChatSettingsFragment;
import com.app.velvilix.ui.settings.fragment.chat.background.ChatBackgroundSettingsFragment;
import com.app.velvilix.ui.settings.fragment.chat.background.color.SolidColorFragment;
import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment;
import com.app.velvilix.ui.settings.fragment.chat.migration.ChatMigrationHistoryFragment;
import com.app.velvilix.ui.settings.fragment.datastorage.DataAndStorageSettingsFragment;
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment;
import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment;
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment;
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment;
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers.AiTalkativeSpeakersFragment;
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment;
import com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter.ParagraphWriterAiFragment;
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment;
import com.app.velvilix.ui.settings.fragment.generate_otp.GenerateAdminOtpFragment;
import com.app.velvilix.ui.settings.fragment.help.HelpSettingsFragment;
import com.app.velvilix.ui.settings.fragment.help.feedback.VelvilixFeedbackFragment;
import com.app.velvilix.ui.settings.fragment.notifications.NotificationsSettingsFragment;
import com.app.velvilix.ui.settings.fragment.notifications.operations.NotificationSettingsOperationsFragment;
import com.app.velvilix.ui.settings.fragment.privacy.PrivacySettingsFragment;
import com.app.velvilix.ui.settings.fragment.privacy.blockedcontacts.BlockedContactsFragment;
import com.app.velvilix.ui.settings.fragment.privacy.cyrovo.menu.CyroVoSettingsFragment;
import com.app.velvilix.ui.settings.fragment.privacy.lastseenonline.LastSeenSettingsFragment;
import com.app.velvilix.ui.settings.fragment.profile.ProfilePhotoBottomSheetFragment;
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment;
import com.app.velvilix.ui.settings.fragment.profile.avatar.view.fragment.AvatarListBottomSheetFragment;
import com.app.velvilix.ui.settings.fragment.profile.nickname.NickNameFragment;
import com.app.velvilix.ui.settings.fragment.profile.status.SetStatusFragment;
import com.app.velvilix.ui.settings.fragment.profile.status.StatusListFragment;
import com.app.velvilix.ui.settings.fragment.webrtc.WebrtcCallSettingsFragment;
import com.app.velvilix.ui.wallet.consent.fragments.UserConsentFragment;
import com.app.velvilix.util.dialog.HideChatDialogManager;
import com.app.velvilix.util.dialog.feedback.CallFeedbackDialogManager;
import com.galtero.sdk.bottomDialogs.bankAccount.BankSelectionBottomSheet;
import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet;
import com.galtero.sdk.bottomDialogs.blrs.AddBillingAccountBottomSheet;
import com.galtero.sdk.bottomDialogs.blrs.BillOptionSelectionSheet;
import com.galtero.sdk.bottomDialogs.blrs.BillPaymentSuccessBottomSheet;
import com.galtero.sdk.bottomDialogs.imt.DeleteBeneficiaryBottomSheet;
import com.galtero.sdk.bottomDialogs.utility.ServicesBottomSheet;
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment;
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment;
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment;
import com.galtero.sdk.ui.billPayments.fragments.blrsIntro.BlrsIntroScreenFragment;
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment;
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment;
import com.galtero.sdk.ui.billPayments.fragments.partialBillPayment.PartialPaymentBottomSheet;
import com.galtero.sdk.ui.checkoutsdk.CVVTokenizationDialogFragment;
import com.galtero.sdk.ui.fragments.home.ComingSoonFragment;
import com.galtero.sdk.ui.fragments.home.HomeFragment;
import com.galtero.sdk.ui.fragments.profile.ProfileFragment;
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.bottomsheet.CountrySelectionBottomSheet;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio.SyroLioBottomSheet;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio.SyroLioFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.FinderFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.SearchFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning.FraudWarningFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption.PaymentOptionDialogFragment;
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.receipt.RemittanceReceiptFragment;
import com.galtero.sdk.ui.settings.support.ContactUsBottomSheet;
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet;
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraPolicy.CytaTraPolicyFragment;
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment;
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment;
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog;
import com.canhub.cropper.CropImageContract;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import app.call.bridge.DialogManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.gallery.GalleryStore;
import app.gallery.GalleryMediaSource;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

public final class FragmentInjectorImpl extends FragmentComponent {
    /**
     * Supplies nearly every injected value. Inject methods either call get on one of its provider
     * fields at injection time, or call one of its static accessors such as
     * createContactRepository, getEditMessageIdRepository or paymentMethodHelper, and write the
     * result straight into the target.
     */
    public final AppComponent appComponent;
    /**
     * Activity-level component. It is used for the Hilt internal factory factory, for the
     * view-model factory provider that fills the wallet and view-model fields, and as the argument
     * to ActivityInjectorImpl's createFilePicker and createMediaPicker static methods.
     */
    public final ActivityInjectorImpl activityComponent;
    /**
     * Memoized source of the CallStateMonitor. The first get builds the monitor through
     * ComponentProvider, and every later get on this injector returns that same object.
     */
    public final dagger.internal.Provider<CallStateMonitor> instanceProvider;

    /**
     * Stores the parent components and prepares the monitor provider. Nothing is built yet: the
     * CallStateMonitor is constructed only when a call fragment first reads its Lazy handle.
     */
    public FragmentInjectorImpl(
            AppComponent appComponent, ActivityModule activityRetainedComponent, ActivityInjectorImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // DoubleCheck.provider makes the factory single-instance per FragmentInjectorImpl, not per
        // fragment. Two call fragments injected by this injector receive handles that resolve to
        // one monitor, while a second injector instance would build its own.
        this.instanceProvider = DoubleCheck.provider(new ComponentProvider<>(appComponent));
    }

    /**
     * This fragment needs only a DialogManager. It reads no AppComponent provider, so it does not
     * depend on any application-level binding being ready.
     */
    @Override
    public void injectDisappearMessageFragment(DisappearMessageFragment instance) {
        instance.dialogManager = new DialogManager();
    }

    /**
     * Fills the light set shared by many sheets: a new DialogManager, the resource helper, and the
     * default and main dispatchers. The defaultDispatcher field is filled from the ioDispatcher
     * provider, a mapping repeated throughout this class, so code on the default dispatcher runs
     * wherever the IO provider points.
     */
    @Override
    public void inject(MediaCaptionBottomSheetFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        appComponent.ioDispatcher.get();
    }

    /**
     * SDK screens receive what this class calls the SDK trio: the SDK preference manager, the
     * analytics helper stored as sdkAnalytics, and the string resolver. These screens get no
     * DialogManager or dispatcher fields from this injector.
     */
    @Override
    public void injectDeliveryOptionsFragment(DeliveryOptionsFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the same light set as the caption sheet. No IO or unconfined dispatcher field is
     * assigned, so only default (backed by IO) and main are available to it from injection.
     */
    @Override
    public void onCountrySelected(CountrySelectFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the SDK trio plus authentication utilities. Only some SDK screens receive
     * authenticationUtils: this receipt, exchange rate, scan-and-pay, wallet types and the payment
     * option dialog.
     */
    @Override
    public void injectRemittanceReceiptFragment(RemittanceReceiptFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
        instance.authenticationUtils = appComponent.authenticationUtils.get();
    }

    /**
     * Fills the full base set: a new DialogManager, the resource helper and all four dispatcher
     * fields (default, IO, main, unconfined), then the app preference manager. Both
     * defaultDispatcher and ioDispatcher come from the same IO provider, so they hold whatever
     * that provider returns on two separate gets.
     */
    @Override
    public void inject(PrivacySettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    @Override
    public void injectDeliveryOptionsBottomSheet(DeliveryOptionsBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    @Override
    public void injectBillPaymentSuccessBottomSheet(BillPaymentSuccessBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Gets the full base set plus sharing, contacts and preferences. The contact source is stored
     * in a field named viewModelFactory and the app preference manager in xmppHelper. Anyone
     * looking for those dependencies in the fragment must look under these names.
     */
    @Override
    public void onCreateChatItemRequested(CreateChatItemFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.shareUtil = appComponent.shareUtil.get();
        // The contact list loader comes from a static accessor on AppComponent, not from a provider
        // field.
        instance.viewModelFactory = AppComponent.createContactRepository(appComponent);
        // Same preferenceManager provider that other screens store under preferenceManager,
        // written here into xmppHelper.
        instance.xmppHelper = appComponent.preferenceManager.get();
    }

    @Override
    public void injectDeleteBeneficiaryBottomSheet(DeleteBeneficiaryBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Gets the full base set and preferences, plus gradleUtil. The same gradleUtil provider also
     * reaches the OTP verification and debug preference screens, and it fills dataTransferConfig
     * in the migration history screen.
     */
    @Override
    public void injectPhoneNumberVerificationFragment(PhoneNumberVerificationFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.gradleUtil = appComponent.gradleUtil.get();
    }

    /**
     * Unlike most methods here, this one builds its data layer inline instead of taking it from
     * AppComponent. The application is fetched from the context module and null-checked, then
     * wrapped in a GalleryMediaSource. It is then fetched and checked a second time before the
     * GalleryStore is built from both.
     */
    @Override
    public void inject(GalleryDirectoryFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        // Reads the context module once, so both provideApplication calls below resolve from the
        // same module instance.
        ApplicationContextModule contextModule = appComponent.applicationModule;
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule);
        // Fails fast if the module hands back no application, before GalleryMediaSource is built on it.
        dagger.internal.Preconditions.checkNotNull(application);
        GalleryMediaSource mediaSource = new GalleryMediaSource(application);
        Application storeApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule);
        dagger.internal.Preconditions.checkNotNull(storeApplication);
        // Each injection builds a new GalleryStore and GalleryMediaSource, so gallery state is not
        // shared between fragment instances.
        instance.galleryData = new GalleryStore(mediaSource, storeApplication);
    }

    /**
     * The picker dialog's only injected member, pickerConfig, is filled from the string resolver
     * provider. No DialogManager or dispatcher is set.
     */
    @Override
    public void inject(BaseImagePickerDialog instance) {
        instance.pickerConfig = appComponent.stringResolver.get();
    }

    @Override
    public void injectLinkAccountBottomSheet(LinkAccountBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    @Override
    public void onPartialPaymentSheet(PartialPaymentBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Gets the light set: DialogManager, resource helper, default (IO-backed) and main
     * dispatchers. Like the other sheets of this shape, it receives no preference manager.
     */
    @Override
    public void onJoinLinkRequested(JoinNorneDexBottomSheetFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets only the SDK trio; no authentication utilities, unlike the receipt and exchange-rate
     * screens.
     */
    @Override
    public void inject(AddNewBeneficiaryFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Only the SDK preference manager is stored, under the field name preferenceManager. Several
     * SDK screens use that name (or preferencesManager) for the SDK manager, so the field receives
     * sdkPreferenceManager and not the app preferenceManager provider.
     */
    @Override
    public void injectCytaTraPolicyFragment(CytaTraPolicyFragment instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
        instance.preferenceManager = appComponent.sdkPreferenceManager.get();
    }

    /**
     * Gets the full base set and preferences, plus the crop contract from AppComponent's provider,
     * stored as customImageCropContract. CreateChannelFragment instead builds a new
     * CropImageContract of its own.
     */
    @Override
    public void injectEditProfileFragment(EditProfileFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.customImageCropContract = appComponent.customImageCropContract.get();
    }

    /**
     * Sets the resource helper and three dispatchers through XmppFragment_MembersInjector's static
     * setters, then uses plain field writes for the DialogManager, preferences, sharing and chat
     * utilities. No unconfined dispatcher is supplied.
     */
    @Override
    public void inject(MessageInfoFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
        instance.chatUtils = appComponent.chatUtils.get();
    }

    /**
     * Gets contactsState from AppComponent.createContactRepository, along with preferences and
     * sharing. It has no unconfined dispatcher. ContactsFragment receives exactly the same set of
     * members.
     */
    @Override
    public void injectIndependentContactsFragment(IndependentContactsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.contactsState = AppComponent.createContactRepository(appComponent);
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the full base set plus the app preference manager, the same shape as the privacy and
     * last-seen settings screens.
     */
    @Override
    public void inject(AppLockSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Receives only the app preference manager. It gets no DialogManager, resource helper or
     * dispatchers from this injector.
     */
    @Override
    public void attach(AiTalkativeSpeakersFragment instance) {
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set plus preferences. The scanner gets no shareUtil, unlike
     * QRCodeFragment, which also shows codes.
     */
    @Override
    public void onQRCodeScanned(QRCodeScannerFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set plus the app preference manager. The auto-download helper provider is
     * queried but not stored on this fragment.
     */
    @Override
    public void injectChatSettingsFragment(ChatSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        appComponent.mediaAutoDownloadHelper.get();
    }

    /**
     * Gets the SDK trio only, with no authentication utilities.
     */
    @Override
    public void injectRemittanceManageMoreFragment(RemittanceManageMoreFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the full base set without a preference manager. The device info provider is queried but
     * not stored on the fragment.
     */
    @Override
    public void injectVelvilixFeedbackFragment(VelvilixFeedbackFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        appComponent.deviceInfoUtil.get();
    }

    /**
     * Gets the SDK trio, then the analytics helper a second time through setTransactionAdapter, a
     * setter rather than a field write. Whether sdkAnalytics and the adapter hold one object
     * depends on how the analyticsHelper provider is scoped, which this class does not decide.
     */
    @Override
    public void bindHomeFragment(HomeFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
        appComponent.authenticationUtils.get();
        instance.setTransactionAdapter(appComponent.analyticsHelper.get());
    }

    /**
     * Gets the full base set and preferences plus sessionExpiryUtil. That provider also reaches
     * the delete-account, account settings, OTP verification and debug preference screens.
     */
    @Override
    public void injectMigrationUpdateFragment(MigrationUpdateFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.sessionExpiryUtil = appComponent.sessionExpiryUtil.get();
    }

    /**
     * Gets the full base set and no preference manager or share utility.
     */
    @Override
    public void injectGifPreviewFragment(GifPreviewFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    @Override
    public void injectContactUsBottomSheet(ContactUsBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Gets the full base set plus shareUtil. The preference provider is read but not assigned to
     * the fragment.
     */
    @Override
    public void onParagraphWriterAction(ParagraphWriterAiFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void injectAddNewBillAccountFragment(AddNewBillAccountFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the SDK trio, authentication utilities, and the analytics helper provider a second time
     * as transferHelper. The two analytics reads are separate get calls on one provider.
     */
    @Override
    public void injectExchangeRateFragment(ExchangeRateFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
        instance.authenticationUtils = appComponent.authenticationUtils.get();
        instance.transferHelper = appComponent.analyticsHelper.get();
    }

    /**
     * Gets the light set: a new DialogManager, resource helper, and default (IO-backed) and main
     * dispatchers.
     */
    @Override
    public void injectProfilePhotoBottomSheetFragment(ProfilePhotoBottomSheetFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the SDK trio only, the same as the bill account screen before it.
     */
    @Override
    public void injectAddNewBillAccountDetailFragment(AddNewBillAccountDetailFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the full base set: DialogManager, resource helper and four dispatcher fields, with no
     * preference manager.
     */
    @Override
    public void injectHelpSettingsFragment(HelpSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void injectBlrsDashboardFragment(BlrsDashboardFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void injectLastSeenSettingsFragment(LastSeenSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set plus the app preference manager. It gets no session expiry utility,
     * unlike the OTP and account settings screens.
     */
    @Override
    public void onNumberChangeRequested(ChangeNumberValidationFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void inject(FragmentManageAdminPermission instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the SDK trio only. The bill-payment confirmation screen additionally gets
     * analyticsTracker.
     */
    @Override
    public void injectConfirmPaymentFragment(ConfirmPaymentFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets no unconfined dispatcher. The AppComponent crop contract goes into
     * customImageCropResultActivityStarter, the name CreateGroup and GroupInfoEdit also use, while
     * EditProfile and ImageEditor store the same provider's value as customImageCropContract.
     */
    @Override
    public void injectProfileSettingsFragment(ProfileSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.customImageCropResultActivityStarter = appComponent.customImageCropContract.get();
    }

    /**
     * Gets the full base set, preferences and sharing. The transcribe screen receives an identical
     * set.
     */
    @Override
    public void injectTextToSpeechFragment(TextToSpeechAiFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the full base set, session expiry and preferences, plus unReadConversationHelper, which
     * no other method in this class supplies. The XMPP session holder provider is read but not
     * assigned.
     */
    @Override
    public void inject(DeleteMyAccountFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.sessionExpiryUtil = appComponent.sessionExpiryUtil.get();
        appComponent.xmppSessionHolder.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.unReadConversationHelper = appComponent.unReadConversationHelper.get();
    }

    /**
     * Gets the full base set. The preference provider is read but not stored on the fragment.
     */
    @Override
    public void onCreatorReady(ImageCreatorAiFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        appComponent.preferenceManager.get();
    }

    /**
     * Gets the light set: DialogManager, resource helper, and default (IO-backed) and main
     * dispatchers.
     */
    @Override
    public void injectMediaEmojiEditorBSFragment(MediaEmojiEditorBSFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void injectFinderFragment(FinderFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the full base set, then the push manager read eagerly. The crop contract is a new
     * CropImageContract built per injection, not the AppComponent provider that profile and group
     * screens use. ChannelFragment receives the same push manager lazily.
     */
    @Override
    public void injectCreateChannelFragment(CreateChannelFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.huaweiPushManager = appComponent.huaweiPushManager.get();
        instance.customCropImageContract = new CropImageContract();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void injectObraTroFragment(ObraTroFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set only. The main pin lock screen additionally receives preferences.
     */
    @Override
    public void injectPinLockFragment(PinLockFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void bindGenerateAdminOtp(GenerateAdminOtpFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * The SDK preference manager is stored under preferencesManager, with an extra s, unlike the
     * preferenceManager field on the policy and fraud warning screens.
     */
    @Override
    public void injectCountrySelectionBottomSheet(CountrySelectionBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
        instance.preferencesManager = appComponent.sdkPreferenceManager.get();
    }

    /**
     * Gets the base set without the unconfined dispatcher. The preference provider is read but not
     * stored.
     */
    @Override
    public void injectCallLogsFragment(CallLogsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        appComponent.preferenceManager.get();
    }

    /**
     * Gets the base set without the unconfined dispatcher. shareUtil arrives through setShareUtil,
     * a setter call, the same as AllCallLogsFragment, while every other member here is a field
     * write.
     */
    @Override
    public void inject(MissedCallLogsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.setShareUtil(appComponent.shareUtil.get());
    }

    /**
     * Gets the full base set only, with no share utility, unlike the two call log list screens.
     */
    @Override
    public void injectCallLogDetailsFragment(CallLogDetailsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    @Override
    public void injectAddBillingAccountBottomSheet(AddBillingAccountBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Identical to MissedCallLogsFragment: the base set without the unconfined dispatcher, and
     * shareUtil through its setter.
     */
    @Override
    public void inject(AllCallLogsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.setShareUtil(appComponent.shareUtil.get());
    }

    /**
     * The fragment's viewModel field is filled from the app preference manager provider. Nothing
     * else is injected.
     */
    @Override
    public void onExploreStarted(ExploreVelvilixAiFragment instance) {
        instance.viewModel = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void onWebrtcSettings(WebrtcCallSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Injects a dialog-manager class, not a fragment, through the same component. It gets the
     * light set plus the app preference manager, stored under appPreferenceManager.
     */
    @Override
    public void inject(CallFeedbackDialogManager instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.appPreferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set plus the AppComponent crop contract, stored as
     * customImageCropContract.
     */
    @Override
    public void injectImageEditorFragment(ImageEditorFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.customImageCropContract = appComponent.customImageCropContract.get();
    }

    /**
     * Gets the full base set, then a Google Identity AuthorizationRequest.Builder holding a single
     * Drive app-data scope. The builder is handed to the fragment unbuilt through
     * setAuthorizationBuilder. BackupRestoreFragment receives an identical builder made the same
     * way.
     */
    @Override
    public void injectChatBackUpSettingsFragment(ChatBackUpSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        Parcelable.Creator<AuthorizationRequest> creator = AuthorizationRequest.CREATOR;
        // A new builder per injection, so two fragment instances never share one builder.
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder();
        // A one-element Kotlin list, so the emptiness check below passes. If the list were empty,
        // checkArgument would throw IllegalArgumentException carrying the given message.
        List list = CollectionsKt.listOf(new Scope("https://www.googleapis.com/auth/drive.appdata"));
        Preconditions.checkArgument(!list.isEmpty(), "requestedScopes cannot be null or empty");
        // Puts the scope list into the builder.
        builder.setRequestedScopes(list);
        instance.setAuthorizationBuilder(builder);
    }

    /**
     * Gets the full base set. The preference provider is read but not assigned.
     */
    @Override
    public void inject(ManageGroupPermissionFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        appComponent.preferenceManager.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void showComingSoon(ComingSoonFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Delegates to the activity component, so Hilt view models requested from a fragment resolve
     * through the activity's factory. This injector holds no factory of its own.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void injectTermsAndConditionFragment(TermsAndConditionFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the light set only: DialogManager, resource helper, and default (IO-backed) and main
     * dispatchers.
     */
    @Override
    public void inject(SetStatusFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets no DialogManager or resource helper. It receives preferences, session expiry, the IO
     * and main dispatchers, and gradleUtil. It has no defaultDispatcher field here, so the IO
     * provider fills ioDispatcher alone.
     */
    @Override
    public void configure(DebugPreferencesFragment instance) {
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.sessionExpiryUtil = appComponent.sessionExpiryUtil.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.gradleUtil = appComponent.gradleUtil.get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void injectNotificationSettingsOperationsFragment(NotificationSettingsOperationsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set, preferences and sharing.
     */
    @Override
    public void injectQRCodeFragment(QRCodeFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets a DialogManager, the PDF document store as fileLoader, and sharing. This method
     * supplies no dispatcher fields.
     */
    @Override
    public void injectPdfDialogFragment(PdfDialogFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.fileLoader = appComponent.pdfDocumentStore.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void injectCyroVoSettingsFragment(CyroVoSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    @Override
    public void onPaymentOptionSelected(PaymentOptionDialogFragment instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
        // This sheet receives its preference manager, payment method helper and authentication
        // utils.
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        // Taken from a static AppComponent method rather than a provider field. Whether each call
        // returns a new helper depends on that method.
        instance.paymentMethodHelper = AppComponent.paymentMethodHelper(appComponent);
        instance.authenticationUtils = appComponent.authenticationUtils.get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void inject(UserConsentFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the SDK trio only. The SyroLio bottom sheet receives no members.
     */
    @Override
    public void inject(SyroLioFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void inject(GroupMediaFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the full base set and the repository from the static contact accessor.
     * keyboardToggleListener is filled from ActivityInjectorImpl.createMediaPicker, the same
     * factory NewForwardListFragment uses for that field and the add-member screens use for
     * mediaPicker.
     */
    @Override
    public void bindContactFragment(ElreZaFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.contactRepository = AppComponent.createContactRepository(appComponent);
        instance.keyboardToggleListener = ActivityInjectorImpl.createMediaPicker(activityComponent);
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void injectChatBackgroundSettingsFragment(ChatBackgroundSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void injectSearchFragment(SearchFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the full base set and preferences, then linksUtils read eagerly from the linksUtil
     * provider. The conversation screens receive the same provider wrapped in DoubleCheck.lazy.
     */
    @Override
    public void accept(GroupInfoFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.linksUtils = appComponent.linksUtil.get();
    }

    /**
     * The widest run of direct field writes in the class: the full base set plus preferences,
     * gradleUtil, the session manager stored as socketManager, session expiry and the message
     * parser. No other method reads sessionManager or messageParser.
     */
    @Override
    public void injectOtpVerificationFragment(OtpVerificationFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.gradleUtil = appComponent.gradleUtil.get();
        instance.socketManager = appComponent.sessionManager.get();
        instance.sessionExpiryUtil = appComponent.sessionExpiryUtil.get();
        instance.messageParser = appComponent.messageParser.get();
    }

    /**
     * Gets the base set without the unconfined dispatcher, plus preferences. It also gets
     * walletController from the activity's view-model factory provider. The gradleUtil provider is
     * queried without storing its value.
     */
    @Override
    public void onExploreSettingsAction(ExploreSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        appComponent.gradleUtil.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        // Resolved at injection, not lazily. SouqDetails, AdminFragment and the promotional pop-up
        // read this same activity provider.
        instance.walletController = activityComponent.getViewModelFactoryProvider().get();
    }

    /**
     * Gets the full base set, the shared lazy monitor and a new BottomSheetManager. Unlike
     * AudioCallFragment it receives no preference manager and no speaker manager.
     */
    @Override
    public void onVideoCallReady(VideoCallFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        // DoubleCheck.lazy defers the first get until the fragment reads the field. Because
        // instanceProvider is a singleton, this fragment and AudioCallFragment share the same
        // monitor.
        instance.callStateMonitor = DoubleCheck.lazy(instanceProvider);
        // Constructed per fragment, so each call screen holds its own BottomSheetManager, in
        // contrast with the monitor shared through instanceProvider.
        instance.bottomSheetManager = new BottomSheetManager();
    }

    /**
     * Receives only the resource helper and three dispatchers, through
     * XmppFragment_MembersInjector's setters. No DialogManager is set.
     */
    @Override
    public void injectArchiveChatsFragment(ArchiveChatsFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void onCallBackFragment(CallBackFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the base set without the unconfined dispatcher, plus preferences. viewModelFactory
     * comes from the activity's view-model factory provider and is resolved now.
     */
    @Override
    public void inject(SouqDetailsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.viewModelFactory = activityComponent.getViewModelFactoryProvider().get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void injectInviteByLinkFragment(InviteByLinkFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void injectSubscribersFragment(SubscribersFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void onIntroScreenReady(BlrsIntroScreenFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * The SDK gradle helper is stored as sdkGradleUtil. This is the only method that reads that
     * provider.
     */
    @Override
    public void accept(CVVTokenizationDialogFragment instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
        instance.sdkGradleUtil = appComponent.sdkGradleUtil.get();
    }

    /**
     * A dialog-manager class that needs only the app preference manager.
     */
    @Override
    public void injectHideChatDialogManager(HideChatDialogManager instance) {
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Runs the same layered sequence as NewConversationFragment: XmppFragment setters, direct
     * fields, common-operation members, the keyboard callback, then the NewConversationFragment
     * members. It ends with the wallet config delegate, which only AdminFragment receives through
     * its own injector.
     */
    @Override
    public void injectAdminFragment(AdminFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
        // This and each delegate below are created with new, so this fragment owns its edit,
        // reply, archived-member, attachment, audio and media delegates.
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, new EditMessageDelegateImpl());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(
                instance, appComponent.mediaAutoDownloadHelper.get());
        // Comes from a static AppComponent accessor, not a provider field.
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(
                instance, AppComponent.getEditMessageIdRepository(appComponent));
        // The keyboard-height callback is the object returned by
        // ActivityInjectorImpl.createFilePicker for this activity component.
        ConversationActiveCommonFragment_MembersInjector.injectKeyboardHeightCallback(
                instance, ActivityInjectorImpl.createFilePicker(activityComponent));
        // Lazy handle: the links provider is not called until the fragment first calls get. The
        // first result is then cached in that Lazy for later calls.
        NewConversationFragment_MembersInjector.injectLinksUtils(instance, DoubleCheck.lazy(appComponent.linksUtil));
        NewConversationFragment_MembersInjector.injectChatUtils(instance, appComponent.chatUtils.get());
        NewConversationFragment_MembersInjector.injectRecordingMergeManager(instance, DoubleCheck.lazy(appComponent.recordingMergeManager));
        NewConversationFragment_MembersInjector.injectReplayViewDelegate(instance, new ReplyViewDelegateImpl());
        NewConversationFragment_MembersInjector.injectArchivedMemberDelegate(
                instance, new ArchivedMemberDelegateImpl());
        NewConversationFragment_MembersInjector.injectAttachmentViewDelegate(
                instance, new AttachmentViewStubDelegateImpl());
        NewConversationFragment_MembersInjector.injectAudioRecordDelegate(instance, new AudioRecordDelegateImpl());
        NewConversationFragment_MembersInjector.injectMediaAttachmentDelegate(
                instance, new MediaAttachmentDelegateImpl());
        // Resolved eagerly from the activity's view-model factory provider and passed to the
        // fragment's own injector.
        AdminFragment_MembersInjector.injectWalletConfigManagerDelegate(
                instance, activityComponent.getViewModelFactoryProvider().get());
    }

    /**
     * This and the next three list methods are identical. Each sets the four XmppFragment members,
     * then sets the preference manager through ConversationOverviewBaseFragment's injector.
     */
    @Override
    public void injectAllChannelListFragment(AllChannelListFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        ConversationOverviewBaseFragment_MembersInjector.injectPreferenceManager(
                instance, appComponent.preferenceManager.get());
    }

    /**
     * Same members as AllChannelListFragment: four XmppFragment setters and the overview-base
     * preference manager.
     */
    @Override
    public void injectAllChatListFragment(AllChatListFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        ConversationOverviewBaseFragment_MembersInjector.injectPreferenceManager(
                instance, appComponent.preferenceManager.get());
    }

    /**
     * Same members as the other list screens, with no DialogManager.
     */
    @Override
    public void injectAllGroupsListFragment(AllGroupsListFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        ConversationOverviewBaseFragment_MembersInjector.injectPreferenceManager(
                instance, appComponent.preferenceManager.get());
    }

    /**
     * Same members as the other three list screens.
     */
    @Override
    public void injectAllSingleChatListFragment(AllSingleChatListFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        ConversationOverviewBaseFragment_MembersInjector.injectPreferenceManager(
                instance, appComponent.preferenceManager.get());
    }

    /**
     * Follows the conversation layers up to the keyboard callback, then uses ChannelFragment's own
     * injector. That injector receives an archive-time repository, a lazy push manager, lazy links
     * and recording merger, chat utils and new delegates.
     */
    @Override
    public void injectChannelFragment(ChannelFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, new EditMessageDelegateImpl());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(
                instance, appComponent.mediaAutoDownloadHelper.get());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(
                instance, AppComponent.getEditMessageIdRepository(appComponent));
        ConversationActiveCommonFragment_MembersInjector.injectKeyboardHeightCallback(
                instance, ActivityInjectorImpl.createFilePicker(activityComponent));
        // A new repository per fragment wrapping the DAO from AppComponent. The DAO itself is
        // resolved at injection.
        ChannelFragment_MembersInjector.injectChannelArchiveTimeRepository(
                instance,
                new ChannelArchiveTimeRepository(appComponent.channelArchiveDao.get()));
        // Lazy here, while CreateChannel and ChannelInfo read the same provider eagerly. The push
        // manager is requested only if the channel screen calls get.
        ChannelFragment_MembersInjector.injectHuaweiPushManager(instance, DoubleCheck.lazy(appComponent.huaweiPushManager));
        ChannelFragment_MembersInjector.injectReplayViewDelegate(instance, new ReplyViewDelegateImpl());
        ChannelFragment_MembersInjector.injectArchivedMemberDelegate(instance, new ArchivedMemberDelegateImpl());
        ChannelFragment_MembersInjector.injectLinksUtils(instance, DoubleCheck.lazy(appComponent.linksUtil));
        ChannelFragment_MembersInjector.injectChatUtils(instance, appComponent.chatUtils.get());
        ChannelFragment_MembersInjector.injectRecordingMergeManager(
                instance, DoubleCheck.lazy(appComponent.recordingMergeManager));
        ChannelFragment_MembersInjector.injectAttachmentViewDelegate(instance, new AttachmentViewStubDelegateImpl());
        ChannelFragment_MembersInjector.injectAudioRecordDelegate(instance, new AudioRecordDelegateImpl());
        ChannelFragment_MembersInjector.injectMediaAttachmentDelegate(instance, new MediaAttachmentDelegateImpl());
    }

    /**
     * Gets the four XmppFragment members plus the preference manager through
     * ConversationsOverviewFragment's own injector.
     */
    @Override
    public void injectConversationsOverviewFragment(ConversationsOverviewFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        ConversationsOverviewFragment_MembersInjector.injectPreferenceManager(
                instance, appComponent.preferenceManager.get());
    }

    /**
     * Gets the base fields without the unconfined dispatcher. The preference manager is set
     * through EmojiViewFragment's injector, not a direct write.
     */
    @Override
    public void injectEmojiViewFragment(EmojiViewFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        EmojiViewFragment_MembersInjector.injectPreferenceManager(instance, appComponent.preferenceManager.get());
    }

    /**
     * Gets the XmppFragment members and a DialogManager, then the parent AI injector's
     * preferences, chat utils, sharing and a new BottomSheetManager. Last, its own keyboard
     * callback comes from createFilePicker, which the persona screens do not receive.
     */
    @Override
    public void injectFragmentVelvilixChatBot(FragmentVelvilixChatBot instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        FragmentParentVelvilixAI_MembersInjector.injectPreferenceManager(instance, appComponent.preferenceManager.get());
        FragmentParentVelvilixAI_MembersInjector.injectChatUtils(instance, appComponent.chatUtils.get());
        FragmentParentVelvilixAI_MembersInjector.injectShareUtil(instance, appComponent.shareUtil.get());
        FragmentParentVelvilixAI_MembersInjector.injectBottomSheetManager(instance, new BottomSheetManager());
        FragmentVelvilixChatBot_MembersInjector.injectKeyboardHeightCallback(
                instance, ActivityInjectorImpl.createFilePicker(activityComponent));
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void injectFragmentDocuments(FragmentDocuments instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void injectFragmentGroupsInCommon(FragmentGroupsInCommon instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the full base set, with the preference manager set through FragmentLinks' own injector.
     */
    @Override
    public void injectFragmentLinks(FragmentLinks instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        FragmentLinks_MembersInjector.injectPreferenceManager(instance, appComponent.preferenceManager.get());
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void injectFragmentMedia(FragmentMedia instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets a DialogManager and, through its injector, the share utility. No dispatchers are set.
     */
    @Override
    public void injectFragmentMediaDetails(FragmentMediaDetails instance) {
        instance.dialogManager = new DialogManager();
        FragmentMediaDetails_MembersInjector.injectShareUtil(instance, appComponent.shareUtil.get());
    }

    /**
     * The same parent AI sequence as the chat bot screen, without the keyboard-height callback.
     */
    @Override
    public void injectFragmentPersonaClone(FragmentPersonaClone instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        FragmentParentVelvilixAI_MembersInjector.injectPreferenceManager(instance, appComponent.preferenceManager.get());
        FragmentParentVelvilixAI_MembersInjector.injectChatUtils(instance, appComponent.chatUtils.get());
        FragmentParentVelvilixAI_MembersInjector.injectShareUtil(instance, appComponent.shareUtil.get());
        FragmentParentVelvilixAI_MembersInjector.injectBottomSheetManager(instance, new BottomSheetManager());
    }

    /**
     * Identical to FragmentPersonaClone: XmppFragment members, DialogManager and the parent AI
     * members, including a new BottomSheetManager.
     */
    @Override
    public void injectFragmentPersonaGenie(FragmentPersonaGenie instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        FragmentParentVelvilixAI_MembersInjector.injectPreferenceManager(instance, appComponent.preferenceManager.get());
        FragmentParentVelvilixAI_MembersInjector.injectChatUtils(instance, appComponent.chatUtils.get());
        FragmentParentVelvilixAI_MembersInjector.injectShareUtil(instance, appComponent.shareUtil.get());
        FragmentParentVelvilixAI_MembersInjector.injectBottomSheetManager(instance, new BottomSheetManager());
    }

    /**
     * Gets the light set: DialogManager, resource helper, and default (IO-backed) and main
     * dispatchers.
     */
    @Override
    public void injectMissedCallBottomSheetFragment(MissedCallBottomSheetFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * The reference conversation sequence. It sets XmppFragment members, direct DialogManager,
     * preferences and sharing, then the common-operation edit delegate, auto-download helper and
     * edit ID repository, then the keyboard callback. Finally it adds its own lazy links, chat
     * utils, lazy recording merger and four new delegates.
     */
    @Override
    public void injectNewConversationFragment(NewConversationFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, new EditMessageDelegateImpl());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(
                instance, appComponent.mediaAutoDownloadHelper.get());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(
                instance, AppComponent.getEditMessageIdRepository(appComponent));
        ConversationActiveCommonFragment_MembersInjector.injectKeyboardHeightCallback(
                instance, ActivityInjectorImpl.createFilePicker(activityComponent));
        NewConversationFragment_MembersInjector.injectLinksUtils(instance, DoubleCheck.lazy(appComponent.linksUtil));
        NewConversationFragment_MembersInjector.injectChatUtils(instance, appComponent.chatUtils.get());
        NewConversationFragment_MembersInjector.injectRecordingMergeManager(instance, DoubleCheck.lazy(appComponent.recordingMergeManager));
        NewConversationFragment_MembersInjector.injectReplayViewDelegate(instance, new ReplyViewDelegateImpl());
        NewConversationFragment_MembersInjector.injectArchivedMemberDelegate(
                instance, new ArchivedMemberDelegateImpl());
        NewConversationFragment_MembersInjector.injectAttachmentViewDelegate(
                instance, new AttachmentViewStubDelegateImpl());
        NewConversationFragment_MembersInjector.injectAudioRecordDelegate(instance, new AudioRecordDelegateImpl());
        NewConversationFragment_MembersInjector.injectMediaAttachmentDelegate(
                instance, new MediaAttachmentDelegateImpl());
    }

    /**
     * Gets the light set: DialogManager, resource helper, and default (IO-backed) and main
     * dispatchers.
     */
    @Override
    public void injectReactionDetailsFragment(ReactionDetailsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the light set plus ioDispatcher, filled from the same IO provider as defaultDispatcher.
     */
    @Override
    public void injectReactionTabFragment(ReactionTabFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets a DialogManager and, through its own injector, the app preference manager.
     */
    @Override
    public void injectReportContactDialogFragment(ReportContactDialogFragment instance) {
        instance.dialogManager = new DialogManager();
        ReportContactDialogFragment_MembersInjector.injectPreferenceManager(instance, appComponent.preferenceManager.get());
    }

    /**
     * Gets the conversation layers through the keyboard callback, then its own members: the media
     * attachment delegate, a DateTimePickerManager assembled here, lazy links, chat utils and a
     * lazy recording merger.
     */
    @Override
    public void injectScheduledMessagesFragment(ScheduledMessagesFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, new EditMessageDelegateImpl());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(
                instance, appComponent.mediaAutoDownloadHelper.get());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(
                instance, AppComponent.getEditMessageIdRepository(appComponent));
        ConversationActiveCommonFragment_MembersInjector.injectKeyboardHeightCallback(
                instance, ActivityInjectorImpl.createFilePicker(activityComponent));
        ScheduledMessagesFragment_MembersInjector.injectMediaAttachmentDelegate(
                instance, new MediaAttachmentDelegateImpl());
        // Built by its factory and then member-injected by hand. Its DialogManager is set before
        // the manager reaches the fragment, so the fragment is never handed a manager without one.
        // That DialogManager is a separate instance from the fragment's own.
        DateTimePickerManager manager = DateTimePickerManager_Factory.newInstance();
        DateTimePickerManager_MembersInjector.injectDialogManager(manager, new DialogManager());
        ScheduledMessagesFragment_MembersInjector.injectDateTimePickerManager(instance, manager);
        ScheduledMessagesFragment_MembersInjector.injectLinksUtils(instance, DoubleCheck.lazy(appComponent.linksUtil));
        ScheduledMessagesFragment_MembersInjector.injectChatUtils(instance, appComponent.chatUtils.get());
        ScheduledMessagesFragment_MembersInjector.injectRecordingMergeManager(
                instance, DoubleCheck.lazy(appComponent.recordingMergeManager));
    }

    /**
     * Gets the conversation layers without the keyboard callback or input delegates, then chat
     * utils through StarredMessagesFragment's injector.
     */
    @Override
    public void injectStarredMessagesFragment(StarredMessagesFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, new EditMessageDelegateImpl());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(
                instance, appComponent.mediaAutoDownloadHelper.get());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(
                instance, AppComponent.getEditMessageIdRepository(appComponent));
        StarredMessagesFragment_MembersInjector.injectChatUtils(instance, appComponent.chatUtils.get());
    }

    /**
     * Satisfies FragmentComponent's declaration for this fragment type. The fragment receives no
     * members from this injector.
     */
    @Override
    public void injectStickerDetailFragment(StickerDetailFragment instance) {
    }

    /**
     * Gets the light set plus ioDispatcher, both dispatcher fields filled from the IO provider.
     */
    @Override
    public void injectStickerMarketDetails(StickerMarketDetails instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets only a new DialogManager.
     */
    @Override
    public void injectStickerMarketDialogFragment(StickerMarketDialogFragment instance) {
        instance.dialogManager = new DialogManager();
    }

    /**
     * Gets the same members as StickerMarketDetails: DialogManager, resource helper, and default,
     * IO and main dispatchers.
     */
    @Override
    public void injectStickerMarketFragment(StickerMarketFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the light set plus ioDispatcher, with no preference manager.
     */
    @Override
    public void injectTagParticipantPickerFragment(TagParticipantPickerFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the XmppFragment members, DialogManager, preferences and sharing. None of the
     * conversation delegates or common-operation members are set.
     */
    @Override
    public void injectViewOnceAudioFragment(ViewOnceAudioFragment instance) {
        XmppFragment_MembersInjector.injectResourceHelper(instance, appComponent.resourceHelper.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, appComponent.ioDispatcher.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, appComponent.mainDispatcher.get());
        instance.dialogManager = new DialogManager();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void inject(StatusListFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void bind(MainPinLockFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void injectInviteScreenFragment(InviteScreenFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void inject(BeneficiariesFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    @Override
    public void injectServicesBottomSheet(ServicesBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Gets the light set: DialogManager, resource helper, and default (IO-backed) and main
     * dispatchers.
     */
    @Override
    public void inject(AvatarListBottomSheetFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void bindQrFragment(AppTransferQRFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the base set without the unconfined dispatcher, plus preferences and sharing.
     */
    @Override
    public void injectUserSettingsFragment(UserSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the base set without the unconfined dispatcher and no further members.
     */
    @Override
    public void injectGroupCallLogDetailsFragment(GroupCallLogDetailsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void injectNotificationsSettingsFragment(NotificationsSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void bindSearchAllFragment(SearchAllFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the SDK trio, plus the analytics helper provider read again into analyticsTracker.
     */
    @Override
    public void accept(ConfirmBillPaymentFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
        instance.analyticsTracker = appComponent.analyticsHelper.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void handleMemberUser(FragmentMemberUser instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the full base set. The contact source goes into dataSource, and keyboardToggleListener
     * comes from ActivityInjectorImpl.createMediaPicker, the same factory ElreZaFragment uses for
     * that field.
     */
    @Override
    public void onForwardListReady(NewForwardListFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.dataSource = AppComponent.createContactRepository(appComponent);
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.keyboardToggleListener = ActivityInjectorImpl.createMediaPicker(activityComponent);
    }

    /**
     * Stores the SDK preference manager under the field name preferenceManager. It is not the app
     * preference provider.
     */
    @Override
    public void injectFraudWarningFragment(FraudWarningFragment instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
        instance.preferenceManager = appComponent.sdkPreferenceManager.get();
    }

    /**
     * Exactly the same members as IndependentContactsFragment: base set without the unconfined
     * dispatcher, contactsState from the static accessor, preferences and sharing.
     */
    @Override
    public void inject(ContactsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.contactsState = AppComponent.createContactRepository(appComponent);
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void injectBlockedContactsFragment(BlockedContactsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void onConversationSelected(SelectConversationFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    @Override
    public void injectBankSelectionBottomSheet(BankSelectionBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Gets the full base set, preferences and session expiry. The XMPP session holder and app info
     * providers are read but not assigned.
     */
    @Override
    public void inject(AccountSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.sessionExpiryUtil = appComponent.sessionExpiryUtil.get();
        appComponent.xmppSessionHolder.get();
        appComponent.appInfo.get();
    }

    /**
     * Gets the full base set plus the AppComponent crop contract, stored as
     * customImageCropResultActivityStarter.
     */
    @Override
    public void inject(CreateGroupFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.customImageCropResultActivityStarter = appComponent.customImageCropContract.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void inject(AddMoreDetailsFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the full base set plus the app preference manager.
     */
    @Override
    public void injectFragment(CreateNorneDexFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void injectProfileFragment(ProfileFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the full base set plus sharing, but no preference manager, unlike QRCodeFragment.
     */
    @Override
    public void inject(GroupQRCodeFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the SDK trio plus authentication utilities.
     */
    @Override
    public void inject(WalletTypesFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
        instance.authenticationUtils = appComponent.authenticationUtils.get();
    }

    /**
     * Gets the full base set, then the same single-scope authorization builder as the chat backup
     * screen. The builder is created anew here and passed unbuilt through setAuthorizationBuilder.
     */
    @Override
    public void onRestoreResult(BackupRestoreFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        Parcelable.Creator<AuthorizationRequest> creator = AuthorizationRequest.CREATOR;
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder();
        List list = CollectionsKt.listOf(new Scope("https://www.googleapis.com/auth/drive.appdata"));
        Preconditions.checkArgument(!list.isEmpty(), "requestedScopes cannot be null or empty");
        builder.setRequestedScopes(list);
        instance.setAuthorizationBuilder(builder);
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void injectSolidColorFragment(SolidColorFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the full base set plus sharing.
     */
    @Override
    public void inject(ViewContactCardFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void inject(AddAddressFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    @Override
    public void injectBillOptionSelectionSheet(BillOptionSelectionSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Gets only a new DialogManager.
     */
    @Override
    public void onProgressDialogReady(ProgressDialogFragment instance) {
        instance.dialogManager = new DialogManager();
    }

    /**
     * Gets the light set: DialogManager, resource helper, and default (IO-backed) and main
     * dispatchers.
     */
    @Override
    public void injectBroadcastNameFragment(BroadcastNameFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the base set without the unconfined dispatcher, plus the crop contract stored as
     * customImageCropResultActivityStarter.
     */
    @Override
    public void injectGroupInfoEditFragment(GroupInfoEditFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.customImageCropResultActivityStarter = appComponent.customImageCropContract.get();
    }

    /**
     * Gets the light set: DialogManager, resource helper, and default (IO-backed) and main
     * dispatchers.
     */
    @Override
    public void inject(InviteGroupBottomSheetFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the full base set only.
     */
    @Override
    public void injectBroadcastInfoFragment(BroadcastInfoFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
    }

    /**
     * Gets the full base set, sharing, the repository from the static contact accessor, and
     * mediaPicker from createMediaPicker. AddMemberToGroupFragment receives the same members in a
     * different write order.
     */
    @Override
    public void injectNewAddParticipantsFragment(NewAddParticipantsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.shareUtil = appComponent.shareUtil.get();
        instance.contactRepository = AppComponent.createContactRepository(appComponent);
        instance.mediaPicker = ActivityInjectorImpl.createMediaPicker(activityComponent);
    }

    /**
     * Gets the SDK trio plus authentication utilities.
     */
    @Override
    public void injectScanAndPayFragment(ScanAndPayFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
        instance.authenticationUtils = appComponent.authenticationUtils.get();
    }

    /**
     * Gets the full base set, preferences, and the speaker manager, which no other method reads.
     * It also gets the shared lazy monitor and its own new BottomSheetManager.
     */
    @Override
    public void onCallFragmentReady(AudioCallFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.speakerManager = appComponent.speakerManager.get();
        // Resolves through the same memoized provider as VideoCallFragment. If the video screen's
        // handle already called get, this handle's first get returns that monitor instead of
        // building a second one.
        instance.callStateMonitor = DoubleCheck.lazy(instanceProvider);
        instance.bottomSheetManager = new BottomSheetManager();
    }

    @Override
    public void injectAddMemberToGroupFragment(AddMemberToGroupFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.contactRepository = AppComponent.createContactRepository(appComponent);
        instance.shareUtil = appComponent.shareUtil.get();
        instance.mediaPicker = ActivityInjectorImpl.createMediaPicker(activityComponent);
    }

    /**
     * Gets the SDK trio only.
     */
    @Override
    public void onBillsAction(GetBillsFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    /**
     * Gets the full base set. The media auto-download helper is stored as autoDownloadHelper,
     * while the conversation screens receive the same provider through their injector.
     */
    @Override
    public void inject(DataAndStorageSettingsFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.autoDownloadHelper = appComponent.mediaAutoDownloadHelper.get();
    }

    /**
     * Gets the full base set and preferences, plus a new Helper per injection stored as
     * webViewHelper.
     */
    @Override
    public void bind(WebViewFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.webViewHelper = new Helper();
    }

    /**
     * Gets a DialogManager plus the wallet config delegate, resolved now from the activity's
     * view-model factory provider.
     */
    @Override
    public void injectPromotionalPopUpDialogFragment(PromotionalPopUpDialogFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.walletConfigManagerDelegate = activityComponent.getViewModelFactoryProvider().get();
    }

    /**
     * Gets the light set: DialogManager, resource helper, and default (IO-backed) and main
     * dispatchers.
     */
    @Override
    public void inject(NickNameFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
    }

    /**
     * Gets the SDK trio only, with no authentication utilities, unlike WalletTypesFragment.
     */
    @Override
    public void inject(CytaTraFragment instance) {
        instance.sdkPreferenceManager = appComponent.sdkPreferenceManager.get();
        instance.sdkAnalytics = appComponent.analyticsHelper.get();
        instance.stringResolver = appComponent.stringResolver.get();
    }

    @Override
    public void injectSyroLioBottomSheet(SyroLioBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Gets the full base set, preferences and sharing, the same as the text-to-speech screen.
     */
    @Override
    public void injectTranscribeFragment(VelvilixAiAudioTranscribeFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.shareUtil = appComponent.shareUtil.get();
    }

    /**
     * Gets the full base set. The gradleUtil provider fills dataTransferConfig. Preferences are
     * set too, plus storageUtils, which no other method reads.
     */
    @Override
    public void injectChatMigrationHistoryFragment(ChatMigrationHistoryFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.dataTransferConfig = appComponent.gradleUtil.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.storageUtils = appComponent.storageUtils.get();
    }

    @Override
    public void injectEnterReportAnIssueBottomSheet(EnterReportAnIssueBottomSheet instance) {
        appComponent.ioDispatcher.get();
        appComponent.computationDispatcher.get();
    }

    /**
     * Gets the full base set and preferences. The push manager and links utility are both read
     * eagerly, while ChannelFragment receives the same two providers lazily.
     */
    @Override
    public void onInfoReady(ChannelInfoFragment instance) {
        instance.dialogManager = new DialogManager();
        instance.resourceHelper = appComponent.resourceHelper.get();
        instance.defaultDispatcher = appComponent.ioDispatcher.get();
        instance.ioDispatcher = appComponent.ioDispatcher.get();
        instance.mainDispatcher = appComponent.mainDispatcher.get();
        instance.unconfinedDispatcher = appComponent.unconfinedDispatcher.get();
        instance.preferenceManager = appComponent.preferenceManager.get();
        instance.huaweiPushManager = appComponent.huaweiPushManager.get();
        instance.linksUtils = appComponent.linksUtil.get();
    }

    // Builds a new CallStateMonitor from the application context module on each request.
    public static final class ComponentProvider<T> implements Factory<T> {
        /**
         * Kept so each get can reach the application context module and the IO dispatcher
         * provider.
         */
        public final AppComponent appComponent;

        /**
         * Stores the component only. No monitor is built until get runs.
         */
        public ComponentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Builds one monitor from the application and the IO dispatcher. Through instanceProvider
         * it runs at most once per injector, because DoubleCheck caches the first result.
         */
        @Override
        public final T get() {
            AppComponent component = appComponent;
            // The cast runs before the null check. A null application passes the cast and is
            // caught below, while a non-null Application of another class throws
            // ClassCastException here.
            GeneratedApplication contextModule = (GeneratedApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule);
            // Fails here, before the monitor is built, if the application context module gave no
            // application.
            dagger.internal.Preconditions.checkNotNull(contextModule);
            // The same IO provider that fills the fragments' defaultDispatcher and ioDispatcher
            // fields.
            CoroutineDispatcher dispatcher = component.ioDispatcher.get();
            // Unchecked cast to T. It is correct only because the constructor creates this factory
            // as a ComponentProvider for CallStateMonitor.
            return (T) new CallStateMonitor(contextModule, dispatcher);
        }
    }
}
