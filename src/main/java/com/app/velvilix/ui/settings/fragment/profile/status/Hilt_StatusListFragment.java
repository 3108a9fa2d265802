/*
 * Adds Hilt injection to a full-screen fragment built on BaseFragment. The first attach caches a
 * context wrapper, and a lazily created FragmentComponentManager supplies a component that, cast
 * to StatusListFragmentComponent, injects the concrete StatusListFragment. getContext and the
 * layout inflater return the wrapped context, and the ViewModel factory is routed through Hilt's
 * defaults. Both onAttach overloads rely on the same injected flag and cached wrapper, so
 * injection runs once.
 */
package com.app.velvilix.ui.settings.fragment.profile.status;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.status.ui.StatusListFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_StatusListFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    public Hilt_StatusListFragment(Function1<? super LayoutInflater, ? extends VB> function) {
        super(function);
        injected = false;
    }
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile to make the lock-free read in generatedComponent see a complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // The outer check avoids the lock after creation; the inner one prevents a duplicate
        // manager when two threads race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Each call returns the component of the single cached manager.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // disableGetContextFix is false until the first wrap, so an unattached fragment yields
        // null here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory becomes the fallback inside Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Later calls are no-ops, so the wrapper stays tied to the first host context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Marked before injecting so that re-entry or the other overload does not inject
            // twice.
            injected = true;
            ((StatusListFragmentComponent) generatedComponent()).inject((StatusListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity throws IllegalStateException; the first attach
        // passes while the wrapper is null.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((StatusListFragmentComponent) generatedComponent()).inject((StatusListFragment) this);
        }
    }
}
