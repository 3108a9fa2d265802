package app.di;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio.SyroLioBottomSheet_GeneratedInjector;
import app.chat.admin.GroupInfoCallback;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.search2.SearchAllFragmentCallback;

import com.app.velvilix.conversation.main.ui.ConversationsOverviewFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.FragmentGroupsInCommon_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.contactdetails.documents.FragmentDocuments_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.contactdetails.links.FragmentLinks_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.contactdetails.media.FragmentMedia_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.ChannelFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.ViewOnceAudioFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.admin.AdminFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai.FragmentVelvilixChatBot_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personaclone.FragmentPersonaClone_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personagenie.FragmentPersonaGenie_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.ReactionTabFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerDetailFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerMarketDetails_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerMarketDialogFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerMarketFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.missedcallpopup.MissedCallBottomSheetFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.reaction.details.ReactionDetailsFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantPickerFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.fragments.AllChannelListFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.fragments.AllChatListFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.fragments.AllGroupsListFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.fragments.AllSingleChatListFragment_GeneratedInjector;
import com.app.velvilix.conversation.main.ui.starredmessage.StarredMessagesFragment_GeneratedInjector;
import com.app.velvilix.conversation.schedulemessage.view.ScheduledMessagesFragment_GeneratedInjector;

/**
 * One abstract component type carries every fragment-level injector and callback interface listed
 * here, plus the view-model factory entry point and GeneratedComponent. A fragment whose injector or
 * callback interface is not in this list cannot be served by this component, so adding a fragment
 * means adding its interface here. The class body is empty, so each method these interfaces
 * declare stays abstract and a concrete subclass must implement it. All these interfaces meet in
 * one type, so two of them may not declare the same method signature with different return types,
 * and conflicting default methods must be resolved here. Either case stops compilation, so check
 * new interfaces against this list before adding them. Removing an entry breaks every caller that
 * relies on this type implementing that interface.
 */
