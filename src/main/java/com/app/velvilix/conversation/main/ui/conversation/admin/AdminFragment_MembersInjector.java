/*
 * Dagger members injector for AdminFragment. It holds one Provider per dependency and, in
 * injectMembers, fills the fragment's fields in a fixed order. That order goes through the
 * XmppFragment, ConversationCommonOperationExtendedFragment, ConversationActiveCommonFragment and
 * NewConversationFragment injectors, with three fields assigned directly, and ends with
 * AdminFragment's own wallet field. Most values are fetched with get() at injection time, while
 * links utils and the recording merge manager are handed over as Lazy wrappers. Instances come
 * from create, which forwards its twenty providers to the constructor in the same order.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin;

import dagger.MembersInjector;

import app.keyboard.KeyboardHeightPopup;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository;
import com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ConversationActiveCommonFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ConversationCommonOperationExtendedFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment_MembersInjector;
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

import app.call.bridge.ChatUtils;
import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import app.download.AutoDownloadPolicy;

import app.call.SecureSettings;

import app.lifecycle.WalletController;

import app.media.mp4.RecordingMergeManager;

public final class AdminFragment_MembersInjector implements MembersInjector<AdminFragment> {
    /**
     * Every provider field is assigned once in the constructor and only read in injectMembers,
     * which calls get() again each time a fragment is injected.
     */
    private final Provider<ArchivedMemberDelegate> archivedMemberDelegateProvider;
    private final Provider<AttachmentViewStubDelegate> attachmentViewDelegateProvider;
    private final Provider<AudioRecordDelegate> audioRecordDelegateProvider;
    private final Provider<ChatUtils> chatUtilsProvider;
    /**
     * Three providers share the CoroutineDispatcher type, so only the constructor's parameter
     * order keeps default, io and main apart; swapping two of them at a call site still compiles
     * but injects the wrong dispatcher.
     */
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider;
    private final Provider<LinksUtils> linksUtilsProvider;
    private final Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider;
    private final Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider;
    private final Provider<CoroutineDispatcher> mainDispatcherProvider;
    private final Provider<RecordingMergeManager> recordingMergeManagerProvider;
    private final Provider<ReplyViewDelegate> replayViewDelegateProvider;
    /**
     * Supplies the StringResolver that injectMembers passes to injectResourceHelper.
     */
    private final Provider<StringResolver> resourceHelperProvider;
    private final Provider<DialogManager> dialogManagerProvider;
    private final Provider<EditMessageDelegate> editMessageDelegateProvider;
    private final Provider<EditMessageIdRepository> editMessageIdRepositoryProvider;
    private final Provider<SecureSettings> preferenceManagerProvider;
    private final Provider<ShareUtil> shareUtilProvider;
    private final Provider<WalletController> walletConfigManagerDelegateProvider;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature and not the field list.
     */
    public AdminFragment_MembersInjector(Provider<StringResolver> resourceHelperProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<DialogManager> dialogManagerProvider, Provider<SecureSettings> preferenceManagerProvider, Provider<ShareUtil> shareUtilProvider, Provider<EditMessageDelegate> editMessageDelegateProvider, Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider, Provider<EditMessageIdRepository> editMessageIdRepositoryProvider, Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider, Provider<LinksUtils> linksUtilsProvider, Provider<ChatUtils> chatUtilsProvider, Provider<RecordingMergeManager> recordingMergeManagerProvider, Provider<ReplyViewDelegate> replayViewDelegateProvider, Provider<ArchivedMemberDelegate> archivedMemberDelegateProvider, Provider<AttachmentViewStubDelegate> attachmentViewDelegateProvider, Provider<AudioRecordDelegate> audioRecordDelegateProvider, Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider, Provider<WalletController> walletConfigManagerDelegateProvider) {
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
        this.walletConfigManagerDelegateProvider = walletConfigManagerDelegateProvider;
    }

    /**
     * Static factory that only forwards the same twenty providers, in the same order, to the
     * constructor.
     */
    public static MembersInjector<AdminFragment> create(Provider<StringResolver> resourceHelperProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<DialogManager> dialogManagerProvider, Provider<SecureSettings> preferenceManagerProvider, Provider<ShareUtil> shareUtilProvider, Provider<EditMessageDelegate> editMessageDelegateProvider, Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider, Provider<EditMessageIdRepository> editMessageIdRepositoryProvider, Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider, Provider<LinksUtils> linksUtilsProvider, Provider<ChatUtils> chatUtilsProvider, Provider<RecordingMergeManager> recordingMergeManagerProvider, Provider<ReplyViewDelegate> replayViewDelegateProvider, Provider<ArchivedMemberDelegate> archivedMemberDelegateProvider, Provider<AttachmentViewStubDelegate> attachmentViewDelegateProvider, Provider<AudioRecordDelegate> audioRecordDelegateProvider, Provider<MediaAttachmentDelegate> mediaAttachmentDelegateProvider, Provider<WalletController> walletConfigManagerDelegateProvider) {
        return new AdminFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, dialogManagerProvider, preferenceManagerProvider, shareUtilProvider, editMessageDelegateProvider, mediaAutoDownloadHelperProvider, editMessageIdRepositoryProvider, keyboardHeightCallbackProvider, linksUtilsProvider, chatUtilsProvider, recordingMergeManagerProvider, replayViewDelegateProvider, archivedMemberDelegateProvider, attachmentViewDelegateProvider, audioRecordDelegateProvider, mediaAttachmentDelegateProvider, walletConfigManagerDelegateProvider);
    }

    /**
     * Calling get() here, not in the constructor, means each dependency is obtained only when a
     * fragment is injected, and once per call of this method.
     */
    public void injectMembers(AdminFragment instance) {
        // The four XmppFragment-level values, the resource helper and the default, io and main
        // dispatchers, go through that class's static helpers.
        XmppFragment_MembersInjector.injectResourceHelper(instance, this.resourceHelperProvider.get());
        XmppFragment_MembersInjector.injectDefaultDispatcher(instance, this.defaultDispatcherProvider.get());
        XmppFragment_MembersInjector.injectIoDispatcher(instance, this.ioDispatcherProvider.get());
        XmppFragment_MembersInjector.injectMainDispatcher(instance, this.mainDispatcherProvider.get());
        // These three fields are written directly instead of through a static helper, so they must
        // be visible to code in this package.
        instance.dialogManager = this.dialogManagerProvider.get();
        instance.preferenceManager = this.preferenceManagerProvider.get();
        instance.shareUtil = this.shareUtilProvider.get();
        // Edit-message delegate, auto-download policy and edit-message id repository go through
        // the ConversationCommonOperationExtendedFragment helpers.
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, this.editMessageDelegateProvider.get());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(instance, this.mediaAutoDownloadHelperProvider.get());
        ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(instance, this.editMessageIdRepositoryProvider.get());
        // The keyboard height popup is set through the ConversationActiveCommonFragment helper.
        ConversationActiveCommonFragment_MembersInjector.injectKeyboardHeightCallback(instance, this.keyboardHeightCallbackProvider.get());
        // The links utils and recording merge manager are wrapped by DoubleCheck.lazy and passed in that
        // form instead of being fetched eagerly with get().
        NewConversationFragment_MembersInjector.injectLinksUtils(instance, DoubleCheck.lazy(this.linksUtilsProvider));
        // ChatUtils is resolved eagerly with get(), unlike the links utils before it and the
        // recording merge manager after it.
        NewConversationFragment_MembersInjector.injectChatUtils(instance, this.chatUtilsProvider.get());
        NewConversationFragment_MembersInjector.injectRecordingMergeManager(instance, DoubleCheck.lazy(this.recordingMergeManagerProvider));
        // The remaining NewConversationFragment-level delegates, reply view, archived member,
        // attachment view stub, audio record and media attachment, are each resolved with get().
        NewConversationFragment_MembersInjector.injectReplayViewDelegate(instance, this.replayViewDelegateProvider.get());
        NewConversationFragment_MembersInjector.injectArchivedMemberDelegate(instance, this.archivedMemberDelegateProvider.get());
        NewConversationFragment_MembersInjector.injectAttachmentViewDelegate(instance, this.attachmentViewDelegateProvider.get());
        NewConversationFragment_MembersInjector.injectAudioRecordDelegate(instance, this.audioRecordDelegateProvider.get());
        NewConversationFragment_MembersInjector.injectMediaAttachmentDelegate(instance, this.mediaAttachmentDelegateProvider.get());
        // The AdminFragment-level field is set last, after every field filled through the other
        // classes' helpers.
        injectWalletConfigManagerDelegate(instance, this.walletConfigManagerDelegateProvider.get());
    }

    /**
     * Public and static so other generated code can set the field without an injector instance; it
     * overwrites any earlier value without checking it.
     */
    public static void injectWalletConfigManagerDelegate(AdminFragment instance, WalletController walletConfigManagerDelegate) {
        instance.walletConfigManagerDelegate = walletConfigManagerDelegate;
    }
}
