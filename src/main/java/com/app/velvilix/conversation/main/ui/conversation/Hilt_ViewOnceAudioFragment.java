/*
 * Base class for ViewOnceAudioFragment, extending ChatBaseFragment, that attaches it to a Hilt
 * fragment component. Attaching wraps the host context once, then injects the fragment a single
 * time through ViewOnceAudioFragment_GeneratedInjector. The component manager behind that
 * injection is created lazily with double-checked locking. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory each return Hilt-aware versions built on the superclass
 * results.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.app.velvilix.base.ChatBaseFragment;

public abstract class Hilt_ViewOnceAudioFragment extends ChatBaseFragment implements GeneratedComponentManager<Object> {
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean disableGetContextFix;
   private boolean injected = false;

   /**
    * Runs only while componentContext is null, so the first call fixes both the wrapper and the
    * context-fix flag.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         Context customContext = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(customContext, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public GeneratedComponentManager componentManager() {
      return this.getOrCreateComponentManager();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getOrCreateComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Returns null before attach unless the fix is disabled, so callers never receive a wrapper
      // around a missing context.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory wraps the superclass factory so that view models requested by this
      // fragment can be injected.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set first, so later onAttach calls skip injection. The cast to
         // ViewOnceAudioFragment throws if the runtime class is not one.
         this.injected = true;
         ((ViewOnceAudioFragment_GeneratedInjector)this.generatedComponent()).injectViewOnceAudioFragment((ViewOnceAudioFragment)this);
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager getOrCreateComponentManager() {
      // An unlocked check comes first, then a second check under componentManagerLock, so only one
      // manager is ever created.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.componentContext;
      // Throws when a retained fragment is attached again to another Activity, since the wrapper
      // from the earlier attach would point at the old Activity.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