public abstract class FragmentComponent
    implements ConversationsOverviewFragment_GeneratedInjector,
    SyroLioBottomSheet_GeneratedInjector,
    FragmentGroupsInCommon_GeneratedInjector,
    FragmentDocuments_GeneratedInjector,
    FragmentLinks_GeneratedInjector,
    FragmentMedia_GeneratedInjector,
    FragmentMediaDetails_GeneratedInjector,
    ChannelFragment_GeneratedInjector,
    NewConversationFragment_GeneratedInjector,
    ReportContactDialogFragment_GeneratedInjector,
    ViewOnceAudioFragment_GeneratedInjector, AdminFragment_GeneratedInjector,
    FragmentVelvilixChatBot_GeneratedInjector,
    FragmentPersonaClone_GeneratedInjector, FragmentPersonaGenie_GeneratedInjector,
    EmojiViewFragment_GeneratedInjector, ReactionTabFragment_GeneratedInjector,
    StickerDetailFragment_GeneratedInjector,
    StickerMarketDetails_GeneratedInjector, StickerMarketDialogFragment_GeneratedInjector,
    StickerMarketFragment_GeneratedInjector, MissedCallBottomSheetFragment_GeneratedInjector,
    ReactionDetailsFragment_GeneratedInjector,
    TagParticipantPickerFragment_GeneratedInjector, AllChannelListFragment_GeneratedInjector,
    AllChatListFragment_GeneratedInjector, AllGroupsListFragment_GeneratedInjector,
    AllSingleChatListFragment_GeneratedInjector, StarredMessagesFragment_GeneratedInjector,
    ScheduledMessagesFragment_GeneratedInjector, addmemberinjector.AddMemberToGroupFragment_GeneratedInjector, app.migration.ui.MigrationUpdateListener, com.app.velvilix.ui.apptransfer.migrationUpdate.MigrationUpdateFragment_GeneratedInjector,
    app.transfer.callbacks.QrFragmentBinder, selectconversation.ConversationSelectListener, app.backup.restore.BackupRestoreCallback,
    app.calling.ui.AudioCallFragmentCallback, app.callback2.CallBackListener, nornedex.CreateNorneDexFragmentInjector,
    app.conference4.JoinLinkListener, app.calling.video.VideoCallListener, app.channelinfo.tasks.ChannelInfoCallback, elreza.tasks.ContactListView, app.disappear.DisappearMessageInjector, app.forward.ForwardListCallback, GroupInfoCallback, app.groupmedia.GroupMediaFragmentInjector,
    app.groupmembers.menu.MemberUserCallback, broadcastinfo.BroadcastInfoComponent, groupedit.GroupInfoEditComponent, app.debug.preferences.DebugPreferencesListener, app.groups.admin.ManageAdminPermissionInjector, app.groups.admin.InviteGroupBottomSheetInjector,
    app.groups.admin.ManageGroupPermissionInjector, app.groups.participants.NewAddParticipantsFragment_GeneratedInjector, app.creategroup.CreateGroupInjector, app.contacts.fragment.IndependentContactsFragmentComponent,
    app.faq.WebViewBinder, app.attachment2.GifPreviewFragmentComponent, app.sync.call.GroupCallLogDetailsFragmentComponent,
    app.invite.InviteScreenFragmentComponent, invitelink.InviteByLinkComponent, app.obratro.ObraTroComponent, app.settings.usersettings.UserSettingsComponent,
    app.ui.calllogs.CallLogsFragment_GeneratedInjector, app.calllog.details.CallLogDetailsComponent, app.createchat.listeners.CreateChatItemCallback, app.painter.ProgressDialogListener, app.mediaeditor.MediaEmojiEditorBSFragmentComponent,
    pdf.viewer.PdfDialogFragmentComponent, app.pinlock2.PinLockBinder, app.qrcode.QrCodeFragmentInjector, app.qrcode.GroupQRCodeFragmentInjector, qrcode2.QRCodeScannerCallback, app.ui.countryselect.CountrySelectCallback, editprofile.EditProfileCallback, com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment_GeneratedInjector,
    app.terms.TermsAndConditionFragmentInjector, SearchAllFragmentCallback, app.changenumber.validation.ChangeNumberCallback, app.accountsettings.AccountSettingsFragmentInjector, app.pinlock.PinLockCallback, app.chatsettings.ChatSettingsFragment_GeneratedInjector, app.ui.sheet.FraudWarningFragment_GeneratedInjector, com.app.velvilix.ui.channels.createchannel.CreateChannelFragment_GeneratedInjector, com.app.velvilix.ui.settings.fragment.help.HelpSettingsComponent, com.app.velvilix.ui.settings.fragment.chat.background.ChatBackgroundSettingsFragment_GeneratedInjector, app.migration2.ChatMigrationHistoryInjector,
    settings2.DataAndStorageSettingsFragmentComponent, explore.ExploreSettingsListener, app.ui.comeraai.ExploreAiStarter, app.settings.TranscribeFragmentInjector, app.settings.TextToSpeechInjector, app.settings.aispeakers.SpeakerFragmentHandler,
    app.imagecreator.ImageCreatorAiComponent, app.ui.paragraphwriter.ParagraphWriterCallback, app.explore.SouqDetailsFragmentInjector, app.profile.GenerateOtpCallback, app.feedback.VelvilixFeedbackFragment_GeneratedInjector, app.notification.settings.NotificationSettingsOperationsFragment_GeneratedInjector,
    app.blockedcontacts.BlockedContactsFragmentInjector, settings.CyroVoSettingsFragment_GeneratedInjector, app.lastseen.LastSeenSettingsFragment_GeneratedInjector, app.avatar3.AvatarListBottomSheetFragmentComponent, app.ui.nickname.NickNameFragmentComponent,
    app.status.ui.SetStatusFragmentComponent, app.status.ui.StatusListFragmentComponent, app.settings.webrtc.WebrtcSettingsListener, app.bank.callbacks.BankSelectionBottomSheet_GeneratedInjector, app.bank.callbacks.LinkAccountBottomSheet_GeneratedInjector, ui.listeners.AddBillingAccountInjector,
    ui.listeners.BillOptionSelectionInjector, ui.listeners.BillPaymentSuccessInjector, app.beneficiary.DeleteBeneficiaryBottomSheetComponent,
    app.dialog.ServicesBottomSheetComponent, app.billing.AddNewBillAccountFragmentComponent,
    app.billpayment2.AddNewBillAccountDetailFragmentComponent, dashboard.BlrsDashboardFragmentComponent, app.billpay.intro.IntroScreenCallback, app.bills.flow.GetBillsListener, app.payment.callback.PartialPaymentCallback, app.home.actions.ComingSoonCallback,
    app.home.actions.HomeFragmentCallback, profile.ui.ProfileFragmentComponent, app.qr.ScanAndPayFragmentComponent,
    conversation.CountrySelectionBottomSheetComponent, app.paymentoption.PaymentOptionListener, support.attachment.ContactUsInjector, support.attachment.ReportIssueInjector,
    ui.imagepicker.DialogInjector, upgradepolicy.UpgradeWalletPolicyComponent, com.app.velvilix.ui.channels.subscribers.SubscribersFragment_GeneratedInjector,
    delivery.DeliveryOptionsFragment_GeneratedInjector, remittance.receipt.RemittanceReceiptFragment_GeneratedInjector, privacysettings.PrivacySettingsComponent, delivery.DeliveryOptionsBottomSheet_GeneratedInjector, phoneverification.PhoneNumberVerificationFragment_GeneratedInjector, galleryfolders.GalleryDirectoryComponent, beneficiary.AddNewBeneficiaryFragment_GeneratedInjector, messagedetails.MessageInfoComponent, applock.AppLockSettingsFragmentComponent, remittance.manage.RemittanceManageMoreFragment_GeneratedInjector, exchangerate.ExchangeRateFragment_GeneratedInjector, profiledi.ProfilePhotoComponent, confirmpayment.ConfirmPaymentFragment_GeneratedInjector, profiledi.ProfileSettingsComponent, deleteaccount.DeleteAccountFragmentComponent, lookup.FinderFragment_GeneratedInjector, missedlogs.MissedCallLogsComponent, alllogs.AllCallLogsComponent, feedbackinjection.FeedbackComponentEntryPoint, com.app.velvilix.ui.mediaview.editor.image.ImageEditorFragment_GeneratedInjector, chatbackup.ChatBackUpSettingsFragment_GeneratedInjector, consentinjection.UserConsentFragment_GeneratedInjector, syrolio.SyroLioFragment_GeneratedInjector, lookup.SearchComponent, archivechats.ArchiveChatsFragment_GeneratedInjector, app.checkout.FragmentCallback, beneficiary.BeneficiariesFragment_GeneratedInjector, app.billpayment.confirm.FragmentCallback, contacts.ContactsFragment_GeneratedInjector, adddetails.AddMoreDetailsComponent, wallettypes.WalletTypesComponent, solidcolor.SolidColorFragment_GeneratedInjector, contactcardinjection.ViewContactCardFragment_GeneratedInjector, address.AddAddressComponent, broadcastname.BroadcastNameComponent, cytatra.CytaTraComponent,
    com.app.velvilix.util.dialog.HideChatDialogManager_GeneratedInjector, com.app.velvilix.ui.promotionalpopup.PromotionalPopUpDialogFragment_GeneratedInjector, caption.MediaCaptionComponent, notificationsettings.NotificationsSettingsFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
}
