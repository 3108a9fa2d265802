package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument function whose behavior the native invoke() selects by tag, with value as captured
 * state.
 */
public final class TaggedFunction1 implements Function1 {
   public final int tag;
   public final Object value;

   static {
      Loader.l(-1905526819);
   }

   /**
    * The argument order is value, then tag, which is the reverse of the field order.
    */
   public TaggedFunction1(Object value, int tag) {
      this.tag = tag;
      this.value = value;
   }

   /** Tag 2: the bills home's "Add new bill" action (no due bills; value the BlrsDashboardFragment) opens the add step. */
   @Override
   public final Object invoke(Object argument) {
      if (tag == 2) {
         ((BlrsDashboardFragment) value).gotoAddNewBillAccountScreen();
      }
      return Unit.INSTANCE;
   }
}
