package com.app.velvilix.conversation.main.services;

import com.app.velvilix.util.contactsync.ContactSyncService;

import kotlin.jvm.functions.Function0;

import app.export.MessageJsonBuilder;

/**
 * One supplier class serves two lazy values, picked by selector. 0 gives the unread-conversation
 * map, and any other value gives the MessageJsonBuilder.
 */
public final class SelectedServiceFunction0 implements Function0 {
   public final int selector;

   public SelectedServiceFunction0(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      // Every selector other than 0 falls to the default branch, so negative or unknown values
      // also give the MessageJsonBuilder.
      switch(this.selector) {
         case 0:
            return UnReadConversationHelper.createUnReadConversationMap();
         default:
            {
               // reading the field makes sure ContactSyncService is initialized
               int syncState = ContactSyncService.instanceCount;
               return MessageJsonBuilder.INSTANCE;
            }
      }
   }
}
