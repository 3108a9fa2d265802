/*
 * Sets up SyroLioFragment for Hilt on a raw BaseFragment, which is why the constructor takes a
 * function returning plain ViewBinding. Attaching builds the fragment-bound wrapper first and then
 * injects through SyroLioFragment_GeneratedInjector. The injector comes from the component of a
 * FragmentComponentManager that generatedComponent creates on first use. getContext and
 * onGetLayoutInflater return wrappers tied to this fragment, and DefaultViewModelFactories
 * supplies the default view model factory. The injected, componentContext and contextReady fields
 * carry state from the first attach to later calls.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import syrolio.SyroLioFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base for SyroLioFragment that injects it once from the fragment component and hands out a
 * wrapped context tied to this fragment.
 */
public abstract class Hilt_SyroLioFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Volatile, so a manager assigned inside the lock is seen complete by callers that skip the
     * lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before inject and never cleared, so the fragment is injected at most once, even if
     * inject throws.
     */
    public boolean injected;


    /**
     * The binding function goes to BaseFragment as given; the lock exists before
     * generatedComponent can be reached.
     */
    public Hilt_SyroLioFragment(Function1<? super LayoutInflater, ViewBinding> function1) {
        super(function1);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Runs its body only on the first call; the recorded flag matches the context the wrapper was
     * built from.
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
        // If a wrapper already exists, the new activity must be the one it wraps, or the check
        // fails with this message.
        Preconditions.checkState(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Prevents a second injection from a repeated attach or from the other overload.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SyroLioFragment_GeneratedInjector) generatedComponent()).inject((SyroLioFragment) this);
    }

    @Override
    public final void onAttach(Context context) {
        // This overload creates the wrapper if needed but does not compare activities.
        super.onAttach(context);
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SyroLioFragment_GeneratedInjector) generatedComponent()).inject((SyroLioFragment) this);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories receives the framework default as its fallback and returns the
        // factory used for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before the first attach, and after detach while contextReady is false, there is no
        // framework context and null is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    /**
     * The wrapper returned by getContext once the fragment has attached.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * When true, detach does not stop getContext from returning the old wrapper.
     */
    public boolean contextReady;
    @Override
    public final Object generatedComponent() {
        // Read once without the lock and again inside it, so at most one manager is ever created.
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
        // The cloned inflater wraps its own context with this fragment, so views inflated for the
        // fragment get a fragment-bound context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

}
