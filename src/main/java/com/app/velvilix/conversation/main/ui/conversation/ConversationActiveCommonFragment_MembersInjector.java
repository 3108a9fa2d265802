/*
 * Fills the dependency fields of a ConversationActiveCommonFragment from eleven providers it keeps
 * from construction. The providers come in through the constructor or the static create method,
 * always in one fixed order. injectMembers asks each provider once for a value and writes that
 * value into the fragment. XmppFragment-level and
 * ConversationCommonOperationExtendedFragment-level fields go through those injectors' static
 * setters. Three fields are assigned directly, and the keyboard callback is set last through this
 * class's own setter. Nothing is cached between calls, so every injectMembers call asks every
 * provider again.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.MembersInjector;

import app.keyboard.KeyboardHeightPopup;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository;
import com.app.velvilix.conversation.main.ui.conversation.widget.EditMessageDelegate;
import com.app.velvilix.conversation.main.ui.util.ShareUtil;

import javax.inject.Provider;

import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import app.call.SecureSettings;

import app.download.AutoDownloadPolicy;

public final class ConversationActiveCommonFragment_MembersInjector
    implements MembersInjector<ConversationActiveCommonFragment> {
  private final Provider<StringResolver> resourceHelperProvider;

  /**
   * The default, io and main dispatcher providers all have the type Provider<CoroutineDispatcher>,
   * so only their position in the constructor tells them apart. Passing them in another order
   * still compiles but gives the fragment the wrong dispatchers.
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
   * Only stores the providers. No provider is asked for a value until injectMembers runs, so a
   * provider that cannot yet build its object does no harm here.
   */
  public ConversationActiveCommonFragment_MembersInjector(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<EditMessageDelegate> editMessageDelegateProvider,
      Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider,
      Provider<EditMessageIdRepository> editMessageIdRepositoryProvider,
      Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider) {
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
  }

  /**
   * Equivalent to calling the constructor with the arguments in the same order, but returns the
   * injector typed as the MembersInjector interface.
   */
  public static MembersInjector<ConversationActiveCommonFragment> create(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<EditMessageDelegate> editMessageDelegateProvider,
      Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider,
      Provider<EditMessageIdRepository> editMessageIdRepositoryProvider,
      Provider<KeyboardHeightPopup> keyboardHeightCallbackProvider) {
    return new ConversationActiveCommonFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, dialogManagerProvider, preferenceManagerProvider, shareUtilProvider, editMessageDelegateProvider, mediaAutoDownloadHelperProvider, editMessageIdRepositoryProvider, keyboardHeightCallbackProvider);
  }

  /**
   * Static, so it can set the field on any instance without an injector object. The value is
   * written exactly as given, null included.
   */
  public static void injectKeyboardHeightCallback(ConversationActiveCommonFragment instance,
      KeyboardHeightPopup keyboardHeightCallback) {
    instance.keyboardHeightCallback = keyboardHeightCallback;
  }

  @Override
  public void injectMembers(ConversationActiveCommonFragment instance) {
    // Fields at the XmppFragment level come first: the string resolver and the three dispatchers
    // are set through XmppFragment_MembersInjector's static setters.
    com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    // These three fields have no setter method and are assigned in place; preferenceManager
    // receives a SecureSettings.
    instance.dialogManager = dialogManagerProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
    instance.shareUtil = shareUtilProvider.get();
    // These three calls reuse the intermediate fragment injector's setters, in the same order as
    // that class's injectMembers. A dependency added to that injector is not set on this fragment
    // until it is added here as well.
    com.app.velvilix.conversation.main.ui.conversation.ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageDelegate(instance, editMessageDelegateProvider.get());
    com.app.velvilix.conversation.main.ui.conversation.ConversationCommonOperationExtendedFragment_MembersInjector.injectMediaAutoDownloadHelper(instance, mediaAutoDownloadHelperProvider.get());
    com.app.velvilix.conversation.main.ui.conversation.ConversationCommonOperationExtendedFragment_MembersInjector.injectEditMessageIdRepository(instance, editMessageIdRepositoryProvider.get());
    injectKeyboardHeightCallback(instance, keyboardHeightCallbackProvider.get());
  }
}
