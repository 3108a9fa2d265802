package app.di;

import androidx.lifecycle.ViewModel;

import app.api.RemoteApi;
import app.applock.settings.AppLockSettingsViewModel;
import app.contacts.loader.ContactsViewModel;
import app.feedback.FeedbackComponentFactory;
import app.notification.settings.NotificationSettingsViewModel;
import app.settings.notifications.NotificationSettingsPresenter;
import background.BackgroundSettingsViewModel;
import chat.background.settings.ChatBackgroundViewModel;
import app.chatsettings.ChatFontSizeViewModel;
import app.chatsettings.ChatSettingsProviderFactory;
import app.transfer.TransferClient;
import app.transfer.TransferServer;
import com.app.velvilix.ui.apptransfer.qr.QrTransferViewModel;
import selectconversation.ConversationListState;
import selectconversation.DispatcherHolder;
import app.conversation.messageitems.MessageItemBuilder;
import app.feedback.FeedbackPresenter;
import app.lastseen.PrivacyViewModel;
import app.profile.image.ProfileSettingsViewModel;
import app.repository.AccountRepository;
import app.pinlock.PinLockViewModel;
import app.repository.MessageRepository;
import app.service.RecordService;
import app.settings.account.AccountSettingsPresenter;
import app.settings.help.HelpSettingsViewModel;
import app.settings.privacy.PrivacySettingsViewModel;
import app.settings.usersettings.UserSettingsPresenter;
import app.status.ui.SetStatusViewModel;
import app.ui.nickname.NickNameViewModel;
import app.usecase.encrypted.EncryptedRequestUseCase;
import app.usecase4.NoParamsCallUseCase;
import app.usecase4.ProfileImageDeleteUseCase;
import app.usecase4.UserFeedbackUseCase;
import app.usecase4.UserLogoutUseCase;
import app.usecase4.UserProfileUseCase;
import chat.ChatApi;
import com.app.velvilix.base.BaseViewModel;
import com.google.common.collect.ImmutableMap;
import settings.SettingsPresenter;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view models of BaseSettingsActivity's sections, built as ViewModelComponentImpl builds the
 * others: over the app component, with the fields their screens read (the settings item builder,
 * the preferences, the dispatchers) set. The account calls (log out, profile, feedback, picture
 * delete) go to the API server through AccountRepository, whose server paths are not in the tree
 * (the profile save posts to a placeholder path, its member's name).
 * ActivityInjectorImpl names these classes among its view-model keys.
 */
public final class SettingsViewModelFactories {
  private SettingsViewModelFactories() {
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Map<String, Provider<ViewModel>> map(AppComponent component) {
    return ImmutableMap.<String, Provider<ViewModel>>builder()
        // MAIN_SETTINGS: the settings list (UserSettingsFragment).
        .put("app.settings.usersettings.UserSettingsPresenter", (Provider) () -> {
          UserSettingsPresenter viewModel = new UserSettingsPresenter();
          viewModel.settingsDataFactory = itemBuilder(component);
          return dispatchers(component, viewModel);
        })
        // PROFILE_SETTINGS: the profile picture (ProfileSettingsFragment).
        .put("app.profile.image.ProfileSettingsViewModel", (Provider) () -> dispatchers(component,
            new ProfileSettingsViewModel(new ProfileImageDeleteUseCase(accounts(component)),
                component.preferenceManager.get(), component.resourceHelper.get())))
        // The profile's name (NickNameFragment) and about (StatusListFragment, SetStatusFragment).
        .put("app.ui.nickname.NickNameViewModel", (Provider) () -> dispatchers(component,
            new NickNameViewModel(new UserProfileUseCase(accounts(component)), component.preferenceManager.get())))
        .put("app.status.ui.SetStatusViewModel", (Provider) () -> dispatchers(component,
            new SetStatusViewModel(new UserProfileUseCase(accounts(component)),
                new app.status2.AccountRepository(component.retrofit.get().create(ChatApi.class),
                    component.database.get().profileStatusDao()),
                component.preferenceManager.get())))
        // HELP_SETTINGS and its feedback page.
        .put("app.settings.help.HelpSettingsViewModel", (Provider) () -> {
          HelpSettingsViewModel viewModel = new HelpSettingsViewModel();
          viewModel.settingsDataFactory = itemBuilder(component);
          return dispatchers(component, viewModel);
        })
        .put("app.feedback.FeedbackPresenter", (Provider) () ->
            new FeedbackPresenter(new UserFeedbackUseCase(accounts(component))))
        // CHAT_SETTINGS.
        .put("app.chatsettings.ChatFontSizeViewModel", (Provider) () -> {
          ChatFontSizeViewModel viewModel = new ChatFontSizeViewModel(component.chatFontSizeManager.get());
          viewModel.settingsDataFactory = itemBuilder(component);
          return dispatchers(component, viewModel);
        })
        // The chat section's background screen (ChatBackgroundSettingsFragment) and its solid colours (SolidColorFragment).
        .put("chat.background.settings.ChatBackgroundViewModel", (Provider) () -> {
          ChatBackgroundViewModel viewModel = FeedbackComponentFactory.createRepository();
          viewModel.settingsDataFactory = itemBuilder(component);
          return dispatchers(component, viewModel);
        })
        .put("background.BackgroundSettingsViewModel", (Provider) () -> {
          BackgroundSettingsViewModel viewModel = new BackgroundSettingsViewModel();
          viewModel.settingsDataFactory = itemBuilder(component);
          viewModel.preferenceManager = component.preferenceManager.get();
          return dispatchers(component, viewModel);
        })
        // The notifications section (NotificationsSettingsFragment) and a category's tone and vibration
        // (NotificationSettingsOperationsFragment).
        .put("app.settings.notifications.NotificationSettingsPresenter", (Provider) () -> {
          NotificationSettingsPresenter viewModel = new NotificationSettingsPresenter();
          viewModel.settingsDataFactory = itemBuilder(component);
          return dispatchers(component, viewModel);
        })
        .put("app.notification.settings.NotificationSettingsViewModel", (Provider) () -> {
          NotificationSettingsViewModel viewModel = new NotificationSettingsViewModel();
          viewModel.settingsDataFactory = itemBuilder(component);
          return dispatchers(component, viewModel);
        })
        // The account section (log out).
        .put("app.settings.account.AccountSettingsPresenter", (Provider) () -> {
          AccountRepository accounts = accounts(component);
          AccountSettingsPresenter viewModel = new AccountSettingsPresenter(new UserLogoutUseCase(accounts),
              new NoParamsCallUseCase(accounts));
          viewModel.settingsDataFactory = itemBuilder(component);
          viewModel.preferenceManager = component.preferenceManager.get();
          return dispatchers(component, viewModel);
        })
        // The privacy section and its last seen screen.
        .put("app.settings.privacy.PrivacySettingsViewModel", (Provider) () -> {
          PrivacySettingsViewModel viewModel = new PrivacySettingsViewModel(component.resourceHelper.get());
          viewModel.settingsDataFactory = itemBuilder(component);
          viewModel.preferenceManager = component.preferenceManager.get();
          return dispatchers(component, viewModel);
        })
        .put("app.lastseen.PrivacyViewModel", (Provider) () -> {
          PrivacyViewModel viewModel = new PrivacyViewModel();
          viewModel.settingsDataFactory = itemBuilder(component);
          viewModel.userSettings = component.preferenceManager.get();
          return dispatchers(component, viewModel);
        })
        // The privacy section's blocked contacts (BlockedContactsFragment).
        .put("app.contacts.loader.ContactsViewModel", (Provider) () -> dispatchers(component, new ContactsViewModel()))
        // The app transfer's QR screen (AppTransferQRFragment) and migration screen (MigrationUpdateFragment), over
        // one transfer server.
        .put("com.app.velvilix.ui.apptransfer.qr.QrTransferViewModel", (Provider) () -> new QrTransferViewModel(
            component.gson.get(), component.aesgcmEncryption.get(), component.preferenceManager.get(), transferServer(component)))
        // The app transfer's chats' picker (SelectConversationFragment).
        .put("selectconversation.ConversationListState", (Provider) () -> new ConversationListState(
            component.ioDispatcher.get(), new DispatcherHolder(component.computationDispatcher.get())))
        .put("app.chatsettings.ChatSocketViewModel", (Provider) () -> dispatchers(component, ChatSettingsProviderFactory.create(
            new TransferClient(component.aesgcmEncryption.get(), component.preferenceManager.get()), transferServer(component))))
        // The privacy section's locked chats screen (CyroVoSettingsFragment).
        .put("settings.SettingsPresenter", (Provider) () -> {
          SettingsPresenter viewModel = new SettingsPresenter();
          viewModel.settingsDataFactory = itemBuilder(component);
          return dispatchers(component, viewModel);
        })
        // The privacy section's app lock screen (AppLockSettingsFragment) and its PIN set-up (PinLockFragment),
        // whose PIN goes to the API server encrypted (RecordService.sendEncrypted).
        .put("app.applock.settings.AppLockSettingsViewModel", (Provider) () -> {
          AppLockSettingsViewModel viewModel = new AppLockSettingsViewModel();
          viewModel.settingsDataFactory = itemBuilder(component);
          viewModel.preferenceManager = component.preferenceManager.get();
          return dispatchers(component, viewModel);
        })
        .put("app.pinlock.PinLockViewModel", (Provider) () -> {
          PinLockViewModel viewModel = new PinLockViewModel(new EncryptedRequestUseCase(new RemoteApi(
              component.retrofit.get().create(RecordService.class), component.gson.get())), component.aesgcmEncryption.get());
          viewModel.preferenceManager = component.preferenceManager.get();
          viewModel.gson = component.gson.get();
          return dispatchers(component, viewModel);
        })
        .build();
  }

  private static TransferServer transferServer;

  /** The app transfer's server, one for the QR screen that starts it and the migration screen that watches it. */
  private static synchronized TransferServer transferServer(AppComponent component) {
    if (transferServer == null) {
      transferServer = new TransferServer(component.aesgcmEncryption.get());
    }
    return transferServer;
  }

  /** The account endpoints (those of AccountRepository's members that carry no HTTP annotation Retrofit refuses). */
  private static AccountRepository accounts(AppComponent component) {
    return component.retrofit.get().create(AccountRepository.class);
  }

  /** The settings rows' builder over the app's preferences; it reads nothing of the message store. */
  private static MessageItemBuilder itemBuilder(AppComponent component) {
    return new MessageItemBuilder(component.context(), component.preferenceManager.get(), new MessageRepository() {
    });
  }

  private static <T extends BaseViewModel<?>> T dispatchers(AppComponent component, T viewModel) {
    viewModel.ioDispatcher = component.ioDispatcher.get();
    viewModel.mainDispatcher = component.mainDispatcher.get();
    viewModel.defaultDispatcher = component.ioDispatcher.get();
    return viewModel;
  }
}
