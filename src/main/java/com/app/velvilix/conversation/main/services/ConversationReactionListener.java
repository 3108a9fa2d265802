/*
 * Reaction callback tied to a single conversation. Each reported MessageReaction goes to a native
 * onReactionFound, and Loader.l runs once when the class loads.
 */
package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.entities.MessageReaction;

import velvilix.Loader;

public final class ConversationReactionListener implements Conversation.OnReactionFound {
   public final Conversation conversation;

   static {
      Loader.l(-1389525535);
   }

   public ConversationReactionListener(Conversation conversation) {
      this.conversation = conversation;
   }

   @Override
   public final native void onReactionFound(MessageReaction reaction);
}
