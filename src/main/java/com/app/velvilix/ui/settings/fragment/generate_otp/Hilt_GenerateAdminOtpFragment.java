/*
 * Adds Hilt injection to GenerateAdminOtpFragment on top of BaseFragment. At attach time it builds
 * a context wrapper once and creates a FragmentComponentManager lazily with double-checked
 * locking. It then passes the fragment to GenerateOtpCallback.bindGenerateAdminOtp, at most once
 * per instance. It also replaces the context, layout inflater and default view-model factory with
 * Hilt-wrapped versions.
 */
package com.app.velvilix.ui.settings.fragment.generate_otp;

import app.profile.GenerateOtpCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

/**
 * The concrete subclass must be GenerateAdminOtpFragment, because both onAttach overloads cast
 * this instance to that type.
 */
public abstract class Hilt_GenerateAdminOtpFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Wrapper built over the first base context. It is kept afterwards and returned by getContext.
   */
  public ContextWrapper hiltContext;

  public boolean disableGetContextFix;

  /**
   * Volatile, lazily built manager; componentLock serialises its creation.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards bindGenerateAdminOtp so that repeated or overlapping onAttach calls bind only once.
   */
  public boolean injected = false;

  public Hilt_GenerateAdminOtpFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Context getContext() {
    // The null result applies only while the fix is enabled. With it disabled, a fragment without
    // a base context still returns the kept wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return hiltContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects an attach to a second activity, since hiltContext and its component stay tied to the
    // first.
    Preconditions.checkState(
        hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
        injected = true;
        ((GenerateOtpCallback) this.generatedComponent()).bindGenerateAdminOtp( (GenerateAdminOtpFragment) Hilt_GenerateAdminOtpFragment.this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The flag is set before the bind call, the same order as in the Activity overload.
    if (!injected) {
      injected = true;
      ((GenerateOtpCallback) this.generatedComponent()).bindGenerateAdminOtp( (GenerateAdminOtpFragment) Hilt_GenerateAdminOtpFragment.this);
    }
  }

  public final void initContextWrapper() {
    if (hiltContext == null) {
    hiltContext =
        FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // The fix flag is computed once, next to the wrapper, from the same base context.
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Fast path: once the manager exists, no thread takes componentLock again.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override  
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's DefaultViewModelFactories builds the factory from this fragment and the inherited
    // default factory.
    return  DefaultViewModelFactories.getFragmentFactory(

        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
      // Returns a clone of the inherited inflater whose context is wrapped for this fragment, so
      // inflated views see that wrapper.
      return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }
}
