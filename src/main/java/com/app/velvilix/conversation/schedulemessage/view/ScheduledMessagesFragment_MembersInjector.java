/*
 * Fills the injected fields of a ScheduledMessagesFragment from sixteen providers. injectMembers
 * hands seven values to the static setters of three other members injectors, and writes
 * dialogManager, preferenceManager and shareUtil directly. The fragment's remaining fields are set
 * through the static methods defined below. Two of those fields, linksUtils and
 * recordingMergeManager, receive Lazy wrappers rather than objects, so their providers run only
 * when the fragment first asks for them.
 */
package com.app.velvilix.conversation.schedulemessage.view;

import dagger.MembersInjector;

import app.keyboard.KeyboardHeightPopup;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository;
import com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ConversationActiveCommonFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ConversationCommonOperationExtendedFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.widget.EditMessageDelegate;
import com.app.velvilix.conversation.main.ui.conversation.widget.MediaAttachmentDelegate;
import com.app.velvilix.conversation.main.ui.util.ShareUtil;
import com.app.velvilix.conversation.main.utils.LinksUtils;
import com.app.velvilix.conversation.schedulemessage.utils.DateTimePickerManager;

import javax.inject.Provider;

import dagger.Lazy;

import dagger.internal.DoubleCheck;

import app.media.mp4.RecordingMergeManager;

import app.call.bridge.ChatUtils;
import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import app.download.AutoDownloadPolicy;

import app.call.SecureSettings;

public final class ScheduledMessagesFragment_MembersInjector implements MembersInjector<ScheduledMessagesFragment> {
  private final Provider<StringResolver> resourceHelperProvider;

  /**
   * The three dispatcher providers share the CoroutineDispatcher type, so only their constructor
   * position tells them apart. Passing them in the wrong order still compiles but wires the wrong
   * dispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * The SecureSettings this supplies is stored in the fragment's preferenceManager field.
   */
  private final Provider<SecureSettings> preferenceManagerProvider;

  private final Provider<ShareUtil> shareUtilProvider;

  private final Provider<EditMessageDelegate> editMessageDelegateProvider;

  /**
   * The AutoDownloadPolicy this supplies goes to injectMediaAutoDownloadHelper.
   */
  private final Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider;

  private final Provider<EditMessageIdRepository> editMessageIdRepositoryProvider;

  /**
   * The KeyboardHeightPopup this supplies goes to injectKeyboardHeightCallback.
   */
  private final Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider;

  private final Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider;

  private final Provider<DateTimePickerManager> dateTimePickerManagerProvider;

  /**
   * injectMembers wraps this provider in DoubleCheck.lazy instead of calling it directly.
   */
  private final Provider<LinksUtils> linksUtilsProvider;

  private final Provider<ChatUtils> chatUtilsProvider;

  /**
   * Like linksUtilsProvider, this provider is wrapped lazily rather than called during injection.
   */
  private final Provider<RecordingMergeManager> recordingMergeManagerProvider;

  /**
   * The constructor only stores the providers. None of them is called until injectMembers runs.
   */
  public ScheduledMessagesFragment_MembersInjector(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider,
      Provider<ShareUtil> shareUtilProvider,
      Provider<EditMessageDelegate> editMessageDelegateProvider,
      Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider,
      Provider<EditMessageIdRepository> editMessageIdRepositoryProvider,
      Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider,
      Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider,
      Provider<DateTimePickerManager> dateTimePickerManagerProvider,
      Provider<LinksUtils> linksUtilsProvider, Provider<ChatUtils> chatUtilsProvider,
      Provider<RecordingMergeManager> recordingMergeManagerProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.shareUtilProvider = shareUtilProvider;
    this.editMessageDelegateProvider = editMessageDelegateProvider;
    this.mediaAutoDownloadHelperProvider = mediaAutoDownloadHelperProvider;
    this.editMessageIdRepositoryProvider = editMessageIdRepositoryProvider;
    this.keyboardHeightCallbackProvider = keyboardHeightCallbackProvider;
    this.mediaAttachmentDelegateProvider = mediaAttachmentDelegateProvider;
    this.dateTimePickerManagerProvider = dateTimePickerManagerProvider;
    this.linksUtilsProvider = linksUtilsProvider;
    this.chatUtilsProvider = chatUtilsProvider;
    this.recordingMergeManagerProvider = recordingMergeManagerProvider;
  }

