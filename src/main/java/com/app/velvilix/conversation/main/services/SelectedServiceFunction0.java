package com.app.velvilix.conversation.main.services;

import com.app.velvilix.util.contactsync.ContactSyncService;

import kotlin.jvm.functions.Function0;

import app.export.MessageJsonBuilder;

/**
 * One supplier class serves two lazy values, picked by selector. 0 gives the unread-conversation
 * map, and any other value gives a new MessageJsonBuilder.
 */
public final class SelectedServiceFunction0 implements Function0 {
   public final int selector;

   public SelectedServiceFunction0(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      // Every selector other than 0 falls to the default branch, so negative or unknown values
      // also build a MessageJsonBuilder.
      switch(this.selector) {
         case 0:
            return UnReadConversationHelper.createUnReadConversationMap();
         default:
            {
               // reading the field makes sure ContactSyncService is initialized
               int syncState = ContactSyncService.instanceCount;
               // A new builder is returned on each invoke(), so any caching has to happen in the
               // caller.
               return new MessageJsonBuilder();
            }
      }
   }
}
