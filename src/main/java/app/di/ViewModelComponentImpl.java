package app.di;

import com.app.velvilix.conversation.main.ui.conversation.NewConversationViewModel_Factory;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragmentViewModel_Factory;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.repository.EmojiRepositoryImpl;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel_Factory;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepositoryImpl;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.StickerRepositoryViewToSourceImpl;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetAllFavoriteStickersUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetAttachmentToForwardUseCase;
import app.stickers.StickerPackApi;
import remote.DelegatingSource;
import usecase.FetchRangeUseCase;
import usecase.SetDefaultUseCase;
import usecase.StickerPackUseCase;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import api.AccountApi;
import api.AuthApi;
import api.SessionApi;
import app.chat.admin.DefaultAdminStatusViewModel;
import app.conference.service.ConferenceService;
import app.conference.service.TransactionsApi;
import app.crypto2.AesGcmEncryption;
import app.profile.update.ProfileUpdateHandler;
import app.db.holders.ChatDatabaseRef;
import app.otp.PinOtpViewModel;
import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberViewModel;
import datasource.VerifyChangeNumberOtpUseCase;
import app.kyc.flow.KycViewModel;
import datasource.DetailRequestSource;
import datasource.ListRequestSource;
import datasource.UpdateRequestSource;
import requests.handlers.ChatRequestHandler;
import requests.handlers.ContactRequestHandler;
import requests.handlers.EmptyRequestHandler;
import requests.handlers.StubRequestHandler;
import datasource.UploadRequestSource;
import api.UserApi;
import api.AvatarApi;
import datasource.AvatarUploadSource;
import datasource.ResetSource;
import profile.ProfileViewModel;
import app.session2.SessionExpiryHandler;
import usecase.DeleteAccountUseCase;
import usecase.GetDeleteAccountReasonsUseCase;
import app.fcm.FcmTokenSender;
import app.home.HomeViewModel;
import app.network.usecase.RequestUseCase;
import app.sdk.SdkConfigHolder;
import app.messages.feed.EncryptedMessageSource;
import datasource.ClearSessionSource;
import datasource.RefreshSource;
import payment.usecase.StringVoidUseCaseB;
import payment.wrapper.Holder;
import retrofit2.Retrofit;
import sdkdata.SdkRepository;
import user.api2.InviteApi;
import wallet.shortcuts.ShortcutsModel;
import app.chat.admin.GroupMembersViewModel;
import app.muc.MucLoginPresenter;
import app.presence.RosterAddAdapter;
import app.otp2.OtpGenerateUseCase;
import app.transfer.TransferClient;
import com.app.velvilix.conversation.main.ui.fragments.cache.ConversationCacheManager_Factory;
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationsOverviewViewModel_Factory;
import com.app.velvilix.conversation.main.ui.fragments.usecase.CacheConversationIdUseCase_Factory;
import com.app.velvilix.conversation.main.ui.fragments.usecase.RemoveConversationIdUseCase_Factory;
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.AllConversationsViewModel_Factory;
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.ChannelConversationsViewModel_Factory;
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.GroupConversationsViewModel_Factory;
import com.app.velvilix.conversation.main.ui.fragments.viewmodel.OneToOneConversationsViewModel_Factory;
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;
import otp.OtpApiClient;
import xmpp.PresenceApi;
import xmpp.PresenceRepository;

import settings2.SettingsViewModel_Factory;

import android.app.Application;
import app.channelinfo.tasks.ChannelInfoProviderFactory;
import app.channelinfo.tasks.ChannelInfoViewModel;
import app.contacts2.ContactListLoader;
import app.groups.participants.ConferenceMembersViewModel;
import app.holder.SourceWrapper;
import app.upload.ImageFetchUseCase;
import channelcreation.ChannelCreationViewModel;
import app.creategroup.GroupPictureViewModel;
import app.attachment2.AttachmentPresenter;
import source.Source;
import app.chat2.ChatSessionFactory;
import app.data.DataSourceHolder;
import app.linkdevice.LinkDeviceLogoutUseCase;
import app.obratro.ObraTroPresenter_Factory;
import app.calling.screen.CallScreenPresenter;
import app.conference3.ConferenceLinkUseCase;
import app.conversation.messageitems.MessageItemBuilder;
import app.gradle2.GradleWrapperConfig;
import app.repository.MessageRepository;
import nornedex.CreateLinkViewModel;
import app.report.repository.Repository;
import app.report.usecase.ConversationReportUseCase;
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GenerateStickerDetailUseCase;
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel;
import app.report.repository.ReportApiService;
import app.report.usecase.JidUseCase;
import app.usecase5.ChannelUseCase;
import app.wrapper.ChannelApiHolder;
import com.app.velvilix.conversation.main.services.xmpp.XmppPacketRequestManager_Factory;
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel_Factory;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepositoryImpl_Factory;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.VelvilixAIViewModel_Factory;
import com.app.velvilix.ui.mediaview.editor.MediaEditorViewModel;
import device.RemoveLinkedDeviceApi;
import network.channels.ChannelApi;
import ad.RemittanceViewModel;
import app.beneficiary2.BeneficiaryViewModel2;
import app.billing.BillersRepository;
import app.delegate.DelegateHolder;
import billing.BillCountsQuery;
import billing.BillHistoryQuery;
import billing.BillPaymentAccountOptionsUseCase;
import billing.BillPaymentQuery;
import billing.BillPaymentUseCase;
import billing.BillRequestQuery;
import billing.BillStatusQuery;
import billing.CountryBillQuery;
import billing.DeleteBillPaymentUseCase;
import billing.StartBillPaymentUseCase;
import app.wallet.viewmodel.WalletTypesViewModel;
import app.network.usecase.ResponseBodyUseCase;
import app.network.usecase.TransactionUseCase;
import transaction.TransactionSyncViewModel;
import transactiondetail.TransactionDetailViewModel;
import app.wallet.upgrade.WalletUpgradeViewModel;
import payment.usecase.StringVoidUseCaseC;
import payment.usecase.StringInputVoidUseCase;
import payment.usecase.StringInputParamsUseCase;
import app.payments.api.PaymentApi;
import app.payment.request.ReloadDataHandler;
import app.payment.request.CancelRequestHandler;
import app.payment.request.UpdateNoteHandler;
import app.tasks.TaskResultHolder;
import app.tasks.TaskCompletionListener;
import app.lean.flow.LeanManager;
import app.payment.manage.FundingViewModel;
import app.payment.request.ClearSessionHandler;
import app.payment.request.RefreshTokenHandler;
import app.payment.request.SubmitFormHandler;
import app.request.NoParamUseCase;
import app.request.WalletRequestUseCase;
import app.model.ResultHolder;
import result.ResultData;
import app.delivery.CreateRemittanceUseCase;
import app.delivery.DeleteBeneficiariesUseCase;
import app.delivery.GetBeneficiaryUseCase;
import app.delivery.GetDeliveryOptionsUseCase;
import app.delivery.GetItemsUseCase;
import app.delivery.GetRemittanceDetailsUseCase;
import app.delivery.ReloadRemittancesUseCase;
import app.gradle.GradleSetup;
import app.search2.SearchViewModel;
import app.usecase5.PagedSearchUseCase;
import app.wrapper.ChannelSearchApiHolder;
import network.channels.ChannelSearchApi;
import root.GradleRoot;
import searchfactory.SearchDataFactory;
import searchrepo.SearchRepository;
import broadcastinfo.BroadcastInfoViewModel;
import api.ProfileApi;
import app.changenumber.ChangeNumberOtpResendUseCase;
import app.changenumber.ChangeNumberVerifyOtpUseCase;
import app.chat.backup.BackupSettingsHolder;
import app.chat.backup.BackupViewModel;
import app.usecase.otp.ResendOtpUseCase;
import com.app.velvilix.R;
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationViewModel;
import editprofile.EditProfilePresenter;
import app.profile.image.ProfileSettingsViewModel;
import app.usecase4.ProfileImageDeleteUseCase;
import app.usecase4.NoParamsFetchUseCase;
import account.delete.DeleteAccountPresenter;
import user.profile.ProfileRegisterUseCase;
import verify.VerifyOtpUseCase;
import app.changenumber.ChangeNumberRequestUseCase;
import app.changenumber.validation.ChangeNumberProviderFactory;
import app.changenumber.validation.NumberFillupViewModel;
import app.countries.CountryAssetSource;
import app.countries.CountryLoadUseCase;
import app.ui.countryselect.CountrySelectViewModel;
import app.auth.KycStatusUseCase;
import app.auth.PinAttemptUseCase;
import app.paypassword.flow.PinViewModel;
import app.pinlock2.PinLockViewModel;
import app.security.PinVerifyUseCase;
import datasource.ConfirmRequestSource;
import datasource.ExtraRequestSource;
import datasource.PinRepository;
import datasource.SessionUsageRequestSource;
import datasource.CancelRequestSource;
import datasource.SubmitRequestSource;
import kyc.invite.RequestInviteUseCase;
import kyc.invite.ResendInviteUseCase;
import service.ApiService;
import com.app.velvilix.conversation.main.ui.contactdetails.media.MediaViewModel_Factory;
import app.calling.jitsi.JitsiCallStateHandler;
import com.app.velvilix.base.BaseViewModel;
import app.calls.MissedCallMessageProvider;
import app.contacts.ui.ContactsBaseFragment;
import app.status2.AccountRepository;
import app.ui.calllogs.CallLogsViewModel;
import chat.ChatApi;
import explore.ExplorePresenter;
import explore.services.GetExploreCategoriesUseCase;
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel_Factory;
import app.channel.ChannelUnsubscribeAdapter;
import app.channel.GroupJoinAdapter;
import app.qrcode.GroupQrPresenter;
import app.qrcode.api.QrCodeApi;
import app.qrscan.DecodeQrCodeUseCase;
import app.qrscan.ScanQrCodeUseCase;
import app.wrapper.ObjectWrapper;
import app.ui.handlers2.ChannelMembersPresenter;
import app.usecase5.ChannelDetailUseCase;
import groupinfo.edit.presenter.GroupInfoEditPresenter;
import invitelink.InviteLinkPresenter;
import app.group.settings.GroupSettingsPresenter;
import com.app.velvilix.ui.qrcode.qrcodemain.QrCodePresenter;
import qrcode.QrCodeRepository;
import app.call.bridge.HuaweiPushViewModel;
import app.notification.sync.NotificationRepository;
import app.notification2.NotificationListLoader;
import app.notification2.NotificationRemoteDataSource;
import notificationapi.NotificationService;
import notifications.NotificationApi;
import qrcode2.QrCodeScanPresenter;
import usecase.QrCodeGetUseCase;
import usecase.QrCodeResetUseCase;

