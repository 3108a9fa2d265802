/*
 * Sets up AddAddressFragment for Hilt by building a fragment-bound context wrapper on attach and
 * injecting the fragment once through AddAddressComponent. That component comes from a
 * FragmentComponentManager created on first request in generatedComponent. getContext returns the
 * stored wrapper, and onGetLayoutInflater clones the inflater into a similar wrapper, so lookups
 * made through either reach this fragment's component. The view model default factory goes through
 * DefaultViewModelFactories. Either onAttach overload calls initComponentContext before injection,
 * so the wrapper is in place when the component is first used.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.address;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import address.AddAddressComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_AddAddressFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Volatile, so the manager created inside the lock is seen fully built by readers outside it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Flipped to true just before injecting and never reset, so a later attach or the second
     * overload does not inject again.
     */
    public boolean injected;

    /**
     * Null until initComponentContext first runs, and never replaced afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Copy of the FragmentGetContextFix flag taken when the wrapper is built; getContext uses it
     * once the fragment is detached.
     */
    public boolean contextReady;

    /**
     * The binding function is passed unchanged to BaseFragment; componentLock must exist before
     * generatedComponent can be called.
     */
    public Hilt_AddAddressFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        super(function1);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper existingContext = this.componentContext;
        // A repeated attach with a wrapper already built must come from the same activity, or the
        // check fails with this message.
        Preconditions.checkState(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (this.injected)
            return;
        this.injected = true;
        ((AddAddressComponent) generatedComponent()).inject((AddAddressFragment) this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Shared guard with the Activity overload, so only the first of the two injects.
        if (this.injected)
            return;
        this.injected = true;
        ((AddAddressComponent) generatedComponent()).inject((AddAddressFragment) this);
    }

    /**
     * Creates the wrapper once from the current framework context and records the flag read for
     * that context.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory becomes the fallback handed to DefaultViewModelFactories,
        // which returns the factory used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Detached or not yet attached means super.getContext() is null; null is returned then
        // unless the recorded flag reported the fix disabled, in which case the old wrapper is
        // still handed out.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids locking after creation; the locked check makes sure only one
        // manager is ever assigned.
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
        // The returned inflater wraps its own context with this fragment, so views inflated for
        // the fragment resolve against it.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

}
