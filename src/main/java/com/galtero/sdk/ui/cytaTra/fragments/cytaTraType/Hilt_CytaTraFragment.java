/*
 * Supplies Hilt injection for a view-binding fragment: onAttach wraps the host context, checks
 * that the fragment has not moved to another activity, and injects it through CytaTraComponent.
 * generatedComponent, getContext, both onAttach overloads and onGetLayoutInflater share the
 * manager, the cached context wrapper and two flags. initComponentContext has to fill the wrapper
 * before getContext returns it.
 */
package com.galtero.sdk.ui.cytaTra.fragments.cytaTraType;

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

import cytatra.CytaTraComponent;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import kotlin.jvm.functions.Function1;

/**
 * Base for CytaTraFragment that creates its component lazily and injects it on first attach.
 */
public abstract class Hilt_CytaTraFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Created from the first base context and never cleared, so it outlives a detach.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean injected2;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock because another thread may have built the manager after
                // the unlocked check.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fragment detached, null is returned unless injected2 was set true from the fix
        // flag.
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
        // Wraps the base default factory with Hilt's, so injected view models can be created for
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // Reattaching to an activity other than the cached wrapper's fails here with the message
        // shown; on first attach the wrapper is null.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CytaTraComponent) generatedComponent()).inject((CytaTraFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Injection runs only once, because the flag is set before the call and is shared with the
        // Activity overload.
        if (!this.injected) {
            this.injected = true;
            ((CytaTraComponent) generatedComponent()).inject((CytaTraFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Read once, together with the wrapper, from the same base context.
            this.injected2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_CytaTraFragment(Function1<? super LayoutInflater, VB> func) {
        // The binding inflater function goes unchanged to BaseFragment.
        super(func);
    }
}
