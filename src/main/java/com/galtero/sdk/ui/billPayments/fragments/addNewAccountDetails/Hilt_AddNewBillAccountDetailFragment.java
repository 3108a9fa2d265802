/*
 * Adds Dagger Hilt injection to the add-new-bill-account-detail screen. The component manager is
 * created on first demand, the fragment's host context is wrapped once in a Hilt context, and the
 * concrete AddNewBillAccountDetailFragment is injected a single time during attach. Both onAttach
 * overloads follow the same order: set up the wrapper, obtain the component, inject, with a shared
 * flag stopping repeats. getContext, the default ViewModel factory and the layout inflater are
 * overridden to return objects tied to this Hilt setup.
 */
package com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.billpayment2.AddNewBillAccountDetailFragmentComponent;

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

public abstract class Hilt_AddNewBillAccountDetailFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * Kept volatile because generatedComponent reads it without holding the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set just before injection and never cleared, so the second onAttach path finds it true and
     * skips.
     */
    public boolean injected = false;

    public Hilt_AddNewBillAccountDetailFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        // The raw cast drops the generic wildcard to satisfy the base constructor; the same
        // inflater function is passed on.
        super((Function1) function1);
    }

    @Override // core.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the outer test avoids locking on the common path, and the
            // inner test makes sure only one manager is built.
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
        // The returned factory is Hilt's fragment factory wrapped around the super factory as
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Because androidx can call onAttach(Activity) during onAttach(Context), this check keeps
        // injection to one call. Casting this assumes the instance really is an
        // AddNewBillAccountDetailFragment.
        if (!this.injected) {
            this.injected = true;
            ((AddNewBillAccountDetailFragmentComponent) generatedComponent()).injectAddNewBillAccountDetailFragment((AddNewBillAccountDetailFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone is bound to a Hilt context wrapper, so layouts inflated for this fragment
        // resolve against its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, and it reads isHiltContext from the same base
        // context. Subsequent calls leave both fields as they are.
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
        // Detects a retained fragment attached to a new activity. If the stored wrapper maps to
        // activity A and B is passed, A != B and IllegalStateException is thrown. With no wrapper
        // yet, the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((AddNewBillAccountDetailFragmentComponent) generatedComponent()).injectAddNewBillAccountDetailFragment((AddNewBillAccountDetailFragment) this);
        }
    }
}
