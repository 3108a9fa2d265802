/*
 * Dagger factory that builds XmppServiceRestApiManager from fourteen providers. The constructor or
 * the static create stores the providers, and each get() reads every provider exactly once and
 * passes the values to newInstance, which hands them in the same order to the
 * XmppServiceRestApiManager constructor and always uses new, so no two get() calls return the same
 * manager. Whether dependencies such as the CoroutineDispatcher or XmppSessionHolder are shared
 * between managers is decided by how their providers are bound. Callers holding the fourteen
 * objects can call newInstance directly.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import app.usecase.MsgAckListUseCase;
import app.usecase.MsgAckUseCase;
import app.usecase.RequestUseCase;
import app.block.BlockUserUseCase;
import app.call.bridge.CallLogStore;
import app.call.SecureSettings;
import app.presence.RosterRemoveAdapter;
import app.session2.XmppSessionHolder;
import app.upload.ImageFetchUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

import com.app.velvilix.conversation.schedulemessage.usecase.ScheduleMessagesUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.usecase8.UserAuthenticatedUseCase;

import logging.LoggingUseCase;

public final class XmppServiceRestApiManager_Factory implements Factory {
  /**
   * The fourteen providers are listed in argument order; the constructor, create, newInstance and
   * get() repeat that order, so a dependency added or moved here must be changed in all four
   * places.
   */
  private final Provider<MsgAckUseCase> postMsgAckUseCaseProvider;

  /**
   * Supplies the MsgAckListUseCase passed second.
   */
  private final Provider<MsgAckListUseCase> postMsgBulkAckUseCaseProvider;

  /**
   * Supplies the RequestUseCase passed third.
   */
  private final Provider<RequestUseCase> postMsgAckLoadMoreUseCaseProvider;

  /**
   * Supplies the RosterRemoveAdapter passed fourth.
   */
  private final Provider<RosterRemoveAdapter> pepNodesUseCaseProvider;

  private final Provider<LoggingUseCase> loggingUseCaseProvider;

  private final Provider<BlockUserUseCase> blockUserUseCaseProvider;

  private final Provider<UserAuthenticatedUseCase> userAuthenticatedUseCaseProvider;

  private final Provider<ScheduleMessagesUseCase> scheduleMessagesUseCaseProvider;

  /**
   * Supplies the ImageFetchUseCase passed ninth.
   */
  private final Provider<ImageFetchUseCase> optimizeImageUseCaseProvider;

  /**
   * Supplies the SecureSettings passed tenth.
   */
  private final Provider<SecureSettings> preferenceManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Supplies the XmppSessionHolder passed twelfth.
   */
  private final Provider<XmppSessionHolder> sessionManagerProvider;

  /**
   * Supplies the CallLogStore passed thirteenth.
   */
  private final Provider<CallLogStore> callLogsCacheHandlerProvider;

  /**
   * Supplies the XmppTagManager passed last; XmppTagManager_Factory can create such managers
   * without dependencies, but which binding backs this provider is set outside this class.
   */
  private final Provider<XmppTagManager> tagManagerProvider;

  /**
   * Stores the providers and calls get() on none of them, so creating the factory builds no use
   * case or session object; a null provider is accepted and fails with NullPointerException only
   * when get() runs.
   */
  public XmppServiceRestApiManager_Factory(Provider<MsgAckUseCase> postMsgAckUseCaseProvider,
      Provider<MsgAckListUseCase> postMsgBulkAckUseCaseProvider,
      Provider<RequestUseCase> postMsgAckLoadMoreUseCaseProvider,
      Provider<RosterRemoveAdapter> pepNodesUseCaseProvider,
      Provider<LoggingUseCase> loggingUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<UserAuthenticatedUseCase> userAuthenticatedUseCaseProvider,
      Provider<ScheduleMessagesUseCase> scheduleMessagesUseCaseProvider,
      Provider<ImageFetchUseCase> optimizeImageUseCaseProvider,
      Provider<SecureSettings> preferenceManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<XmppSessionHolder> sessionManagerProvider,
      Provider<CallLogStore> callLogsCacheHandlerProvider,
      Provider<XmppTagManager> tagManagerProvider) {
    this.postMsgAckUseCaseProvider = postMsgAckUseCaseProvider;
    this.postMsgBulkAckUseCaseProvider = postMsgBulkAckUseCaseProvider;
    this.postMsgAckLoadMoreUseCaseProvider = postMsgAckLoadMoreUseCaseProvider;
    this.pepNodesUseCaseProvider = pepNodesUseCaseProvider;
    this.loggingUseCaseProvider = loggingUseCaseProvider;
    this.blockUserUseCaseProvider = blockUserUseCaseProvider;
    this.userAuthenticatedUseCaseProvider = userAuthenticatedUseCaseProvider;
    this.scheduleMessagesUseCaseProvider = scheduleMessagesUseCaseProvider;
    this.optimizeImageUseCaseProvider = optimizeImageUseCaseProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.callLogsCacheHandlerProvider = callLogsCacheHandlerProvider;
    this.tagManagerProvider = tagManagerProvider;
  }

  /**
   * Static equivalent of the constructor, returning a new factory on every call.
   */
  public static XmppServiceRestApiManager_Factory create(
      Provider<MsgAckUseCase> postMsgAckUseCaseProvider,
      Provider<MsgAckListUseCase> postMsgBulkAckUseCaseProvider,
      Provider<RequestUseCase> postMsgAckLoadMoreUseCaseProvider,
      Provider<RosterRemoveAdapter> pepNodesUseCaseProvider,
      Provider<LoggingUseCase> loggingUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<UserAuthenticatedUseCase> userAuthenticatedUseCaseProvider,
      Provider<ScheduleMessagesUseCase> scheduleMessagesUseCaseProvider,
      Provider<ImageFetchUseCase> optimizeImageUseCaseProvider,
      Provider<SecureSettings> preferenceManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<XmppSessionHolder> sessionManagerProvider,
      Provider<CallLogStore> callLogsCacheHandlerProvider,
      Provider<XmppTagManager> tagManagerProvider) {
    return new XmppServiceRestApiManager_Factory(postMsgAckUseCaseProvider, postMsgBulkAckUseCaseProvider, postMsgAckLoadMoreUseCaseProvider, pepNodesUseCaseProvider, loggingUseCaseProvider, blockUserUseCaseProvider, userAuthenticatedUseCaseProvider, scheduleMessagesUseCaseProvider, optimizeImageUseCaseProvider, preferenceManagerProvider, ioDispatcherProvider, sessionManagerProvider, callLogsCacheHandlerProvider, tagManagerProvider);
  }

  /**
   * Builds the manager directly from ready objects, passing them to the constructor unchanged and
   * in the order received, with no checks of its own.
   */
  public static XmppServiceRestApiManager newInstance(MsgAckUseCase postMsgAckUseCase,
      MsgAckListUseCase postMsgBulkAckUseCase, RequestUseCase postMsgAckLoadMoreUseCase,
      RosterRemoveAdapter pepNodesUseCase, LoggingUseCase loggingUseCase,
      BlockUserUseCase blockUserUseCase, UserAuthenticatedUseCase userAuthenticatedUseCase,
      ScheduleMessagesUseCase scheduleMessagesUseCase, ImageFetchUseCase optimizeImageUseCase,
      SecureSettings preferenceManager, CoroutineDispatcher ioDispatcher,
      XmppSessionHolder sessionManager, CallLogStore callLogsCacheHandler, XmppTagManager tagManager) {
    return new XmppServiceRestApiManager(postMsgAckUseCase, postMsgBulkAckUseCase, postMsgAckLoadMoreUseCase, pepNodesUseCase, loggingUseCase, blockUserUseCase, userAuthenticatedUseCase, scheduleMessagesUseCase, optimizeImageUseCase, preferenceManager, ioDispatcher, sessionManager, callLogsCacheHandler, tagManager);
  }

  @Override
  public XmppServiceRestApiManager get() {
    // Arguments are evaluated left to right, so the providers are queried from MsgAckUseCase
    // through to XmppTagManager, once each per call; if one throws, the providers after it are not
    // called and no manager is built.
    return newInstance(postMsgAckUseCaseProvider.get(), postMsgBulkAckUseCaseProvider.get(), postMsgAckLoadMoreUseCaseProvider.get(), pepNodesUseCaseProvider.get(), loggingUseCaseProvider.get(), blockUserUseCaseProvider.get(), userAuthenticatedUseCaseProvider.get(), scheduleMessagesUseCaseProvider.get(), optimizeImageUseCaseProvider.get(), preferenceManagerProvider.get(), ioDispatcherProvider.get(), sessionManagerProvider.get(), callLogsCacheHandlerProvider.get(), tagManagerProvider.get());
  }
}
