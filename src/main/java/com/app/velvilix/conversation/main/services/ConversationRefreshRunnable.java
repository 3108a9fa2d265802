/*
 * Carries a conversation, the service and a notify flag into a Runnable whose body is native. The
 * refresh itself happens outside Java whenever the Runnable is executed.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Conversation;

import velvilix.Loader;

public final class ConversationRefreshRunnable implements Runnable {
  public final XmppConnectionService service;
  public final Conversation conversation;
  public final boolean shouldNotify;

  static {
    Loader.l(-1518168077);
  }

  /**
   * The conversation comes first and the service second, which is the reverse of the field order.
   */
  public ConversationRefreshRunnable(Conversation conversation, XmppConnectionService service,
      boolean shouldNotify) {
    this.service = service;
    this.conversation = conversation;
    this.shouldNotify = shouldNotify;
  }

  @Override
  public final native void run();
}
