/*
 * Fills the dependency fields of a starred messages fragment from eleven providers, one per field.
 * injectMembers runs in a fixed order: first the resource helper and the three dispatchers, set
 * through XmppFragment_MembersInjector; then the dialog, preference and share helpers, assigned
 * directly; then the edit-message delegate, auto-download policy and edit-message ID repository,
 * set through ConversationCommonOperationExtendedFragment_MembersInjector; and last the chat
 * utilities, through this class's own helper.
 */
package com.app.velvilix.conversation.main.ui.starredmessage;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository;
import com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.ConversationCommonOperationExtendedFragment_MembersInjector;
import com.app.velvilix.conversation.main.ui.conversation.widget.EditMessageDelegate;
import com.app.velvilix.conversation.main.ui.util.ShareUtil;

import javax.inject.Provider;

import app.call.bridge.ChatUtils;
import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import app.download.AutoDownloadPolicy;

import app.call.SecureSettings;

public final class StarredMessagesFragment_MembersInjector implements MembersInjector<StarredMessagesFragment> {
  /**
   * Supplies a StringResolver, which is stored under the resource helper name.
   */
  private final Provider<StringResolver> resourceHelperProvider;

  /**
   * The three dispatcher providers share one type, so the compiler cannot catch them being
   * swapped.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * Supplies the SecureSettings that ends up in the fragment's preferenceManager field.
   */
  private final Provider<SecureSettings> preferenceManagerProvider;

  private final Provider<ShareUtil> shareUtilProvider;

  private final Provider<EditMessageDelegate> editMessageDelegateProvider;

  /**
   * Supplies the AutoDownloadPolicy that is handed to the media auto-download helper injector.
   */
  private final Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider;

  private final Provider<EditMessageIdRepository> editMessageIdRepositoryProvider;

  private final Provider<ChatUtils> chatUtilsProvider;

  /**
   * Arguments must follow the same order as in create. Swapping two dispatcher providers still
   * compiles and wires the wrong dispatcher into the fragment.
   */
  public StarredMessagesFragment_MembersInjector(Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<EditMessageDelegate> editMessageDelegateProvider,
      Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider,
      Provider<EditMessageIdRepository> editMessageIdRepositoryProvider,
      Provider<ChatUtils> chatUtilsProvider) {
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
    this.chatUtilsProvider = chatUtilsProvider;
  }

  public static MembersInjector<StarredMessagesFragment> create(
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
      Provider<ChatUtils> chatUtilsProvider) {
    return new StarredMessagesFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, dialogManagerProvider, preferenceManagerProvider, shareUtilProvider, editMessageDelegateProvider, mediaAutoDownloadHelperProvider, editMessageIdRepositoryProvider, chatUtilsProvider);
  }

  @Override
  public void injectMembers(StarredMessagesFragment instance) {
    // Values are drawn from the providers when injectMembers runs, not when the injector is built,
    // so each injected fragment asks every provider anew.
    XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    // These three fields are assigned directly, which requires them to be accessible from this
    // package.
    instance.dialogManager = dialogManagerProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
    instance.shareUtil = shareUtilProvider.get();
    // The next three fields are set through the injector of the type whose fields they are, so
    // that injector's helpers decide how they are stored.
    ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, editMessageDelegateProvider.get());
    ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(instance, mediaAutoDownloadHelperProvider.get());
    ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(instance, editMessageIdRepositoryProvider.get());
    // The chat utilities are set last, through this class's public static helper, which other code
    // can call to set the same field without a full injection.
    injectChatUtils(instance, chatUtilsProvider.get());
  }

  public static void injectChatUtils(StarredMessagesFragment instance, ChatUtils chatUtils) {
    // The field is assigned in place and no other field is touched.
    instance.chatUtils = chatUtils;
  }
}
