/*
 * Fills the dependency fields of a ConversationCommonOperationExtendedFragment from ten providers
 * kept since construction. The caller supplies the providers in one fixed order through the
 * constructor or create. injectMembers calls get on each provider once per injection and writes
 * the result into the fragment. Its three public static setters let
 * ConversationActiveCommonFragment_MembersInjector set the same fields on that subclass without
 * holding an instance of this injector.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.main.editmessage.EditMessageIdRepository;
import com.app.velvilix.conversation.main.ui.conversation.widget.EditMessageDelegate;
import com.app.velvilix.conversation.main.ui.util.ShareUtil;

import javax.inject.Provider;

import app.call.bridge.DialogManager;
import app.call.bridge.StringResolver;

import app.call.SecureSettings;

import app.download.AutoDownloadPolicy;

public final class ConversationCommonOperationExtendedFragment_MembersInjector
    implements MembersInjector<ConversationCommonOperationExtendedFragment> {
  private final Provider<StringResolver> resourceHelperProvider;

  /**
   * Three fields hold Provider<CoroutineDispatcher>, and only argument position separates default,
   * io and main. A swapped pair compiles and runs with the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<SecureSettings> preferenceManagerProvider;

  private final Provider<ShareUtil> shareUtilProvider;

  private final Provider<EditMessageDelegate> editMessageDelegateProvider;

  private final Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider;

  /**
   * This is the last provider. The class has no keyboard-height provider, so the subclass injector
   * carries that one on its own.
   */
  private final Provider<EditMessageIdRepository> editMessageIdRepositoryProvider;

  /**
   * Stores the ten providers as given; no value is requested until injectMembers runs.
   */
  public ConversationCommonOperationExtendedFragment_MembersInjector(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<EditMessageDelegate> editMessageDelegateProvider,
      Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider,
      Provider<EditMessageIdRepository> editMessageIdRepositoryProvider) {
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
  }

  /**
   * Static factory equivalent to the constructor, returning the injector as the MembersInjector
   * interface.
   */
  public static MembersInjector<ConversationCommonOperationExtendedFragment> create(
      Provider<StringResolver> resourceHelperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SecureSettings> preferenceManagerProvider, Provider<ShareUtil> shareUtilProvider,
      Provider<EditMessageDelegate> editMessageDelegateProvider,
      Provider<AutoDownloadPolicy> mediaAutoDownloadHelperProvider,
      Provider<EditMessageIdRepository> editMessageIdRepositoryProvider) {
    return new ConversationCommonOperationExtendedFragment_MembersInjector(resourceHelperProvider, defaultDispatcherProvider, ioDispatcherProvider, mainDispatcherProvider, dialogManagerProvider, preferenceManagerProvider, shareUtilProvider, editMessageDelegateProvider, mediaAutoDownloadHelperProvider, editMessageIdRepositoryProvider);
  }

  /**
   * Writes the given delegate straight into the fragment field. It is called from injectMembers
   * here and from the subclass injector.
   */
  public static void injectEditMessageDelegate(
      ConversationCommonOperationExtendedFragment instance,
      EditMessageDelegate editMessageDelegate) {
    instance.editMessageDelegate = editMessageDelegate;
  }

  /**
   * Takes an AutoDownloadPolicy even though the fragment field is named mediaAutoDownloadHelper;
   * the value is assigned unchanged.
   */
  public static void injectMediaAutoDownloadHelper(
      ConversationCommonOperationExtendedFragment instance,
      AutoDownloadPolicy mediaAutoDownloadHelper) {
    instance.mediaAutoDownloadHelper = mediaAutoDownloadHelper;
  }

  /**
   * Assigns the repository as passed in. Like the other two setters, it is shared with the
   * subclass injector.
   */
  public static void injectEditMessageIdRepository(
      ConversationCommonOperationExtendedFragment instance,
      EditMessageIdRepository editMessageIdRepository) {
    instance.editMessageIdRepository = editMessageIdRepository;
  }

  @Override
  public void injectMembers(ConversationCommonOperationExtendedFragment instance) {
    // Order starts with the XmppFragment-level string resolver and dispatchers, then the three
    // directly assigned fields, then this class's own three.
    com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector.injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
    com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    com.app.velvilix.conversation.main.ui.XmppFragment_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    instance.dialogManager = dialogManagerProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
    instance.shareUtil = shareUtilProvider.get();
    // These go through the static setters above, the same ones the subclass injector calls.
    injectEditMessageDelegate(instance, editMessageDelegateProvider.get());
    injectMediaAutoDownloadHelper(instance, mediaAutoDownloadHelperProvider.get());
    injectEditMessageIdRepository(instance, editMessageIdRepositoryProvider.get());
  }
}
