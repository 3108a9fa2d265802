/*
 * Injects a bottom sheet fragment through Hilt's fragment component on attach, casting the
 * generated component to UpgradeWalletPolicyComponent. The attach hooks, getContext and the
 * inflater hook share the lazily built component manager, a cached wrapper of the host context and
 * two flags. initComponentContext must run before the wrapper is read, and injection happens once
 * per instance.
 */
package com.galtero.sdk.ui.cytaTra.fragments.cytaTraPolicy;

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

import upgradepolicy.UpgradeWalletPolicyComponent;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_CytaTraPolicyFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Holds FragmentGetContextFix's disabled flag, which getContext reads once the base context is
     * gone.
     */
    public boolean injected2;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            // When the fragment is detached and the flag is false, null is returned as for a plain
            // fragment; otherwise the cached wrapper is returned.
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
        // A wrapper built for another activity means a retained fragment was reattached, and that
        // fails with this message; a null wrapper means this is the first attach.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The flag is set before injecting, so the Context overload, which shares it, skips a
        // second injection.
        if (!this.injected) {
            this.injected = true;
            ((UpgradeWalletPolicyComponent) generatedComponent()).injectCytaTraPolicyFragment((CytaTraPolicyFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((UpgradeWalletPolicyComponent) generatedComponent()).injectCytaTraPolicyFragment((CytaTraPolicyFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context that wraps the fragment, so they can
        // reach its component.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.injected2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_CytaTraPolicyFragment(Function1<? super LayoutInflater, ? extends VB> func) {
        super(func);
    }
}
