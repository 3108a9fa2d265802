/*
 * Connects HomeFragment, which is generic over its view binding, to a Hilt fragment component that
 * is built lazily. The fragment is injected once, through HomeFragmentCallback.bindHomeFragment,
 * when it first attaches. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * return Hilt wrappers around the base results, so views and view models created for this fragment
 * can resolve fragment-scoped bindings. The casts in both onAttach overloads require the runtime
 * class to be HomeFragment.
 */
package com.galtero.sdk.ui.fragments.home;

import app.home.actions.HomeFragmentCallback;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_HomeFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

   public volatile FragmentComponentManager componentManager;

   public final Object componentLock = new Object();

   public boolean injected = false;

   public ContextWrapper fragmentContextWrapper;

   /**
    * Set from the Hilt flag when the wrapper is first made. When it is true, getContext keeps
    * returning the wrapper even after the host context is gone.
    */
   public boolean contextWrapperInjected;

   public Hilt_HomeFragment(Function1<? super LayoutInflater, VB> inflater) {
      super(inflater);
   }

   @Override
   public final Object generatedComponent() {
      if (componentManager == null) {
         Object object = componentLock;
         synchronized (object) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      if (super.getContext() == null && !contextWrapperInjected) {
         return null;
      }

      ensureContextWrapper();
      return fragmentContextWrapper;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // A fresh wrapper is made on each call instead of reusing fragmentContextWrapper. The cloned
      // inflater gives every view it inflates that wrapper as its context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
      // Wraps baseFactory so that Hilt view models receive their dependencies, while other view
      // models are still created by baseFactory.
      return DefaultViewModelFactories.getFragmentFactory(this, baseFactory);
   }

   public final void ensureContextWrapper() {
      if (fragmentContextWrapper == null) {
         // Uses super.getContext() rather than the overridden getContext, which would call back
         // into this method.
         Context base = super.getContext();
         fragmentContextWrapper = FragmentComponentManager.createContextWrapper(base, this);
         contextWrapperInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      ensureContextWrapper();
      // The flag is set before the component call, so if injection throws, a later attach does not
      // try again.
      if (!injected) {
         injected = true;
         ((HomeFragmentCallback) generatedComponent()).bindHomeFragment((HomeFragment) this);
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureContextWrapper();
      if (!injected) {
         injected = true;
         ((HomeFragmentCallback) generatedComponent()).bindHomeFragment((HomeFragment) this);
      }
   }
}
