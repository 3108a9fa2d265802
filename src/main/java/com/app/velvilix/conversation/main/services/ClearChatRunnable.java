/*
 * Bundles a service, a conversation, an array of message ids and a ClearChatListener into a
 * Runnable, so the work can be handed to a thread or executor. The run body is native, so what it
 * does with these values happens outside Java.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.ui.contactdetails.listener.ClearChatListener;

import velvilix.Loader;

public final class ClearChatRunnable implements Runnable {
  public final XmppConnectionService service;
  public final Conversation conversation;
  public final String[] messageIds;
  public final ClearChatListener listener;

  static {
    // Executed once at class initialization, before any instance exists or run is called.
    Loader.l(-1816861169);
  }

  public ClearChatRunnable(XmppConnectionService service, Conversation conversation,
      String[] messageIds, ClearChatListener listener) {
    this.service = service;
    this.conversation = conversation;
    // The array is stored by reference. Changes the caller makes to it before run executes will be
    // seen by run.
    this.messageIds = messageIds;
    this.listener = listener;
  }

  @Override
  public final native void run();
}
