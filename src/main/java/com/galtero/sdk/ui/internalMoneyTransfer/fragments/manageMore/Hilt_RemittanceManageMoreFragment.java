/*
 * Hilt base for the remittance manage-more screen, a BaseFragment with a view binding. It builds a
 * per-fragment component on demand, wraps the host context and injects
 * RemittanceManageMoreFragment the first time the fragment attaches. Attach fixes the order: the
 * context wrapper is created first, then generatedComponent creates the component and the injector
 * receives this instance. Layout inflation and view-model creation then go through that same
 * component.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore;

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

import remittance.manage.RemittanceManageMoreFragment_GeneratedInjector;

public abstract class Hilt_RemittanceManageMoreFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Created once by initializeComponentContext and kept across detach; getContext returns it in
     * place of the raw host context.
     */
    public FragmentContextWrapper componentContext;
    public boolean hasBaseContext;
    public boolean injected = false;

    public Hilt_RemittanceManageMoreFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The lock is taken only while no manager exists. The second null check stops two
            // threads that both saw null from creating two managers.
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // Returns the component the manager builds and caches on first use from the host, which is
        // why onAttach asks for it only after super.onAttach.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the base context. When the fix is disabled this is true, and getContext
            // keeps returning the wrapper even after the base context is gone.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, the activity it resolves to must be the one now attaching;
        // otherwise an IllegalStateException is thrown before anything is injected.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((RemittanceManageMoreFragment_GeneratedInjector)this.generatedComponent()).injectRemittanceManageMoreFragment((RemittanceManageMoreFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // When an activity hosts the fragment, super.onAttach(context) can already have run the
        // Activity overload and injected. The flag below turns this second pass into a no-op.
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((RemittanceManageMoreFragment_GeneratedInjector)this.generatedComponent()).injectRemittanceManageMoreFragment((RemittanceManageMoreFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that carries this fragment, so view-level lookups find the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that Hilt view models are created from the fragment's
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
