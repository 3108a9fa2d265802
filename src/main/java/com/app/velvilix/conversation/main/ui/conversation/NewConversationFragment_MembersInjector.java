/*
 * Dagger members injector for NewConversationFragment: it holds one provider per dependency and,
 * on injectMembers, pulls a value from each and stores it on the fragment. Fields handled by the
 * XmppFragment, ConversationCommonOperationExtendedFragment and ConversationActiveCommonFragment
 * injectors are set through their static helpers, and the remaining ones through direct assignment
 * or the static inject methods here. Two dependencies are wrapped as dagger.Lazy so they are built
 * only when first used. Every provider must be non-null, because injectMembers calls each one.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import app.call.SecureSettings;
import app.call.bridge.ChatUtils;
import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;
import app.download.AutoDownloadPolicy;
import app.keyboard.KeyboardHeightPopup;

import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository;
import com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.widget.ArchivedMemberDelegate;
import com.app.velvilix.conversation.main.ui.conversation.widget.AttachmentViewStubDelegate;
import com.app.velvilix.conversation.main.ui.conversation.widget.AudioRecordDelegate;
import com.app.velvilix.conversation.main.ui.conversation.widget.EditMessageDelegate;
import com.app.velvilix.conversation.main.ui.conversation.widget.MediaAttachmentDelegate;
import com.app.velvilix.conversation.main.ui.conversation.widget.ReplyViewDelegate;
import com.app.velvilix.conversation.main.ui.util.ShareUtil;
import com.app.velvilix.conversation.main.utils.LinksUtils;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class NewConversationFragment_MembersInjector implements MembersInjector<NewConversationFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again; whether that
   * yields a new instance depends on each binding's scope.
   */
  private final Provider<StringResolver> resourceHelperProvider;

  /**
   * The three dispatcher providers share one type, so they are told apart only by constructor
   * position; swapping arguments would silently swap dispatchers.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<SecureSettings> preferenceManagerProvider;

  private final Provider<ShareUtil> shareUtilProvider;

  private final Provider<EditMessageDelegate> editMessageDelegateProvider;

  private final Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider;

  private final Provider<EditMessageIdRepository> editMessageIdRepositoryProvider;

  private final Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider;

  /**
   * Wrapped with DoubleCheck.lazy in injectMembers, so LinksUtils is not built during injection.
   */
  private final Provider<LinksUtils> linksUtilsProvider;

  private final Provider<ChatUtils> chatUtilsProvider;

  /**
   * Fully qualified because RecordingMergeManager is not imported; this provider feeds a
   * dagger.Lazy rather than an immediate get.
   */
  private final Provider<app.media.mp4.RecordingMergeManager> recordingMergeManagerProvider;

  private final Provider<ReplyViewDelegate> replayViewDelegateProvider;

  private final Provider<ArchivedMemberDelegate> archivedMemberDelegateProvider;

  private final Provider<AttachmentViewStubDelegate> attachmentViewDelegateProvider;

  private final Provider<AudioRecordDelegate> audioRecordDelegateProvider;

  private final Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers, so constructing
   * the injector creates no dependencies.
   */
  public NewConversationFragment_MembersInjector(Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<EditMessageDelegate> editMessageDelegateProvider,
      Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider,
      Provider<EditMessageIdRepository> editMessageIdRepositoryProvider,
      Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider,
      Provider<LinksUtils> linksUtilsProvider, Provider<ChatUtils> chatUtilsProvider,
      Provider<app.media.mp4.RecordingMergeManager> recordingMergeManagerProvider,
      Provider<ReplyViewDelegate> replayViewDelegateProvider,
      Provider<ArchivedMemberDelegate> archivedMemberDelegateProvider,
      Provider<AttachmentViewStubDelegate> attachmentViewDelegateProvider,
      Provider<AudioRecordDelegate> audioRecordDelegateProvider,
      Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider) {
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
    this.linksUtilsProvider = linksUtilsProvider;
    this.chatUtilsProvider = chatUtilsProvider;
    this.recordingMergeManagerProvider = recordingMergeManagerProvider;
    this.replayViewDelegateProvider = replayViewDelegateProvider;
    this.archivedMemberDelegateProvider = archivedMemberDelegateProvider;
    this.attachmentViewDelegateProvider = attachmentViewDelegateProvider;
    this.audioRecordDelegateProvider = audioRecordDelegateProvider;
    this.mediaAttachmentDelegateProvider = mediaAttachmentDelegateProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; each call returns a new
   * injector.
   */
  public static MembersInjector<NewConversationFragment> create(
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
      Provider<LinksUtils> linksUtilsProvider, Provider<ChatUtils> chatUtilsProvider,
      Provider<app.media.mp4.RecordingMergeManager> recordingMergeManagerProvider,
      Provider<ReplyViewDelegate> replayViewDelegateProvider,
      Provider<ArchivedMemberDelegate> archivedMemberDelegateProvider,
      Provider<AttachmentViewStubDelegate> attachmentViewDelegateProvider,
      Provider<AudioRecordDelegate> audioRecordDelegateProvider,
      Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider) {
    return new NewConversationFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, dialogManagerProvider, preferenceManagerProvider, shareUtilProvider, editMessageDelegateProvider, mediaAutoDownloadHelperProvider, editMessageIdRepositoryProvider, keyboardHeightCallbackProvider, linksUtilsProvider, chatUtilsProvider, recordingMergeManagerProvider, replayViewDelegateProvider, archivedMemberDelegateProvider, attachmentViewDelegateProvider, audioRecordDelegateProvider, mediaAttachmentDelegateProvider);
  }

  /**
   * Order runs from the XmppFragment helpers through the
   * ConversationCommonOperationExtendedFragment and ConversationActiveCommonFragment helpers to
   * this class's own fields; each provider is used once per call, and an exception from any get
   * leaves the fragment partly injected.
   */
  @Override
  public void injectMembers(NewConversationFragment instance) {
    // The resource helper and the default, io and main dispatchers are resolved eagerly here at
    // injection time.
    XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    // These three fields are assigned directly instead of through a static helper, so the fragment
    // fields must be reachable from this package.
    instance.dialogManager = dialogManagerProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
    instance.shareUtil = shareUtilProvider.get();
    // These three values are set through the ConversationCommonOperationExtendedFragment injector,
    // whose helpers must accept a NewConversationFragment as their instance argument.
    ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, editMessageDelegateProvider.get());
    ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(instance, mediaAutoDownloadHelperProvider.get());
    ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(instance, editMessageIdRepositoryProvider.get());
    ConversationActiveCommonFragment_MembersInjector.injectKeyboardHeightCallback(instance, keyboardHeightCallbackProvider.get());
    // DoubleCheck.lazy defers the provider's get until the first Lazy.get, then caches that value
    // with thread-safe double-checked locking, so later calls return the same object.
    injectLinksUtils(instance, DoubleCheck.lazy(linksUtilsProvider));
    injectChatUtils(instance, chatUtilsProvider.get());
    // Same lazy wrapping as linksUtils: the merge manager is created only when the fragment first
    // calls get on it.
    injectRecordingMergeManager(instance, DoubleCheck.lazy(recordingMergeManagerProvider));
    // Unlike the two Lazy fields, the delegates from here on are created during injection, so
    // their construction cost and failures land in injectMembers itself.
    injectReplayViewDelegate(instance, replayViewDelegateProvider.get());
    injectArchivedMemberDelegate(instance, archivedMemberDelegateProvider.get());
    injectAttachmentViewDelegate(instance, attachmentViewDelegateProvider.get());
    injectAudioRecordDelegate(instance, audioRecordDelegateProvider.get());
    injectMediaAttachmentDelegate(instance, mediaAttachmentDelegateProvider.get());
  }

  /**
   * Each static helper below just assigns its argument to the matching fragment field with no null
   * check, so passing null stores null; a Lazy passed in is stored as is, not resolved.
   */
  public static void injectLinksUtils(NewConversationFragment instance,
      dagger.Lazy<LinksUtils> linksUtils) {
    instance.linksUtils = linksUtils;
  }

  /**
   * Unlike linksUtils, chatUtils arrives as a resolved object, so it was already created during
   * injection.
   */
  public static void injectChatUtils(NewConversationFragment instance, ChatUtils chatUtils) {
    instance.chatUtils = chatUtils;
  }

  /**
   * The Lazy is stored unresolved; the merge manager is built on the fragment's first get.
   */
  public static void injectRecordingMergeManager(NewConversationFragment instance,
      dagger.Lazy<app.media.mp4.RecordingMergeManager> recordingMergeManager) {
    instance.recordingMergeManager = recordingMergeManager;
  }

  public static void injectReplayViewDelegate(NewConversationFragment instance,
      ReplyViewDelegate replayViewDelegate) {
    instance.replayViewDelegate = replayViewDelegate;
  }

  public static void injectArchivedMemberDelegate(NewConversationFragment instance,
      ArchivedMemberDelegate archivedMemberDelegate) {
    instance.archivedMemberDelegate = archivedMemberDelegate;
  }

  public static void injectAttachmentViewDelegate(NewConversationFragment instance,
      AttachmentViewStubDelegate attachmentViewDelegate) {
    instance.attachmentViewDelegate = attachmentViewDelegate;
  }

  public static void injectAudioRecordDelegate(NewConversationFragment instance,
      AudioRecordDelegate audioRecordDelegate) {
    instance.audioRecordDelegate = audioRecordDelegate;
  }

  public static void injectMediaAttachmentDelegate(NewConversationFragment instance,
      MediaAttachmentDelegate mediaAttachmentDelegate) {
    instance.mediaAttachmentDelegate = mediaAttachmentDelegate;
  }
}