/**
 * The view-model component of one view model, built by LifecycleComponentHolder over the app
 * component and the activity-retained module, with the view model's saved-state handle and
 * lifecycle. Its view-model map is keyed by class name, like ActivityInjectorImpl's
 * getViewModelKeys(): only a view model whose class is in that key set is created here; any other
 * is built by HiltViewModelFactory's default factory.
 */
public final class ViewModelComponentImpl extends BaseComponent implements ViewModelComponent {
  public final AppComponent component;

  public final ActivityModule dependencies;

  public final SavedStateHandle savedStateHandle;

  public final ViewModelLifecycle viewModelLifecycle;

  public final Provider<PhoneNumberPresenter> phoneNumberPresenterProvider;

  public final Provider<MucLoginPresenter> mucLoginPresenterProvider;

  public ViewModelComponentImpl(AppComponent component, ActivityModule dependencies,
      SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
    this.component = component;
    this.dependencies = dependencies;
    this.savedStateHandle = savedStateHandle;
    this.viewModelLifecycle = viewModelLifecycle;
    this.phoneNumberPresenterProvider = new SwitchingProvider<>(component, 0);
    this.mucLoginPresenterProvider = new SwitchingProvider<>(component, 1);
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builder().putAll(ImmutableMap.<String, Provider<ViewModel>>of(
        "com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter", (Provider) phoneNumberPresenterProvider,
        "app.muc.MucLoginPresenter", (Provider) mucLoginPresenterProvider,
        "settings2.SettingsViewModel", (Provider) SettingsViewModel_Factory.create(component.ioDispatcher,
            component.mainDispatcher, component.ioDispatcher, component.preferenceManager),
        // The chats screen (MainActivity's first screen): the pager's shared view model and its four tabs'.
        "com.app.velvilix.conversation.main.ui.fragments.common.ConversationsOverviewViewModel",
        (Provider) ConversationsOverviewViewModel_Factory.create(ConversationCacheManager_Factory.create(component.preferenceManager),
            component.unReadConversationHelper,
            RemoveConversationIdUseCase_Factory.create(ConversationCacheManager_Factory.create(component.preferenceManager)),
            CacheConversationIdUseCase_Factory.create(ConversationCacheManager_Factory.create(component.preferenceManager)),
            component.computationDispatcher, component.ioDispatcher, component.mainDispatcher),
        "com.app.velvilix.conversation.main.ui.fragments.viewmodel.AllConversationsViewModel", (Provider) AllConversationsViewModel_Factory.create(component.ioDispatcher),
        "com.app.velvilix.conversation.main.ui.fragments.viewmodel.OneToOneConversationsViewModel", (Provider) OneToOneConversationsViewModel_Factory.create(component.ioDispatcher),
        "com.app.velvilix.conversation.main.ui.fragments.viewmodel.GroupConversationsViewModel", (Provider) GroupConversationsViewModel_Factory.create(component.ioDispatcher),
        "com.app.velvilix.conversation.main.ui.fragments.viewmodel.ChannelConversationsViewModel", (Provider) ChannelConversationsViewModel_Factory.create(component.ioDispatcher),
        // The group info screen's members and admin check (shared with the chat screens).
        "app.chat.admin.GroupMembersViewModel", (Provider) new SwitchingProvider<>(component, 3),
        "app.chat.admin.DefaultAdminStatusViewModel", (Provider) new SwitchingProvider<>(component, 4)))
        // The wallet home (HomeActivity and its HomeFragment).
        .put("app.home.HomeViewModel", (Provider) new SwitchingProvider<>(component, 5))
        // The wallet home's pay-code sheets (IbanSheet).
        .put("app.messages.feed.EncryptedMessageSource", (Provider) new SwitchingProvider<>(component, 6))
        // The linked devices list (IndependentActivity's devicesListFragment / linkDeviceFragment).
        .put("app.obratro.ObraTroPresenter", (Provider) ObraTroPresenter_Factory.create(
            () -> new LinkDeviceLogoutUseCase(new DataSourceHolder(component.retrofit.get().create(RemoveLinkedDeviceApi.class))),
            XmppPacketRequestManager_Factory.create(), component.ioDispatcher, component.ioDispatcher, component.mainDispatcher))
        // The call screen (WebrtcCallActivity and its audio and video call screens).
        .put("app.calling.screen.CallScreenPresenter", (Provider) new SwitchingProvider<>(component, 26))
        // The conference link screen (CreateNorneDexActivity's CreateNorneDexFragment): links from the API server.
        .put("nornedex.CreateLinkViewModel", (Provider) new SwitchingProvider<>(component, 27))
        // A call link's join step (JoinNorneDexBottomSheetFragment): the link's conference from the API server.
        .put("app.conference4.JoinLinkViewModel", (Provider) () -> {
          app.conference4.JoinLinkViewModel viewModel = new app.conference4.JoinLinkViewModel(
              new app.conference3.ConferenceUserJoinInfoUseCase(new app.gradle2.GradleBuildConfig(component.gradleUtil.get(),
                  component.retrofit.get().create(app.conference.api.ConferenceService.class))), component.preferenceManager.get());
          viewModel.ioDispatcher = component.ioDispatcher.get();
          viewModel.mainDispatcher = component.mainDispatcher.get();
          viewModel.defaultDispatcher = component.ioDispatcher.get();
          return viewModel;
        })
        // The chat list's chatbot screen (FragmentVelvilixChatBot) over the chatbot table.
        .put("com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.VelvilixAIViewModel",
            (Provider) VelvilixAIViewModel_Factory.create(VelvilixChatBotDBRepositoryImpl_Factory.create(() -> component.database.get().chatBotDao()),
                component.gradleUtil, component.ioDispatcher, component.ioDispatcher, component.mainDispatcher))
        // The contact and broadcast info screens (NewContactDetailsActivity, BroadcastInfoFragment).
        .put("com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel",
            (Provider) ContactDetailsViewModel_Factory.create(component.pepNodesUseCase,
                () -> new RosterAddAdapter(new PresenceRepository(component.retrofit.get().create(PresenceApi.class))),
                ConversationCacheManager_Factory.create(component.preferenceManager), component.ioDispatcher,
                component.ioDispatcher, component.mainDispatcher, component.resourceHelper))
        // The report dialog's model (ReportContactDialogFragment, opened by the contact details' report row): the
        // report and its screenshot go to the report API.
        .put("com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel", (Provider) () -> {
          Repository reports = new Repository(component.retrofit.get().create(ReportApiService.class));
          com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel viewModel =
              new com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel(
                  new app.report.usecase.ConversationReportUseCase(reports), new app.report.usecase.UploadImageUseCase(reports),
                  new com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GenerateStickerDetailUseCase());
          viewModel.setIoDispatcher(component.ioDispatcher.get());
          viewModel.setMainDispatcher(component.mainDispatcher.get());
          viewModel.setDefaultDispatcher(component.ioDispatcher.get());
          return viewModel;
        })
        // The chat screen's own model (ConversationCommonOperationExtendedFragment): its header's typing member.
        .put("com.app.velvilix.conversation.main.ui.conversation.NewConversationViewModel",
            (Provider) NewConversationViewModel_Factory.create(component.pepNodesUseCase, () -> component.context(),
                component.ioDispatcher, component.ioDispatcher, component.mainDispatcher))
        // The chat screen's emoji panel (EmojiViewFragment): the emoji lists and the recent emojis (the emoji table).
        .put("com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragmentViewModel",
            (Provider) EmojiViewFragmentViewModel_Factory.create(() -> new EmojiRepositoryImpl(component.database.get().emojiDao()),
                component.ioDispatcher, component.ioDispatcher, component.mainDispatcher))
        // The emoji panel's stickers (EmojiViewFragment, StickerFragment, the chat screens): packs and stickers from the API
        // server, kept in the sticker tables.
        .put("com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel",
            (Provider) StickerFragmentViewModel_Factory.create(
                () -> new StickerRepositoryViewToSourceImpl(component.database.get().stickersPackDao()),
                () -> new SetDefaultUseCase(stickerSource()), () -> new StickerPackUseCase(stickerSource()),
                () -> new FetchRangeUseCase(stickerSource()),
                () -> new GetAllFavoriteStickersUseCase(new FavoriteStickerRepositoryImpl(component.database.get().favoriteStickerDao())),
                () -> new GetAttachmentToForwardUseCase(component.context()),
                component.ioDispatcher, component.mainDispatcher, component.ioDispatcher))
        // The starred messages list (StarredMessagesFragment), pages of the starred messages in the database.
        .put("com.app.velvilix.conversation.main.ui.starredmessage.StarredMessageViewModel",
            (Provider) com.app.velvilix.conversation.main.ui.starredmessage.StarredMessageViewModel_Factory.create(
                () -> new com.app.velvilix.conversation.main.ui.starredmessage.StarredMessageRepoImpl(),
                component.ioDispatcher, component.ioDispatcher, component.mainDispatcher))
        // The channel info screen (ChannelInfoFragment).
        .put("app.channelinfo.tasks.ChannelInfoViewModel", (Provider) new SwitchingProvider<>(component, 7))
        // The chat activity's last-seen model (ViewContactCardFragment reads it from the activity).
        .put("app.chat2.ContactLastSeenViewModel", (Provider) new ChatSessionFactory(
            () -> new JidUseCase(new Repository(component.retrofit.get().create(ReportApiService.class))), () -> savedStateHandle))
        // The media editor (MediaEditorActivity).
        .put("com.app.velvilix.ui.mediaview.editor.MediaEditorViewModel",
            (Provider) () -> {
              MediaEditorViewModel viewModel = new MediaEditorViewModel((Application) component.context());
              viewModel.setIoDispatcher(component.ioDispatcher.get());
              viewModel.setMainDispatcher(component.mainDispatcher.get());
              return viewModel;
            })
        // The search screen's results (SearchAllFragment).
        .put("app.search2.SearchViewModel", (Provider) new SwitchingProvider<>(component, 9))
        // The exchange rate screen (ExchangeRateActivity's ExchangeRateFragment and the remittance steps after it).
        .put("ad.RemittanceViewModel", (Provider) new SwitchingProvider<>(component, 10))
        .put("remittance.RemittanceViewModel", (Provider) new SwitchingProvider<>(component, 11))
        // The remittance screens after the quote (ExchangeRateActivity, CPIndependentActivity): the delivery options,
        // the new beneficiary's form, the confirmation, the receipt, the address and additional-details forms and the
        // bank finder.
        .put("app.delivery2.DeliveryOptionsViewModel", (Provider) () -> new app.delivery2.DeliveryOptionsViewModel(
            new app.delivery.SetDeliveryOptionUseCase(remittanceService()), new AesGcmEncryption(component.sdkGradleUtil.get())))
        .put("app.beneficiary2.BeneficiaryViewModel", (Provider) () -> {
          GradleSetup service = remittanceService();
          return new app.beneficiary2.BeneficiaryViewModel(new app.delivery.UpdateBeneficiaryFieldValueUseCase(service),
              new app.delivery.UpdateBeneficiaryFieldsUseCase(service), new app.delivery.ClearDraftRemittancesUseCase(service),
              new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        .put("app.confirmpayment.ConfirmRemittanceViewModel", (Provider) () -> {
          GradleSetup service = remittanceService();
          ConferenceService transactions = new ConferenceService(component.retrofit.get().create(TransactionsApi.class));
          return new app.confirmpayment.ConfirmRemittanceViewModel(new app.delivery.CreatePaymentUseCase(service),
              new app.delivery.ConfirmPaymentUseCase(service), new app.network.usecase.StringRequestUseCase(transactions),
              new app.network.usecase.TransactionRequestUseCase(transactions),
              new app.auth.gate.AuthGate(component.sdkPreferenceManager.get(), component.dialogManager.get(), component.biometricManager.get()),
              new AesGcmEncryption(component.sdkGradleUtil.get()), component.analyticsHelper.get());
        })
        .put("remittance.receipt.RemittanceReceiptViewModel", (Provider) () -> {
          GradleSetup service = remittanceService();
          return new remittance.receipt.RemittanceReceiptViewModel(new app.delivery.GetRemittanceByIdUseCase(service),
              new GetRemittanceDetailsUseCase(service), new app.delivery.GetRawResponseUseCase(service),
              new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        .put("address.sync.AddressRepository", (Provider) () -> {
          GradleSetup service = remittanceService();
          return new address.sync.AddressRepository(new app.delivery.ConfirmRemittanceUseCase(service),
              new app.delivery.GetAllBanksUseCase(service), new app.delivery.ClearDraftRemittancesUseCase(service),
              new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        .put("adddetails.collectors.BeneficiaryFieldsRepository", (Provider) () -> {
          GradleSetup service = remittanceService();
          return new adddetails.collectors.BeneficiaryFieldsRepository(new app.delivery.GetRequestUseCase(service),
              new app.delivery.UpdateBeneficiaryAdditionalFieldsUseCase(service), new app.delivery.GetDeliveryOptionsUseCase2(service),
              new app.delivery.SubmitRemittanceAdditionalFieldsUseCase(service), new app.delivery.ClearDraftRemittancesUseCase(service),
              new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        .put("app.bank.lookup.BankSearchViewModel", (Provider) () -> {
          GradleSetup service = remittanceService();
          return new app.bank.lookup.BankSearchViewModel(new app.delivery.GetBankUseCase(service), new app.delivery.GetStateUseCase(service),
              new app.delivery.GetCityUseCase(service), new app.delivery.GetBranchUseCase(service),
              new app.delivery.GetBankDetailUseCase(service), new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        // The wallet home's Scan QR (ScanAndPayFragment): a scanned code's payment details from the API server.
        .put("app.qr.ScanPayViewModel", (Provider) () -> new app.qr.ScanPayViewModel(new AesGcmEncryption(component.sdkGradleUtil.get()),
            new datasource.QrCodeSource(new SessionApi(component.retrofit.get().create(SessionApi.Service.class)))))
        // The wallet home's My QR > request amount (AmountBottomSheet): a request code for an amount.
        .put("app.linking.QrCodeViewModel", (Provider) () -> new app.linking.QrCodeViewModel(
            new app.network.usecase.SubmitRequestUseCase(new app.network.ApiHolder(component.retrofit.get().create(app.network.ApiHolder.QrPaymentApi.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get()), component.sdkPreferenceManager.get()))
        // CytaTraActivity's Premium bank sheet (BankSelectionBottomSheet) and the Infinite upgrade's form (CytaTraFragment).
        .put("app.bank.callbacks.AccountsViewModel", (Provider) () -> new app.bank.callbacks.AccountsViewModel(
            new app.payment.request.LogoutHandler(new TaskCompletionListener(component.retrofit.get().create(PaymentApi.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        .put("cytatra.WalletMediaViewModel", (Provider) () -> {
          SdkConfigHolder sdk = new SdkConfigHolder(component.retrofit.get().create(SdkRepository.class), component.sdkGradleUtil.get());
          return new cytatra.WalletMediaViewModel(new payment.usecase.MultipartParamsUseCase(sdk), new payment.usecase.StringParamsUseCaseB(sdk),
              new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        // CytaTraActivity's wallet types (WalletTypesFragment) and their upgrade.
        .put("app.wallet.viewmodel.WalletTypesViewModel", (Provider) () -> new WalletTypesViewModel(
            new StringVoidUseCaseC(new SdkConfigHolder(component.retrofit.get().create(SdkRepository.class), component.sdkGradleUtil.get())),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        .put("app.wallet.upgrade.WalletUpgradeViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          SdkConfigHolder sdk = new SdkConfigHolder(retrofit.create(SdkRepository.class), component.sdkGradleUtil.get());
          PaymentApi payments = retrofit.create(PaymentApi.class);
          return new WalletUpgradeViewModel(new StringInputVoidUseCase(sdk), new AesGcmEncryption(component.sdkGradleUtil.get()),
              new ReloadDataHandler(new TaskResultHolder(payments)), new CancelRequestHandler(new TaskCompletionListener(payments)),
              new UpdateNoteHandler(new TaskCompletionListener(payments)), new RequestInviteUseCase(new Holder(retrofit.create(InviteApi.class))),
              new StringInputParamsUseCase(sdk), component.sdkGradleUtil.get(), new LeanManager());
        })
        // BillPaymentActivity's screens: the bills shared by its screens, the bills home's recent payments, a country's
        // billers, a bill account's details.
        .put("app.billpayment.BillPaymentViewModel", (Provider) () -> {
          billpayment.api.DataSource bills = component.retrofit.get().create(billpayment.api.DataSource.class);
          return new app.billpayment.BillPaymentViewModel(new BillPaymentUseCase(bills), new DeleteBillPaymentUseCase(bills),
              new StartBillPaymentUseCase(bills), new BillPaymentAccountOptionsUseCase(bills), new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        .put("app.billpay.intro.TransactionViewModel", (Provider) () -> new app.billpay.intro.TransactionViewModel(
            new RequestUseCase(new ConferenceService(component.retrofit.get().create(TransactionsApi.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        .put("app.billing.BillersRepository", (Provider) () -> {
          DelegateHolder bills = new DelegateHolder(component.retrofit.get().create(billpayment.api.DataSource.class));
          return new BillersRepository(new BillCountsQuery(bills), new CountryBillQuery(bills), new BillHistoryQuery(bills),
              new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        .put("app.billpayment2.BillPaymentViewModel", (Provider) () -> {
          DelegateHolder bills = new DelegateHolder(component.retrofit.get().create(billpayment.api.DataSource.class));
          return new app.billpayment2.BillPaymentViewModel(new BillRequestQuery(bills), new BillPaymentQuery(bills),
              new BillStatusQuery(bills), new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        .put("app.billpayment.confirm.PaymentViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          ConferenceService transactions = new ConferenceService(retrofit.create(TransactionsApi.class));
          return new app.billpayment.confirm.PaymentViewModel(new billing.BillRequestLookup(new DelegateHolder(retrofit.create(billpayment.api.DataSource.class))),
              new app.network.usecase.StringRequestUseCase(transactions), new app.network.usecase.TransactionRequestUseCase(transactions),
              new AesGcmEncryption(component.sdkGradleUtil.get()),
              new app.auth.gate.AuthGate(component.sdkPreferenceManager.get(), component.dialogManager.get(), component.biometricManager.get()));
        })
        // The deposit's amount screen (DepositActivityV2): the balance comes from the API server.
        .put("app.conversation.ui.DepositViewModel", (Provider) () -> new app.conversation.ui.DepositViewModel(
            new StringVoidUseCaseB(new SdkConfigHolder(component.retrofit.get().create(SdkRepository.class), component.sdkGradleUtil.get())),
            component.sdkPreferenceManager.get(), new AesGcmEncryption(component.sdkGradleUtil.get())))
        // The bank accounts (ManagePaymentActivity): their list and removal go to the payment server.
        .put("app.payment.manage.FundingViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          SdkConfigHolder sdk = new SdkConfigHolder(retrofit.create(SdkRepository.class), component.sdkGradleUtil.get());
          PaymentApi payments = retrofit.create(PaymentApi.class);
          ResultHolder results = new ResultHolder(retrofit.create(ResultData.class));
          return new FundingViewModel(new AesGcmEncryption(component.sdkGradleUtil.get()),
              new SubmitFormHandler(new TaskCompletionListener(payments)), new ClearSessionHandler(new TaskCompletionListener(payments)),
              new NoParamUseCase(results), new WalletRequestUseCase(results), new RefreshTokenHandler(new TaskCompletionListener(payments)),
              new ReloadDataHandler(new TaskResultHolder(payments)), new CancelRequestHandler(new TaskCompletionListener(payments)),
              new UpdateNoteHandler(new TaskCompletionListener(payments)), new RequestInviteUseCase(new Holder(retrofit.create(InviteApi.class))),
              new StringInputParamsUseCase(sdk), component.sdkGradleUtil.get(), new LeanManager());
        })
        // The payment screen (VelvilixPaymentActivity): the wallet's fund-in by card or bank on the payment server.
        .put("payment.FundInViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          SdkConfigHolder sdk = new SdkConfigHolder(retrofit.create(SdkRepository.class), component.sdkGradleUtil.get());
          PaymentApi payments = retrofit.create(PaymentApi.class);
          ResultHolder results = new ResultHolder(retrofit.create(ResultData.class));
          return new payment.FundInViewModel(new app.request.RequestUseCase(results), new NoParamUseCase(results),
              new app.request.ConfigRequestUseCase(results), new ClearSessionHandler(new TaskCompletionListener(payments)),
              new app.payment.request.LogoutHandler(new TaskCompletionListener(payments)), new ReloadDataHandler(new TaskResultHolder(payments)),
              new CancelRequestHandler(new TaskCompletionListener(payments)),
              new app.network.usecase.FundInUseCase(new ConferenceService(retrofit.create(TransactionsApi.class))),
              new AesGcmEncryption(component.sdkGradleUtil.get()), new UpdateNoteHandler(new TaskCompletionListener(payments)),
              component.sdkPreferenceManager.get(), new RequestInviteUseCase(new Holder(retrofit.create(InviteApi.class))),
              new StringInputParamsUseCase(sdk), component.sdkGradleUtil.get(), new LeanManager());
        })
        // The bank withdrawal (WithdrawBankAccountsV2Activity): the bank accounts, the withdrawal and its invoice.
        .put("payout.WalletWithdrawViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          PaymentApi payments = retrofit.create(PaymentApi.class);
          ConferenceService transactions = new ConferenceService(retrofit.create(TransactionsApi.class));
          return new payout.WalletWithdrawViewModel(new StringVoidUseCaseB(new SdkConfigHolder(retrofit.create(SdkRepository.class), component.sdkGradleUtil.get())),
              new RefreshTokenHandler(new TaskCompletionListener(payments)), new AesGcmEncryption(component.sdkGradleUtil.get()),
              new app.payment.request.ConfirmRequestHandler(new TaskCompletionListener(payments)), new app.network.usecase.FundInUseCase(transactions),
              new app.payment.request.SyncDataHandler(new TaskCompletionListener(payments)), component.sdkPreferenceManager.get(),
              new ResponseBodyUseCase(transactions),
              new app.auth.gate.AuthGate(component.sdkPreferenceManager.get(), component.dialogManager.get(), component.biometricManager.get()));
        })
        // The bank-linking sheet (LinkAccountBottomSheet): links the chosen accounts on the payment server.
        .put("app.sync.EncryptedSyncRepository", (Provider) () -> new app.sync.EncryptedSyncRepository(
            new app.payment.request.BindCardHandler(new TaskCompletionListener(component.retrofit.get().create(PaymentApi.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        // The remittance's beneficiaries step (BeneficiariesFragment).
        .put("app.beneficiary2.BeneficiaryViewModel2", (Provider) () -> {
          GradleSetup service = new GradleSetup(component.retrofit.get().create(GradleRoot.class), component.sdkGradleUtil.get());
          return new BeneficiaryViewModel2(new GetDeliveryOptionsUseCase(service),
              new GetBeneficiaryUseCase(service), new DeleteBeneficiariesUseCase(service),
              new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        // The wallet transfer (TransferActivity): the receiver step, the confirm step (its route's arguments) and the result.
        .put("app.chat.compose.TransferViewModel", (Provider) () -> new app.chat.compose.TransferViewModel(
            (GeneratedApplication) component.context(),
            new datasource.CardRequestSource(new SessionApi(component.retrofit.get().create(SessionApi.Service.class))),
            new app.network.usecase.LimitedListUseCase(new ConferenceService(component.retrofit.get().create(TransactionsApi.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        .put("fetchcontacts.FetchContactsViewModel", (Provider) () -> new fetchcontacts.FetchContactsViewModel(
            new app.contacts.ContactsSource((GeneratedApplication) component.context())))
        .put("app.ui.InviteViewModel", (Provider) () -> new app.ui.InviteViewModel(component.sdkPreferenceManager.get(),
            new kyc.invite.SendInviteUseCase(new Holder(component.retrofit.get().create(InviteApi.class))), new AesGcmEncryption(component.sdkGradleUtil.get())))
        .put("app.transfer.ui2.TransferWalletViewModel", (Provider) () -> new app.transfer.ui2.TransferWalletViewModel(component.context(),
            new payment.usecase.StringParamsUseCase(new SdkConfigHolder(component.retrofit.get().create(SdkRepository.class), component.sdkGradleUtil.get())),
            component.sdkPreferenceManager.get(), new AesGcmEncryption(component.sdkGradleUtil.get()),
            new app.auth.gate.AuthGate(component.sdkPreferenceManager.get(), component.dialogManager.get(), component.biometricManager.get()),
            savedStateHandle))
        .put("de.TransferStatusViewModel", (Provider) () -> new de.TransferStatusViewModel(savedStateHandle, component.stringResolver.get()))
        // The wallet's transaction history (TransactionListActivity) and a transaction's detail (TransactionDetailActivity).
        .put("transaction.TransactionSyncViewModel", (Provider) () -> new TransactionSyncViewModel(
            new RequestUseCase(new ConferenceService(component.retrofit.get().create(TransactionsApi.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        .put("transactiondetail.TransactionDetailViewModel", (Provider) () -> {
          ConferenceService service = new ConferenceService(component.retrofit.get().create(TransactionsApi.class));
          return new TransactionDetailViewModel(new TransactionUseCase(service), new ResponseBodyUseCase(service),
              new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        // The contact details' media tab (FragmentMedia in NewContactDetailsActivity).
        .put("com.app.velvilix.conversation.main.ui.contactdetails.media.MediaViewModel",
            (Provider) MediaViewModel_Factory.create(component.ioDispatcher, component.ioDispatcher, component.mainDispatcher))
        // The contact details' documents and links tabs (FragmentDocuments, FragmentLinks in NewContactDetailsActivity).
        .put("com.app.velvilix.conversation.main.ui.contactdetails.documents.DocumentsViewModel",
            (Provider) com.app.velvilix.conversation.main.ui.contactdetails.documents.DocumentsViewModel_Factory.create(
                component.ioDispatcher, component.ioDispatcher, component.mainDispatcher))
        .put("com.app.velvilix.conversation.main.ui.contactdetails.links.LinksViewModel",
            (Provider) com.app.velvilix.conversation.main.ui.contactdetails.links.LinksViewModel_Factory.create(
                component.ioDispatcher, component.ioDispatcher, component.mainDispatcher))
        // The chat media viewer (FragmentMediaDetails, shared by the chat and media screens of an activity).
        .put("com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel",
            (Provider) FragmentMediaDetailsViewModel_Factory.create(component.ioDispatcher, component.ioDispatcher,
                component.mainDispatcher, component.xmppServiceDatabaseManager))
        // The broadcast list info screen's starred count (BroadcastInfoFragment).
        .put("broadcastinfo.BroadcastInfoViewModel", (Provider) new SwitchingProvider<>(component, 8))
        // The new group's, broadcast's and conference's participant picker (NewAddParticipantsFragment).
        .put("app.groups.participants.ConferenceMembersViewModel", (Provider) new SwitchingProvider<>(component, 12))
        // The new channel screen's picture upload (CreateChannelFragment), the new group's (CreateGroupFragment).
        .put("channelcreation.ChannelCreationViewModel", (Provider) new SwitchingProvider<>(component, 13))
        .put("app.creategroup.GroupPictureViewModel", (Provider) () -> SettingsViewModelFactories.dispatchers(component,
            new GroupPictureViewModel(new ImageFetchUseCase(new SourceWrapper(component.retrofit.get().create(Source.class))))))
        // The group info's screens: add members (AddMemberToGroupFragment; a channel's members come from its API), the
        // edit screen (GroupInfoEditFragment: the picture's upload and delete), the invite link (InviteByLinkFragment),
        // the group settings (ManageGroupPermissionFragment).
        .put("app.ui.handlers2.ChannelMembersPresenter", (Provider) () -> SettingsViewModelFactories.dispatchers(component,
            new ChannelMembersPresenter(new ChannelDetailUseCase(new ObjectWrapper(component.retrofit.get().create(ChannelApi.class))))))
        .put("groupinfo.edit.presenter.GroupInfoEditPresenter", (Provider) () -> SettingsViewModelFactories.dispatchers(component,
            new GroupInfoEditPresenter(new ImageFetchUseCase(new SourceWrapper(component.retrofit.get().create(Source.class))),
                new ProfileImageDeleteUseCase(SettingsViewModelFactories.accounts(component)), component.preferenceManager.get(),
                component.resourceHelper.get(), SettingsViewModelFactories.itemBuilder(component))))
        .put("app.group.settings.GroupSettingsPresenter", (Provider) () -> {
          GroupSettingsPresenter viewModel = new GroupSettingsPresenter();
          viewModel.settingsDataFactory = SettingsViewModelFactories.itemBuilder(component);
          return SettingsViewModelFactories.dispatchers(component, viewModel);
        })
        // The GIF preview's download (GifPreviewFragment in IndependentActivity).
        .put("app.attachment2.AttachmentPresenter", (Provider) new SwitchingProvider<>(component, 14))
        // The screens of MainActivity's bottom bar: calls (its logs and their all and missed pages), contacts, explore.
        .put("app.ui.calllogs.CallLogsViewModel", (Provider) new SwitchingProvider<>(component, 15))
        .put("app.calling.jitsi.JitsiCallStateHandler", (Provider) new SwitchingProvider<>(component, 16))
        .put("app.calls.MissedCallMessageProvider", (Provider) new SwitchingProvider<>(component, 17))
        .put("app.contacts.ui.ContactsBaseFragment", (Provider) new SwitchingProvider<>(component, 18))
        .put("explore.ExplorePresenter", (Provider) new SwitchingProvider<>(component, 19))
        // Explore's shop details (SouqDetailsFragment): a category's services, a page of them and a search.
        .put("app.explore.SouqDetailsPresenter", (Provider) () -> {
          AccountRepository repository = new AccountRepository(component.retrofit.get().create(ChatApi.class),
              component.database.get().profileStatusDao());
          app.explore.SouqDetailsPresenter viewModel = new app.explore.SouqDetailsPresenter(
              new explore.services.SearchRepository(repository), new explore.services.SearchRequest(repository),
              new explore.services.ExploreRepository(repository));
          viewModel.ioDispatcher = component.ioDispatcher.get();
          viewModel.mainDispatcher = component.mainDispatcher.get();
          viewModel.defaultDispatcher = component.ioDispatcher.get();
          return viewModel;
        })
        // Registration's OTP, backup and profile steps (OtpVerificationFragment, BackupRestoreFragment, EditProfileFragment).
        .put("com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationViewModel", (Provider) new SwitchingProvider<>(component, 20))
        .put("app.chat.backup.BackupViewModel", (Provider) new SwitchingProvider<>(component, 21))
        .put("editprofile.EditProfilePresenter", (Provider) new SwitchingProvider<>(component, 22))
        // Change number's form (ChangeNumberValidationFragment) and the country list it and the phone screens open.
        .put("app.changenumber.validation.NumberFillupViewModel", (Provider) new SwitchingProvider<>(component, 24))
        .put("app.ui.countryselect.CountrySelectViewModel", (Provider) new SwitchingProvider<>(component, 25))
        // The settings sections (BaseSettingsActivity).
        .putAll(SettingsViewModelFactories.map(component))
        // The app lock's PIN pad (MainPinLockFragment in MainLockActivity).
        .put("app.pinlock2.PinLockViewModel", (Provider) () -> {
          PinLockViewModel viewModel = new PinLockViewModel();
          viewModel.preferenceManager = component.preferenceManager.get();
          return viewModel;
        })
        // The wallet's PIN screens, over the API server's (path-less) wallet services: VerifyPinActivity's PIN
        // check, SetupPaymentPasswordActivity's set-up, SecuritySettingActivity's check of the old PIN and
        // AuthorizeNewDeviceActivity's device trust.
        .put("app.auth.PinAttemptUseCase", (Provider) () -> new PinAttemptUseCase(
            new PinRepository(new SessionApi(component.retrofit.get().create(SessionApi.Service.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        .put("app.paypassword.flow.PinViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          SessionApi sessionApi = new SessionApi(retrofit.create(SessionApi.Service.class));
          return new PinViewModel(new SubmitRequestSource(new ProfileApi(retrofit.create(ProfileApi.Service.class))),
              component.sdkPreferenceManager.get(), new SessionUsageRequestSource(sessionApi), new ExtraRequestSource(sessionApi),
              new RequestInviteUseCase(new Holder(retrofit.create(InviteApi.class))),
              new ResendInviteUseCase(new Holder(retrofit.create(ApiService.class))),
              new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        .put("app.security.PinVerifyUseCase", (Provider) () -> new PinVerifyUseCase(
            new PinRepository(new SessionApi(component.retrofit.get().create(SessionApi.Service.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        .put("app.auth.KycStatusUseCase", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          SessionApi sessionApi = new SessionApi(retrofit.create(SessionApi.Service.class));
          return new KycStatusUseCase(new SessionUsageRequestSource(sessionApi),
              new RequestInviteUseCase(new Holder(retrofit.create(InviteApi.class))), new ConfirmRequestSource(sessionApi),
              new AesGcmEncryption(component.sdkGradleUtil.get()), component.sdkPreferenceManager.get());
        })
        // The QR screens: the scanner (QRCodeScannerFragment), the own code (QRCodeFragment) and a group's or
        // channel's invite code (GroupQRCodeFragment).
        .put("qrcode2.QrCodeScanPresenter", (Provider) new SwitchingProvider<>(component, 28))
        .put("com.app.velvilix.ui.qrcode.qrcodemain.QrCodePresenter", (Provider) new SwitchingProvider<>(component, 29))
        .put("app.qrcode.GroupQrPresenter", (Provider) new SwitchingProvider<>(component, 30))
        // The join-link lookups of IndependentActivity and the search screen (GroupLinkFetcher).
        .put("app.call.bridge.HuaweiPushViewModel", (Provider) new SwitchingProvider<>(component, 31))
        // The wallet's notifications list (NotificationListActivity), a page at a time from the API server.
        .put("app.notification.sync.NotificationRepository", (Provider) () -> new NotificationRepository(
            new NotificationApi(new NotificationListLoader(new NotificationRemoteDataSource(
                component.retrofit.get().create(NotificationService.class)))),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        // The delete account screen (DeleteMyAccountFragment).
        .put("account.delete.DeleteAccountPresenter", (Provider) new SwitchingProvider<>(component, 32))
        // The wallet's nickname (EnterNickNameActivity), sent as a profile update.
        .put("app.profile.update.ProfileUpdateHandler", (Provider) () -> new ProfileUpdateHandler(
            new UploadRequestSource(new UserApi(component.retrofit.get().create(UserApi.Service.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get())))
        // The wallet's profile (MyProfileActivity), over the API server's wallet services.
        .put("profile.ProfileViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          ProfileApi profileApi = new ProfileApi(retrofit.create(ProfileApi.Service.class));
          return new ProfileViewModel(new UploadRequestSource(new UserApi(retrofit.create(UserApi.Service.class))),
              new AvatarUploadSource(new AvatarApi(retrofit.create(AvatarApi.Service.class))),
              new ResetSource(new SessionApi(retrofit.create(SessionApi.Service.class))), component.sdkPreferenceManager.get(),
              new AesGcmEncryption(component.sdkGradleUtil.get()), new SessionExpiryHandler(),
              new GetDeleteAccountReasonsUseCase(profileApi), new DeleteAccountUseCase(profileApi));
        })
        // The wallet's profile menu (ProfileFragment, its rows from the stored settings) and its about page
        // (AboutGalteRoActivity).
        .put("profile2.ProfileViewModel", (Provider) () -> {
          profile2.ProfileViewModel viewModel = new profile2.ProfileViewModel(new AesGcmEncryption(component.sdkGradleUtil.get()),
              new ResetSource(new SessionApi(component.retrofit.get().create(SessionApi.Service.class))));
          viewModel.profileDataFactory = new profile2.ProfileDataFactory(component.context(), component.sdkPreferenceManager.get());
          return viewModel;
        })
        // The wallet's OTP screen (EnterOtpActivity), over the API server's user services.
        .put("app.otp.PinOtpViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          ChatDatabaseRef userApi = new ChatDatabaseRef(retrofit.create(user.api.UserApi.class));
          SessionApi sessionApi = new SessionApi(retrofit.create(SessionApi.Service.class));
          return new PinOtpViewModel(new EmptyRequestHandler(), new StubRequestHandler(),
              new SubmitRequestSource(new ProfileApi(retrofit.create(ProfileApi.Service.class))), new ExtraRequestSource(sessionApi),
              new ChatRequestHandler(userApi), new ContactRequestHandler(userApi), new VerifyChangeNumberOtpUseCase(userApi),
              component.sdkPreferenceManager.get(), new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        // The wallet's change of number (UpdatePhoneNumberActivity): its session, face-session save and token.
        .put("com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          SessionApi sessionApi = new SessionApi(retrofit.create(SessionApi.Service.class));
          return new UpdatePhoneNumberViewModel(new SessionUsageRequestSource(sessionApi), new CancelRequestSource(sessionApi),
              new RequestInviteUseCase(new Holder(retrofit.create(InviteApi.class))), new AesGcmEncryption(component.sdkGradleUtil.get()));
        })
        // The wallet's KYC (KycActivity): its session, identity token and the KYC confirmation.
        .put("app.kyc.flow.KycViewModel", (Provider) () -> {
          Retrofit retrofit = component.retrofit.get();
          AccountApi accountApi = new AccountApi(retrofit.create(AccountApi.Service.class));
          return new KycViewModel(new UpdateRequestSource(accountApi), new AesGcmEncryption(component.sdkGradleUtil.get()),
              new SessionUsageRequestSource(new SessionApi(retrofit.create(SessionApi.Service.class))), new ListRequestSource(accountApi),
              new DetailRequestSource(accountApi), new app.cards.ContextHolder((GeneratedApplication) component.context()),
              new RequestInviteUseCase(new Holder(retrofit.create(InviteApi.class))), component.sdkPreferenceManager.get());
        }).build());
  }

  /** The sticker packs' service (StickerPackApi) behind the sticker use cases. */
  private DelegatingSource stickerSource() {
    DelegatingSource source = new DelegatingSource();
    source.delegate = component.retrofit.get().create(StickerPackApi.class);
    return source;
  }

  /** The remittance server's calls (GradleRoot), as the remittance screens' use cases take them. */
  private GradleSetup remittanceService() {
    return new GradleSetup(component.retrofit.get().create(GradleRoot.class), component.sdkGradleUtil.get());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Builds the view model selected by id, its injected fields filled; any other id fails with an
   * AssertionError.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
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
        case 0: {
        // The OTP endpoints are relative to the API server, like the other API interfaces.
        PhoneNumberPresenter presenter = new PhoneNumberPresenter(
            new OtpGenerateUseCase(new OtpApiClient(component.retrofit.get().create(OtpApiClient.OtpApi.class),
                component.gradleUtil.get().getConfig().getBaseUrl())),
            component.aesgcmEncryption.get(), component.loggingUseCase.get(), component.deviceInfoUtil.get());
        presenter.preferenceManager = component.preferenceManager.get();
        presenter.ioDispatcher = component.ioDispatcher.get();
        presenter.mainDispatcher = component.mainDispatcher.get();
        presenter.defaultDispatcher = component.ioDispatcher.get();
        return (T) presenter;
        }

        case 1: {
        MucLoginPresenter presenter = new MucLoginPresenter();
        presenter.preferenceManager = component.preferenceManager.get();
        presenter.keyProvider = DoubleCheck.lazy(new SwitchingProvider<TransferClient>(component, 2));
        return (T) presenter;
        }

        case 2:
        return (T) new TransferClient(component.aesgcmEncryption.get(), component.preferenceManager.get());

        case 3: {
        GroupMembersViewModel viewModel = new GroupMembersViewModel(
            new RosterAddAdapter(new PresenceRepository(component.retrofit.get().create(PresenceApi.class))));
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 4: {
        DefaultAdminStatusViewModel viewModel = new DefaultAdminStatusViewModel();
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 5: {
        // The wallet's services are the API server's (as EnvironmentConfigFactory is built).
        Retrofit retrofit = component.retrofit.get();
        HomeViewModel viewModel = new HomeViewModel(
            new RefreshSource(new AuthApi(retrofit.create(AuthApi.Service.class))),
            new StringVoidUseCaseB(new SdkConfigHolder(retrofit.create(SdkRepository.class), component.sdkGradleUtil.get())),
            new RequestUseCase(new ConferenceService(retrofit.create(TransactionsApi.class))),
            new FcmTokenSender(new Holder(retrofit.create(InviteApi.class))),
            new ShortcutsModel(component.sdkPreferenceManager.get(), (GeneratedApplication) component.context()),
            new AesGcmEncryption(component.sdkGradleUtil.get()),
            component.analyticsHelper.get());
        viewModel.preferenceManager = component.sdkPreferenceManager.get();
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        return (T) viewModel;
        }

        case 6:
        return (T) new EncryptedMessageSource(
            new ClearSessionSource(new SessionApi(component.retrofit.get().create(SessionApi.Service.class))),
            new AesGcmEncryption(component.sdkGradleUtil.get()));

        case 7: {
        ChannelInfoViewModel viewModel = ChannelInfoProviderFactory.provide(
            new ChannelUseCase(new ChannelApiHolder(component.retrofit.get().create(ChannelApi.class))));
        viewModel.preferenceManager = component.preferenceManager.get();
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 8: {
        BroadcastInfoViewModel viewModel = new BroadcastInfoViewModel();
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 9: {
        SearchViewModel viewModel = new SearchViewModel();
        viewModel.contactsRepository = AppComponent.createContactRepository(component);
        viewModel.searchRepo = new SearchRepository();
        viewModel.preferenceManager = component.preferenceManager.get();
        viewModel.searchDataFactory = new SearchDataFactory(component.context());
        viewModel.flowCollector = new PagedSearchUseCase(new ChannelSearchApiHolder(component.retrofit.get().create(ChannelSearchApi.class)));
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 10: {
        GradleSetup service = new GradleSetup(component.retrofit.get().create(GradleRoot.class), component.sdkGradleUtil.get());
        return (T) new RemittanceViewModel(new ReloadRemittancesUseCase(service), new CreateRemittanceUseCase(service),
            new GetItemsUseCase(service), new AesGcmEncryption(component.sdkGradleUtil.get()));
        }

        case 11:
        return (T) new remittance.RemittanceViewModel(new GetRemittanceDetailsUseCase(
            new GradleSetup(component.retrofit.get().create(GradleRoot.class), component.sdkGradleUtil.get())),
            new AesGcmEncryption(component.sdkGradleUtil.get()));

        case 12: {
        ConferenceMembersViewModel viewModel = new ConferenceMembersViewModel(new ContactListLoader());
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 13: {
        ChannelCreationViewModel viewModel = new ChannelCreationViewModel(
            new ImageFetchUseCase(new SourceWrapper(component.retrofit.get().create(Source.class))));
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 14: {
        AttachmentPresenter viewModel = new AttachmentPresenter();
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 28: {
        // The QR code service (its paths are placeholders: the real ones are not in the tree).
        ObjectWrapper repository = new ObjectWrapper(component.retrofit.get().create(QrCodeRepository.class));
        QrCodeScanPresenter viewModel = new QrCodeScanPresenter(new DecodeQrCodeUseCase(repository),
            new ScanQrCodeUseCase(repository), component.aesgcmEncryption.get(), component.gson.get());
        viewModel.preferenceManager = component.preferenceManager.get();
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 29: {
        ObjectWrapper repository = new ObjectWrapper(component.retrofit.get().create(QrCodeRepository.class));
        QrCodePresenter viewModel = new QrCodePresenter(new QrCodeGetUseCase(repository), new QrCodeResetUseCase(repository));
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 30: {
        Holder api = new Holder(component.retrofit.get().create(QrCodeApi.class));
        GroupQrPresenter viewModel = new GroupQrPresenter(new GroupJoinAdapter(api), new ChannelUnsubscribeAdapter(api));
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 31: {
        HuaweiPushViewModel viewModel = new HuaweiPushViewModel(
            new RosterAddAdapter(new PresenceRepository(component.retrofit.get().create(PresenceApi.class))),
            component.huaweiPushManager.get());
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 32: {
        DeleteAccountPresenter viewModel = new DeleteAccountPresenter(
            new NoParamsFetchUseCase(component.retrofit.get().create(app.repository.AccountRepository.class)));
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 15: case 16: case 17: case 18: case 19: {
        BaseViewModel<?> viewModel = id == 15 ? new CallLogsViewModel()
            : id == 16 ? new JitsiCallStateHandler()
            : id == 17 ? new MissedCallMessageProvider()
            : id == 18 ? new ContactsBaseFragment()
            // The explore sections come from the chat service API (AccountRepository's explore calls).
            : new ExplorePresenter(new GetExploreCategoriesUseCase(new AccountRepository(
                component.retrofit.get().create(ChatApi.class), component.database.get().profileStatusDao())));
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 20: {
        // The OTP endpoints are relative to the API server; the verify path is a setting (verify_otp_path).
        OtpApiClient otpApiClient = new OtpApiClient(component.retrofit.get().create(OtpApiClient.OtpApi.class),
            component.gradleUtil.get().getConfig().getBaseUrl());
        app.repository.AccountRepository accountRepository = component.retrofit.get().create(app.repository.AccountRepository.class);
        OtpVerificationViewModel viewModel = new OtpVerificationViewModel(
            new VerifyOtpUseCase(otpApiClient, component.context().getString(R.string.verify_otp_path)),
            new OtpGenerateUseCase(otpApiClient), new ResendOtpUseCase(otpApiClient),
            new ChangeNumberVerifyOtpUseCase(accountRepository, component.context().getString(R.string.change_number_verify_path)), new ChangeNumberOtpResendUseCase(accountRepository),
            component.preferenceManager.get(), component.resourceHelper.get(), component.aesgcmEncryption.get(),
            component.loggingUseCase.get(), component.deviceInfoUtil.get());
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 21: {
        BackupSettingsHolder settings = new BackupSettingsHolder();
        settings.prefs = component.preferenceManager.get();
        BackupViewModel viewModel = new BackupViewModel(settings, component.loggingUseCase.get());
        // The chat backup settings' rows (ChatBackUpSettingsFragment) are built over it.
        viewModel.backupRepository = new MessageItemBuilder(component.context(), component.preferenceManager.get(), new MessageRepository() {});
        viewModel.resourceHelper = component.resourceHelper.get();
        viewModel.gson = component.gson.get();
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 22: {
        // The profile update's path is a setting (update_profile_path).
        EditProfilePresenter viewModel = new EditProfilePresenter(new ProfileRegisterUseCase(
            new Holder(new ProfileApi(component.retrofit.get().create(ProfileApi.Service.class))),
            component.context().getString(R.string.update_profile_path)));
        viewModel.preferenceManager = component.preferenceManager.get();
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }


        case 24: {
        // The change-number request's path is a setting (change_number_path).
        NumberFillupViewModel viewModel = ChangeNumberProviderFactory.provide(
            new ChangeNumberRequestUseCase(component.retrofit.get().create(app.repository.AccountRepository.class),
                component.context().getString(R.string.change_number_path)),
            component.resourceHelper.get());
        viewModel.preferenceManager = component.preferenceManager.get();
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 25: {
        CountrySelectViewModel viewModel = new CountrySelectViewModel(
            new CountryLoadUseCase(new CountryAssetSource(new app.call.ContextHolder((GeneratedApplication) component.context()))));
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        case 26: {
        CallScreenPresenter presenter = new CallScreenPresenter(component.loggingUseCase.get(), component.callEndedCacheProvider.get());
        presenter.preferenceManager = component.preferenceManager.get();
        presenter.deviceInfoUtilClass = component.deviceInfoUtil.get();
        presenter.socketManager = component.sessionManager.get();
        presenter.ioDispatcher = component.ioDispatcher.get();
        presenter.mainDispatcher = component.mainDispatcher.get();
        presenter.defaultDispatcher = component.ioDispatcher.get();
        return (T) presenter;
        }

        case 27: {
        CreateLinkViewModel viewModel = new CreateLinkViewModel(new ConferenceLinkUseCase(new GradleWrapperConfig(component.gradleUtil.get(),
            component.retrofit.get().create(app.conference.api.ConferenceService.class))));
        viewModel.settingsDataFactory = new MessageItemBuilder(component.context(), component.preferenceManager.get(), new MessageRepository() {});
        viewModel.ioDispatcher = component.ioDispatcher.get();
        viewModel.mainDispatcher = component.mainDispatcher.get();
        viewModel.defaultDispatcher = component.ioDispatcher.get();
        return (T) viewModel;
        }

        default: throw new AssertionError(id);
      }
    }
  }
}
