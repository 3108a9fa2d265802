/*
 * Supplies the Dagger Hilt plumbing for the add-new-bill-account screen. A
 * FragmentComponentManager is created lazily under a lock, the host context is wrapped once, and
 * the concrete AddNewBillAccountFragment is injected on its first attach. The order matters: each
 * onAttach overload first builds the context wrapper, then fetches the component, then injects.
 * getContext, the ViewModel factory and the layout inflater all hand out Hilt-aware objects built
 * on the same wrapper state.
 */
package com.galtero.sdk.ui.billPayments.fragments.addNewAccount;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.billing.AddNewBillAccountFragmentComponent;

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

public abstract class Hilt_AddNewBillAccountFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * Read outside the lock in generatedComponent, so it must be volatile for the double-checked
     * locking to publish it correctly.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flips to true before the injection call and stays true, which limits injection to one pass
     * per instance.
     */
    public boolean injected = false;

    public Hilt_AddNewBillAccountFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        // The inflater already has the base class's wildcard type, so it is passed straight
        // through.
        super(function1);
    }

    @Override // core.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Synchronizes only while the manager is missing. The inner null check prevents two
            // threads from both constructing one.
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
        // Combines Hilt's fragment factory with the super factory, which serves as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // androidx may call onAttach(Activity) from inside onAttach(Context), so this flag keeps
        // injection from happening in both. The cast requires the runtime type to be
        // AddNewBillAccountFragment.
        if (!this.injected) {
            this.injected = true;
            ((AddNewBillAccountFragmentComponent) generatedComponent()).injectAddNewBillAccountFragment((AddNewBillAccountFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through a Hilt-wrapped clone makes this fragment's views see its component
        // instead of the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        // The first call creates the wrapper and records isHiltContext from the same base context.
        // Later calls change neither, even if the base context changes.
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
        // Fails with IllegalStateException if the fragment was retained and re-attached to a
        // different activity. For example, a wrapper found for activity A, with B passed now,
        // gives A != B. A null wrapper on first attach always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((AddNewBillAccountFragmentComponent) generatedComponent()).injectAddNewBillAccountFragment((AddNewBillAccountFragment) this);
        }
    }
}
