/*
 * Adds Hilt injection to the contacts fragment, whose view-binding inflater is passed to
 * BaseContactsFragment. On the first onAttach it builds a context wrapper, lazily creates the
 * fragment component manager and injects the ContactsFragment subclass through
 * ContactsFragment_GeneratedInjector. getContext and onGetLayoutInflater supply the wrapper
 * instead of the host context, and the default ViewModel factory is wrapped by Hilt. A shared
 * injected flag keeps the two onAttach overloads from injecting twice.
 */
package com.app.velvilix.ui.main.fragment.contacts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import contacts.ContactsFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.ui.chat.fragments.contacts.common.BaseContactsFragment;

import kotlin.jvm.functions.Function1;

import app.contacts2.ContactsAdapterBase;

public abstract class Hilt_ContactsFragment<VB extends ViewBinding, VM extends ContactsAdapterBase<?>> extends BaseContactsFragment<VB, VM> implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper injectedContext;
   public boolean hasBaseContext;
   /**
    * Volatile so the null checks in generatedComponent see a fully constructed manager;
    * componentLock makes the creation happen once.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Becomes true just before injection and is never cleared, so the second onAttach overload in
    * the same attach, and any later reattach, skips inject.
    */
   public boolean injected = false;

   public Hilt_ContactsFragment(Function1<? super LayoutInflater, ? extends VB> inflater) {
      // Passes the binding inflater straight to BaseContactsFragment; this class does not use it.
      super(inflater);
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Gives null only while no host context exists and hasBaseContext is false; with the flag
      // true, the wrapper is returned even after detach.
      if (super.getContext() == null && !this.hasBaseContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.injectedContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         // Throws ClassCastException unless this instance is a ContactsFragment.
         ContactsFragment contactsFragment = (ContactsFragment) this;
         ((ContactsFragment_GeneratedInjector)this.generatedComponent()).inject(contactsFragment);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone carries the fragment's wrapper context, so views inflated from it can reach the
      // fragment-scoped component.
      return inflater
         .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void ensureContextWrapper() {
      if (this.injectedContext == null) {
         Context context = super.getContext();
         this.injectedContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         // Evaluated once, when the wrapper is first built; getContext relies on it when the host
         // context is null.
         this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.injectedContext;
      // Throws IllegalStateException with this message if the existing wrapper belongs to a
      // different activity than the one now attaching; it passes when the wrapper is still null.
      Preconditions.checkState(
         contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ContactsFragment contactsFragment = (ContactsFragment) this;
         ((ContactsFragment_GeneratedInjector)this.generatedComponent()).inject(contactsFragment);
      }
   }
}
