/*
 * Base class for ReportContactDialogFragment that attaches it to a Hilt fragment component. On
 * attach it wraps the host context in a component-aware ContextWrapper, then injects the fragment
 * once through ReportContactDialogFragment_GeneratedInjector. The component manager is built
 * lazily under a lock and is shared by generatedComponent, componentManager and injection.
 * getContext, the layout inflater and the default view-model factory each hand out Hilt-aware
 * versions.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.app.velvilix.base.BaseDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ReportContactDialogFragment<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
   /**
    * Set once by initializeComponentContext and then kept; getContext returns this wrapper instead
    * of the raw host context.
    */
   private ContextWrapper componentContext;
   /**
    * Marked volatile so the unlocked null check in getOrCreateComponentManager sees a manager
    * fully built by another thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean disableGetContextFix;
   /**
    * Guards inject so that the two onAttach overloads, which can both run, do not inject twice.
    */
   private boolean injected = false;

   public Hilt_ReportContactDialogFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
      super(bindingInflater);
   }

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
      // Before attach, super.getContext() is null and null is returned, unless the fix is
      // disabled. Otherwise the wrapper is built if needed and returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before the injection call, so a repeat call returns at once. The cast
         // fails if this object is not a ReportContactDialogFragment.
         this.injected = true;
         ((ReportContactDialogFragment_GeneratedInjector)this.generatedComponent()).injectReportContactDialogFragment((ReportContactDialogFragment)this);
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
      // Clones the inflater into a wrapped context so that views inflated by this fragment see the
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager getOrCreateComponentManager() {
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
      // Attaching a second time to a different Activity fails this check. The first attach passes
      // because componentContext is still null.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
