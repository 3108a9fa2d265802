/*
 * Prepares BeneficiariesFragment for Hilt. On attach it wraps the framework context in a wrapper
 * tied to this fragment, then injects the fragment once through
 * BeneficiariesFragment_GeneratedInjector. The injector comes from a component that
 * generatedComponent obtains from a FragmentComponentManager built on first request. getContext
 * returns the stored wrapper, and onGetLayoutInflater clones the inflater into a similar wrapper,
 * so anything resolved through either sees this fragment's bindings. The injected and contextReady
 * flags pass state between the lifecycle callbacks.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import beneficiary.BeneficiariesFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_BeneficiariesFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Volatile, so that generatedComponent's unlocked read sees the manager once another thread
     * has assigned it under componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set to true before inject and never reset, which limits injection to one call per instance.
     */
    public boolean injected;


    /**
     * The binding function is forwarded unchanged to BaseFragment; the lock and flag are set right
     * after.
     */
    public Hilt_BeneficiariesFragment(Function1<? super LayoutInflater, VB> function1) {
        super(function1);
        componentLock = new Object();
        injected = false;
    }

    /**
     * Builds the wrapper and records the FragmentGetContextFix flag only if no wrapper exists yet.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper existingContext = this.componentContext;
        // A second attach with an existing wrapper must target the same activity, or the check
        // fails with this message.
        Preconditions.checkState(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Stops injection when the Context overload has already run it, or on a repeated attach.
        if (this.injected)
            return;
        this.injected = true;
        ((BeneficiariesFragment_GeneratedInjector) generatedComponent()).inject((BeneficiariesFragment) this);
    }

    @Override
    public final void onAttach(Context context) {
        // Makes sure the wrapper exists, without the activity check the other overload does.
        super.onAttach(context);
        initComponentContext();
        if (this.injected)
            return;
        this.injected = true;
        ((BeneficiariesFragment_GeneratedInjector) generatedComponent()).inject((BeneficiariesFragment) this);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default is passed to DefaultViewModelFactories as the fallback; its result
        // builds view models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null when the fragment has no framework context and contextReady is false, which
        // covers any call made before the first attach.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }


    /**
     * Null until the first initComponentContext call; afterwards it is returned by getContext.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Result of the FragmentGetContextFix check; when true, getContext keeps returning the wrapper
     * after detach.
     */
    public boolean contextReady;
    @Override
    public final Object generatedComponent() {
        // A double check around the lock lets later calls skip synchronization and keeps a second
        // manager from being created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that layouts inflated for this fragment use a wrapper bound to
        // it.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }


}