  /**
   * Takes the providers in the same order as the constructor. Swapping two providers of the same
   * type, such as the dispatchers, would go unnoticed at compile time.
   */
  public static MembersInjector<ScheduledMessagesFragment> create(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<EditMessageDelegate> editMessageDelegateProvider,
      Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider,
      Provider<EditMessageIdRepository> editMessageIdRepositoryProvider,
      Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider,
      Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider,
      Provider<DateTimePickerManager> dateTimePickerManagerProvider,
      Provider<LinksUtils> linksUtilsProvider, Provider<ChatUtils> chatUtilsProvider,
      Provider<RecordingMergeManager> recordingMergeManagerProvider) {
    return new ScheduledMessagesFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, dialogManagerProvider, preferenceManagerProvider, shareUtilProvider, editMessageDelegateProvider, mediaAutoDownloadHelperProvider, editMessageIdRepositoryProvider, keyboardHeightCallbackProvider, mediaAttachmentDelegateProvider, dateTimePickerManagerProvider, linksUtilsProvider, chatUtilsProvider, recordingMergeManagerProvider);
  }

  /**
   * Each call asks every non-lazy provider for a value. If a binding is unscoped, injecting the
   * fragment again hands it fresh objects.
   */
  @Override
  public void injectMembers(ScheduledMessagesFragment instance) {
    // The three dispatchers are assigned in default, io, main order, matching their constructor
    // positions.
    XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    // These three fields are assigned directly, so each must be visible from this package.
    instance.dialogManager = dialogManagerProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
    instance.shareUtil = shareUtilProvider.get();
    // The edit-message and auto-download values are passed to another injector's static setters
    // instead of being assigned here.
    ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, editMessageDelegateProvider.get());
    ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(instance, mediaAutoDownloadHelperProvider.get());
    ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(instance, editMessageIdRepositoryProvider.get());
    ConversationActiveCommonFragment_MembersInjector.injectKeyboardHeightCallback(instance, keyboardHeightCallbackProvider.get());
    // Each setter called from here is a public static method of this class, declared below.
    injectMediaAttachmentDelegate(instance, mediaAttachmentDelegateProvider.get());
    injectDateTimePickerManager(instance, dateTimePickerManagerProvider.get());
    // DoubleCheck.lazy makes the first Lazy.get() call the provider. Later get() calls return that
    // same LinksUtils object.
    injectLinksUtils(instance, DoubleCheck.lazy(linksUtilsProvider));
    injectChatUtils(instance, chatUtilsProvider.get());
    // Recording merges use the same lazy wrapping, so RecordingMergeManager is created on its
    // first get(), not during injection.
    injectRecordingMergeManager(instance, DoubleCheck.lazy(recordingMergeManagerProvider));
  }

  /**
   * Public static setters let other code write a single field without building this injector. The
   * fields themselves must not be private.
   */
  public static void injectMediaAttachmentDelegate(ScheduledMessagesFragment instance,
      MediaAttachmentDelegate mediaAttachmentDelegate) {
    instance.mediaAttachmentDelegate = mediaAttachmentDelegate;
  }

  public static void injectDateTimePickerManager(ScheduledMessagesFragment instance,
      DateTimePickerManager dateTimePickerManager) {
    instance.dateTimePickerManager = dateTimePickerManager;
  }

  /**
   * The Lazy itself is stored, so the fragment must call get() on it to obtain LinksUtils.
   */
  public static void injectLinksUtils(ScheduledMessagesFragment instance,
      Lazy<LinksUtils> linksUtils) {
    instance.linksUtils = linksUtils;
  }

  /**
   * ChatUtils is stored as given, with no null check.
   */
  public static void injectChatUtils(ScheduledMessagesFragment instance, ChatUtils chatUtils) {
    instance.chatUtils = chatUtils;
  }

  /**
   * Like linksUtils, the fragment receives a Lazy and obtains RecordingMergeManager on its first
   * get().
   */
  public static void injectRecordingMergeManager(ScheduledMessagesFragment instance,
      Lazy<RecordingMergeManager> recordingMergeManager) {
    instance.recordingMergeManager = recordingMergeManager;
  }
}
