/*
 * Adds Hilt wiring to ProfilePhotoBottomSheetFragment on top of BaseBottomSheetDialogFragment.
 * Attach caches a wrapper around the inherited context. It then builds the component manager
 * lazily, casts the component to ProfilePhotoComponent and injects the subclass once. getContext
 * returns the cached wrapper, and onGetLayoutInflater clones inflaters with a wrapper bound to
 * this fragment. All three cached values are written once and never cleared.
 */
package com.app.velvilix.ui.settings.fragment.profile;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import profiledi.ProfilePhotoComponent;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProfilePhotoBottomSheetFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked read in generatedComponent; only assigned while holding
     * componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only for creating componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Cached on first initialization and reused for the fragment's whole life.
     */
    public ContextWrapper componentContext;
    /**
     * Written alongside componentContext; while false, a null inherited context makes getContext
     * return null.
     */
    public boolean isHiltContext;
    /**
     * Guards the inject call that both attach overloads contain.
     */
    public boolean injected = false;

    /**
     * Passes the binding factory unchanged to BaseBottomSheetDialogFragment.
     */
    public Hilt_ProfilePhotoBottomSheetFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        super(function1);
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Stays null while detached unless the context flag was set on first initialization.
    @Override
    public final android.content.Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        // The flag is only true once componentContext is set, so when the inherited context is
        // null this call finds the wrapper cached and does nothing.
        initComponentContext();
        return this.componentContext;
    }

    /**
     * Hilt's fragment factory wraps the inherited factory, which it keeps as delegate.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(android.content.Context context) {
        // With an activity host, the androidx Fragment calls onAttach(Activity) from here first,
        // so the lines below may find their work done.
        super.onAttach(context);
        initComponentContext();
        // Set before the cast, so a failing cast or inject is not retried on a later attach.
        if (!this.injected) {
            this.injected = true;
            // The cast requires the component built for this fragment to implement
            // ProfilePhotoComponent, and otherwise throws ClassCastException.
            ProfilePhotoComponent ep = (ProfilePhotoComponent)
                    generatedComponent();
            ep.injectProfilePhotoBottomSheetFragment((ProfilePhotoBottomSheetFragment) this);
        }
    }

    /**
     * Inflated views get a context wrapped around this fragment rather than the plain inflater
     * context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Uses the superclass getContext because the override calls back into this method.
            android.content.Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // A wrapper cached from an earlier attach must lead to the same activity, otherwise this
        // fails with the message; a first attach always passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Whichever overload gets here first injects; the other skips.
        if (!this.injected) {
            this.injected = true;
            ProfilePhotoComponent ep = (ProfilePhotoComponent)
                    generatedComponent();
            ep.injectProfilePhotoBottomSheetFragment((ProfilePhotoBottomSheetFragment) this);
        }
    }
}
