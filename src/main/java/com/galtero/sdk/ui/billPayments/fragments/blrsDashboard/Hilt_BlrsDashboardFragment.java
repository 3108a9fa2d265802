/*
 * Provides Dagger Hilt integration for the bill dashboard fragment. It lazily builds a
 * FragmentComponentManager, wraps the host context once, and injects the concrete
 * BlrsDashboardFragment on first attach. Whichever onAttach overload runs first initializes the
 * wrapper, fetches the component and performs the one injection, and the shared injected flag
 * blocks the other. getContext, the ViewModel factory and the layout inflater are all overridden
 * to use the Hilt wrapper.
 */
package com.galtero.sdk.ui.billPayments.fragments.blrsDashboard;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dashboard.BlrsDashboardFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.galtero.sdk.base.BaseFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_BlrsDashboardFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * Volatile so threads that skip the lock in generatedComponent still see a completely
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Once set, neither onAttach overload injects again for this instance.
     */
    public boolean injected = false;

    public Hilt_BlrsDashboardFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        // The inflater function is forwarded unchanged to the base fragment, which owns the
        // binding.
        super(function1);
    }

    @Override // core.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Locks only when the manager is absent, then re-checks so concurrent callers end up
            // sharing one manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Once detached, the wrapped context is only handed out if the fix check allows it
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the super factory, which it keeps as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // This guard matters because androidx's onAttach(Context) can call onAttach(Activity), and
        // without it both would inject. The cast succeeds only for a BlrsDashboardFragment
        // instance.
        if (!this.injected) {
            this.injected = true;
            ((BlrsDashboardFragmentComponent) generatedComponent()).injectBlrsDashboardFragment((BlrsDashboardFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt wrapper, so views inflated for the dashboard see the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper and isHiltContext are set together on the first call, from the same base
        // context, and are kept as is afterwards.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Guards against reuse across activities. If a wrapper resolves to activity A while
        // attaching to B, A != B and IllegalStateException is thrown. On the first attach no
        // wrapper exists, so the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((BlrsDashboardFragmentComponent) generatedComponent()).injectBlrsDashboardFragment((BlrsDashboardFragment) this);
        }
    }
}
