/*
 * Connects the PIN lock fragment to Hilt. On attach it wraps the host context and builds a
 * FragmentComponentManager on first demand. It then casts the component to PinLockCallback and
 * passes the concrete PinLockFragment to injectPinLockFragment a single time. The wrapper backs
 * getContext and cloned inflaters, and view models come from Hilt's factory.
 */
package com.app.velvilix.ui.settings.fragment.appblock.pinlock;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.pinlock.PinLockCallback;

import com.app.velvilix.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_PinLockFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * Set once in initContextWrapper and kept; the attach check compares its activity with later
     * hosts.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so readers outside the lock see the manager only once it is fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * False until the wrapper is first made, which makes getContext return null while no base
     * context exists.
     */
    public boolean disableGetContextFix;

    public boolean injected = false;

    public Hilt_PinLockFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned for a missing base context unless the fix is disabled, in which case
        // the kept wrapper comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps the manager single even under concurrent calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the field directly and throws IllegalStateException if the wrapper's activity is
        // not the one now attaching.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // Limits injection to one call per instance; the casts throw ClassCastException if the
        // types do not match.
        if (!injected) {
            injected = true;
            ((PinLockCallback) generatedComponent()).injectPinLockFragment((PinLockFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PinLockCallback) generatedComponent()).injectPinLockFragment((PinLockFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper around the inflater is built on every call, so views inflated by the clone
        // can reach this component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
