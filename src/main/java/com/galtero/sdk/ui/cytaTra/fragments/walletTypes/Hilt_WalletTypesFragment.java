/*
 * Wires a view-binding fragment into Hilt: its first attach wraps the host context, checks that
 * the host activity is the one seen before, and injects the fragment through WalletTypesComponent.
 * generatedComponent, getContext, both onAttach overloads and onGetLayoutInflater share a lazily
 * created component manager, a cached context wrapper and two flags.
 */
package com.galtero.sdk.ui.cytaTra.fragments.walletTypes;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import wallettypes.WalletTypesComponent;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_WalletTypesFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Null until generatedComponent first runs; volatile makes the unlocked read in that method
     * see a finished object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps injection to once per instance, whichever onAttach overload runs, or both.
     */
    public boolean injected = false;
    public boolean injected2;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock so that only one thread creates the manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when the base context is gone and the flag from
        // FragmentGetContextFix is false.
        if (super.getContext() == null) {
            if (!this.injected2) {
                return null;
            }
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails with this message when the cached wrapper belongs to another activity, as happens
        // with a retained fragment.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((WalletTypesComponent) generatedComponent()).inject((WalletTypesFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The flag is set before inject, so if the Activity overload also runs it skips injecting
        // again.
        if (!this.injected) {
            this.injected = true;
            ((WalletTypesComponent) generatedComponent()).inject((WalletTypesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Cloning around the Hilt wrapper gives inflated views a context tied to this fragment's
        // component.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper; later attaches keep it, and onAttach(Activity)
        // compares against it.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.injected2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_WalletTypesFragment(Function1<? super LayoutInflater, VB> func) {
        super(func);
    }
}
