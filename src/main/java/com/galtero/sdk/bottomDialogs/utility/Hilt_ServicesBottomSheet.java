/*
 * Connects this services bottom sheet to Dagger Hilt. It builds a FragmentComponentManager on
 * demand, wraps the host context once, and injects the concrete ServicesBottomSheet exactly once
 * per instance while attaching. Each onAttach overload prepares the context wrapper before asking
 * for the component, so injection always runs against a wrapped context. The ViewModel factory and
 * the inflater are routed through Hilt as well. getContext shares the wrapper and its
 * isHiltContext flag with the attach path.
 */
package com.galtero.sdk.bottomDialogs.utility;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.dialog.ServicesBottomSheetComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ServicesBottomSheet<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * Volatile is needed by the double-checked locking below, so a half-constructed manager is
     * never seen.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * A one-way switch: once true, neither onAttach overload injects again.
     */
    public boolean injected = false;

    public Hilt_ServicesBottomSheet(Function1<? super LayoutInflater, VB> servicesBottomSheetInflater) {
        // The unchecked cast only adjusts the wildcard type of the inflater function for the base
        // class; no conversion happens.
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) servicesBottomSheetInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The lock is taken only while the manager is still null. The re-check inside it keeps
            // creation to a single manager under contention.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached, the wrapped context is only handed out if the fix check allows it
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is layered over the super factory, which stays as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Guards against double injection, since androidx can route onAttach(Context) into
        // onAttach(Activity). The cast of this fails unless the instance is a ServicesBottomSheet.
        if (!this.injected) {
            this.injected = true;
            ((ServicesBottomSheetComponent) generatedComponent()).injectServicesBottomSheet((ServicesBottomSheet) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt context wrapper, so views inflated for this sheet
        // resolve against the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        // This runs only while no wrapper exists, so repeated calls from attach and getContext
        // reuse the first one. isHiltContext is captured from the same base context in the same
        // step.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes on the first attach, when the wrapper is still null. On a later attach,
        // a wrapper whose activity differs from the new one raises IllegalStateException, for
        // example old activity A against new activity B.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ServicesBottomSheetComponent) generatedComponent()).injectServicesBottomSheet((ServicesBottomSheet) this);
        }
    }
}
