/*
 * Connects the app lock settings fragment to Hilt. Attaching wraps the host context once, and a
 * FragmentComponentManager is made on the first component request. The component, cast to
 * AppLockSettingsFragmentComponent, then injects the concrete AppLockSettingsFragment once. The
 * wrapper is what getContext returns, inflaters are cloned over a wrapped context, and view models
 * go through Hilt's factory.
 */
package com.app.velvilix.ui.settings.fragment.appblock;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import applock.AppLockSettingsFragmentComponent;

import com.app.velvilix.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_AppLockSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object>{
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    public Hilt_AppLockSettingsFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        // The raw Function1 cast drops the generic bounds before passing the inflater on to
        // BaseFragment.
        super((Function1) bindingInflater);
    }

    /**
     * Called from getContext and both onAttach overloads; only the first call does any work.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A null base context returns null unless the fix was disabled, in which case the kept
        // wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists; the inner one stops two threads
        // from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one from the superclass for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with IllegalStateException when the instance is attached to an activity other than
        // the one its wrapper was made for.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        // Marked before injecting, so repeated attaches on this instance do not inject again.
        if (!this.injected) {
            this.injected = true;
            ((AppLockSettingsFragmentComponent) this.generatedComponent()).inject((AppLockSettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper, if absent, is built here before the component is requested.
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AppLockSettingsFragmentComponent) this.generatedComponent()).inject((AppLockSettingsFragment) this);
        }
    }



    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a new wrapper around the inflater, so inflated views can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
