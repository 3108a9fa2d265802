/*
 * Fills an existing ChannelFragment with twenty-one dependencies taken from providers held since
 * construction. injectMembers first uses the static setters of XmppFragment_MembersInjector for
 * the string resolver and the three dispatchers, then writes the dialog, preference and share
 * fields directly. Next it calls the setters of
 * ConversationCommonOperationExtendedFragment_MembersInjector and
 * ConversationActiveCommonFragment_MembersInjector, and finally it sets ten fields through this
 * class's own static setters. Three of those ten receive dagger Lazy wrappers instead of
 * instances, so they are built on first use rather than at injection. Nothing is resolved until
 * injectMembers runs, and each run asks every provider again.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.Lazy;
import dagger.MembersInjector;

import app.keyboard.KeyboardHeightPopup;

import app.media.mp4.RecordingMergeManager;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.channelarchive.ChannelArchiveTimeRepository;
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
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager;

import javax.inject.Provider;

import app.call.bridge.ChatUtils;
import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import dagger.internal.DoubleCheck;

import app.download.AutoDownloadPolicy;

import app.call.SecureSettings;

public final class ChannelFragment_MembersInjector implements MembersInjector<ChannelFragment> {
  private final Provider<ChannelArchiveTimeRepository> channelArchiveTimeRepositoryProvider;

  /**
   * Provides an AttachmentViewStubDelegate, which injectAttachmentViewDelegate stores in the
   * fragment's attachmentViewDelegate field.
   */
  private final Provider<AttachmentViewStubDelegate> attachmentViewDelegateProvider;

  private final Provider<AudioRecordDelegate> audioRecordDelegateProvider;

  private final Provider<ReplyViewDelegate> replayViewDelegateProvider;

  private final Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider;

  private final Provider<ArchivedMemberDelegate> archivedMemberDelegateProvider;

  /**
   * Supplies a KeyboardHeightPopup, which injectMembers hands to the keyboard height callback
   * setter of ConversationActiveCommonFragment_MembersInjector.
   */
  private final Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider;

  /**
   * Kept as a provider and wrapped in a Lazy only inside injectMembers, so the push manager is not
   * built when the fragment is injected.
   */
  private final Provider<HuaweiPushManager> huaweiPushManagerProvider;

  private final Provider<LinksUtils> linksUtilsProvider;

  private final Provider<ChatUtils> chatUtilsProvider;

  private final Provider<RecordingMergeManager> recordingMergeManagerProvider;

  private final Provider<EditMessageDelegate> editMessageDelegateProvider;

  /**
   * Supplies an AutoDownloadPolicy, which injectMembers passes to injectMediaAutoDownloadHelper.
   */
  private final Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider;

  private final Provider<EditMessageIdRepository> editMessageIdRepositoryProvider;

  /**
   * Supplies the StringResolver that injectMembers hands to
   * XmppFragment_MembersInjector.injectResourceHelper.
   */
  private final Provider<StringResolver> resourceHelperProvider;

  /**
   * The three dispatcher providers share one type and differ only by position in the constructor
   * and create. Swapping two of those arguments still compiles but gives the fragment the wrong
   * dispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * Supplies SecureSettings, written straight into the fragment's preferenceManager field.
   */
  private final Provider<SecureSettings> preferenceManagerProvider;

  private final Provider<ShareUtil> shareUtilProvider;

  /**
   * Parameters follow the order in which injectMembers uses them, not the field order above. Every
   * caller must pass all twenty-one providers in exactly this order, because the compiler does not
   * catch two misplaced providers of the same type.
   */
  public ChannelFragment_MembersInjector(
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
      Provider<ChannelArchiveTimeRepository> channelArchiveTimeRepositoryProvider,
      Provider<HuaweiPushManager> huaweiPushManagerProvider,
      Provider<ReplyViewDelegate> replayViewDelegateProvider,
      Provider<ArchivedMemberDelegate> archivedMemberDelegateProvider,
      Provider<LinksUtils> linksUtilsProvider, Provider<ChatUtils> chatUtilsProvider,
      Provider<RecordingMergeManager> recordingMergeManagerProvider,
      Provider<AttachmentViewStubDelegate> attachmentViewDelegateProvider,
      Provider<AudioRecordDelegate> audioRecordDelegateProvider,
      Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider) {
    // Only stores the providers and calls none of them, so building the injector creates no
    // dependency.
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
    this.channelArchiveTimeRepositoryProvider = channelArchiveTimeRepositoryProvider;
    this.huaweiPushManagerProvider = huaweiPushManagerProvider;
    this.replayViewDelegateProvider = replayViewDelegateProvider;
    this.archivedMemberDelegateProvider = archivedMemberDelegateProvider;
    this.linksUtilsProvider = linksUtilsProvider;
    this.chatUtilsProvider = chatUtilsProvider;
    this.recordingMergeManagerProvider = recordingMergeManagerProvider;
    this.attachmentViewDelegateProvider = attachmentViewDelegateProvider;
    this.audioRecordDelegateProvider = audioRecordDelegateProvider;
    this.mediaAttachmentDelegateProvider = mediaAttachmentDelegateProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and passes each on unchanged.
   */
  public static MembersInjector<ChannelFragment> create(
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
      Provider<ChannelArchiveTimeRepository> channelArchiveTimeRepositoryProvider,
      Provider<HuaweiPushManager> huaweiPushManagerProvider,
      Provider<ReplyViewDelegate> replayViewDelegateProvider,
      Provider<ArchivedMemberDelegate> archivedMemberDelegateProvider,
      Provider<LinksUtils> linksUtilsProvider, Provider<ChatUtils> chatUtilsProvider,
      Provider<RecordingMergeManager> recordingMergeManagerProvider,
      Provider<AttachmentViewStubDelegate> attachmentViewDelegateProvider,
      Provider<AudioRecordDelegate> audioRecordDelegateProvider,
      Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider) {
    return new ChannelFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, dialogManagerProvider, preferenceManagerProvider, shareUtilProvider, editMessageDelegateProvider, mediaAutoDownloadHelperProvider, editMessageIdRepositoryProvider, keyboardHeightCallbackProvider, channelArchiveTimeRepositoryProvider, huaweiPushManagerProvider, replayViewDelegateProvider, archivedMemberDelegateProvider, linksUtilsProvider, chatUtilsProvider, recordingMergeManagerProvider, attachmentViewDelegateProvider, audioRecordDelegateProvider, mediaAttachmentDelegateProvider);
  }

  /**
   * Calls each provider's get in the order listed, so a provider that throws partway leaves
   * earlier fields set and later ones untouched.
   */
  @Override
  public void injectMembers(ChannelFragment instance) {
    // The string resolver and the default, I/O and main dispatchers go through
    // XmppFragment_MembersInjector's static setters rather than direct writes.
    XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    // Written directly, so these three fields must be reachable from this package; a provider
    // returning null leaves the field null.
    instance.dialogManager = dialogManagerProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
    instance.shareUtil = shareUtilProvider.get();
    // Editing and auto-download dependencies go through
    // ConversationCommonOperationExtendedFragment_MembersInjector, and the keyboard popup goes
    // through ConversationActiveCommonFragment_MembersInjector, using their static setters.
    ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, editMessageDelegateProvider.get());
    ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(instance, mediaAutoDownloadHelperProvider.get());
    ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(instance, editMessageIdRepositoryProvider.get());
    ConversationActiveCommonFragment_MembersInjector.injectKeyboardHeightCallback(instance, keyboardHeightCallbackProvider.get());
    // From here on, each field is set through a static setter of this class.
    injectChannelArchiveTimeRepository(instance, channelArchiveTimeRepositoryProvider.get());
    // DoubleCheck.lazy wraps the provider so its value is built on the first get of that Lazy and
    // reused after that. The links and recording-merge helpers below are deferred the same way,
    // and each injectMembers call makes fresh wrappers.
    injectHuaweiPushManager(instance, DoubleCheck.lazy(huaweiPushManagerProvider));
    injectReplayViewDelegate(instance, replayViewDelegateProvider.get());
    injectArchivedMemberDelegate(instance, archivedMemberDelegateProvider.get());
    injectLinksUtils(instance, DoubleCheck.lazy(linksUtilsProvider));
    // ChatUtils, unlike its lazy neighbours, is resolved at once and stored as an instance.
    injectChatUtils(instance, chatUtilsProvider.get());
    injectRecordingMergeManager(instance, DoubleCheck.lazy(recordingMergeManagerProvider));
    injectAttachmentViewDelegate(instance, attachmentViewDelegateProvider.get());
    injectAudioRecordDelegate(instance, audioRecordDelegateProvider.get());
    injectMediaAttachmentDelegate(instance, mediaAttachmentDelegateProvider.get());
  }

  /**
   * Each static setter in this class writes one field with no checks and returns nothing, so other
   * code can set a single dependency without running injectMembers.
   */
  public static void injectChannelArchiveTimeRepository(ChannelFragment instance,
      ChannelArchiveTimeRepository channelArchiveTimeRepository) {
    instance.channelArchiveTimeRepository = channelArchiveTimeRepository;
  }

  public static void injectAttachmentViewDelegate(ChannelFragment instance,
      AttachmentViewStubDelegate attachmentViewDelegate) {
    instance.attachmentViewDelegate = attachmentViewDelegate;
  }

  public static void injectAudioRecordDelegate(ChannelFragment instance,
      AudioRecordDelegate audioRecordDelegate) {
    instance.audioRecordDelegate = audioRecordDelegate;
  }

  public static void injectReplayViewDelegate(ChannelFragment instance,
      ReplyViewDelegate replayViewDelegate) {
    instance.replayViewDelegate = replayViewDelegate;
  }

  public static void injectMediaAttachmentDelegate(ChannelFragment instance,
      MediaAttachmentDelegate mediaAttachmentDelegate) {
    instance.mediaAttachmentDelegate = mediaAttachmentDelegate;
  }

  public static void injectArchivedMemberDelegate(ChannelFragment instance,
      ArchivedMemberDelegate archivedMemberDelegate) {
    instance.archivedMemberDelegate = archivedMemberDelegate;
  }

  /**
   * Stores the Lazy itself; the push manager is only created when the fragment first calls get on
   * it.
   */
  public static void injectHuaweiPushManager(ChannelFragment instance,
      Lazy<HuaweiPushManager> huaweiPushManager) {
    instance.huaweiPushManager = huaweiPushManager;
  }

  /**
   * The fragment keeps the Lazy, and LinksUtils is built on its first get.
   */
  public static void injectLinksUtils(ChannelFragment instance, Lazy<LinksUtils> linksUtils) {
    instance.linksUtils = linksUtils;
  }

  public static void injectChatUtils(ChannelFragment instance, ChatUtils chatUtils) {
    instance.chatUtils = chatUtils;
  }

  /**
   * The recording merge manager is likewise deferred until the fragment calls get on the stored
   * Lazy.
   */
  public static void injectRecordingMergeManager(ChannelFragment instance,
      Lazy<RecordingMergeManager> recordingMergeManager) {
    instance.recordingMergeManager = recordingMergeManager;
  }
}
