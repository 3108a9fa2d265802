/*
 * Gives the fraud-warning bottom sheet its Hilt dependency graph. On first attach it wraps the
 * host context, builds the fragment's component on demand and injects the concrete
 * FraudWarningFragment once. Attach fixes the order: initializeComponentContext runs before the
 * component is built, and getContext then returns the wrapper. Inflation and the default
 * view-model factory both go through the same component, so views and view models resolve from it.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.sheet.FraudWarningFragment_GeneratedInjector;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_FraudWarningFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper componentContext;
    public boolean hasBaseContext;
    /**
     * Set before injection runs, so a repeat attach or the second onAttach overload skips it.
     * Nothing here resets it, so injection happens at most once per instance.
     */
    public boolean injected = false;

    public Hilt_FraudWarningFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The manager is built from this fragment; it creates the component itself on
                    // the first generatedComponent call and keeps it.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, and null is returned. With the get-context fix
        // disabled, hasBaseContext stays true, so after detach the earlier wrapper is returned
        // instead.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // The wrapper is built once and never replaced, so reattaching to another activity would
        // leave it pointing at the old one. checkState throws IllegalStateException in that case.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FraudWarningFragment_GeneratedInjector)this.generatedComponent()).injectFraudWarningFragment((FraudWarningFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The androidx Fragment calls onAttach(Activity) from onAttach(Context) when an activity
        // hosts it. Both overrides can therefore run for one attach, and the injected flag limits
        // injection to one call.
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FraudWarningFragment_GeneratedInjector)this.generatedComponent()).injectFraudWarningFragment((FraudWarningFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a context wrapper tied to this fragment, so views inflated
        // through it reach the fragment's component rather than only the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are built from this fragment's component; other view models fall back
        // to the default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
