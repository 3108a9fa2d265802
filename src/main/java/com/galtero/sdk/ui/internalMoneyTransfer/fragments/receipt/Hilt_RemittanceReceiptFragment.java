/*
 * Supplies Hilt injection for the remittance receipt fragment. It provides a fragment component
 * built on demand, a context wrapper bound to that component, and a single injection of
 * RemittanceReceiptFragment on first attach. The wrapper is made before injection and reused by
 * getContext and by inflation. View models are created through a factory backed by the same
 * component.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.receipt;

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

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import remittance.receipt.RemittanceReceiptFragment_GeneratedInjector;

public abstract class Hilt_RemittanceReceiptFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile, paired with the lock below, so the component manager is created once even if
     * generatedComponent races on two threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper componentContext;
    public boolean hasBaseContext;
    public boolean injected = false;

    public Hilt_RemittanceReceiptFragment(Function1<? super LayoutInflater, VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // The manager builds and caches the fragment's component from its host, so the fragment
        // must be attached first; onAttach calls this only after super.onAttach.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        // Reached when a base context exists or a wrapper was kept earlier; the call creates the
        // wrapper if onAttach has not done so yet.
        this.initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once, together with the wrapper; it decides whether getContext may keep
            // returning the wrapper after detach.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so a first attach creates the wrapper; later attaches to the same
        // activity leave it unchanged.
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((RemittanceReceiptFragment_GeneratedInjector)this.generatedComponent()).injectRemittanceReceiptFragment((RemittanceReceiptFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            // The flag is set first, then the component is cast to
            // RemittanceReceiptFragment_GeneratedInjector. The cast of this requires the concrete
            // instance to be a RemittanceReceiptFragment, or a ClassCastException is thrown.
            this.injected = true;
            ((RemittanceReceiptFragment_GeneratedInjector)this.generatedComponent()).injectRemittanceReceiptFragment((RemittanceReceiptFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper around the inflater's own context, so views inflated here can
        // reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory becomes the fallback for view models that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
