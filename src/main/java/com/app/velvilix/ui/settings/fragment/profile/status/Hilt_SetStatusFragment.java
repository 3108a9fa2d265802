/*
 * Sets up Hilt injection for a bottom-sheet fragment. Attaching builds and caches a context
 * wrapper, then lazily creates one FragmentComponentManager whose component, cast to
 * SetStatusFragmentComponent, injects the concrete SetStatusFragment. The wrapped context is what
 * getContext and the layout inflater hand out, and Hilt's default ViewModel factory wraps the base
 * one. The injected flag and contextWrapper are shared by both attach overloads, so injection runs
 * once.
 */
package com.app.velvilix.ui.settings.fragment.profile.status;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.status.ui.SetStatusFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_SetStatusFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB>
        implements GeneratedComponentManager {


    /**
     * The inflater-to-binding function goes straight to the base class; injected starts false so
     * the first attach injects.
     */
    public Hilt_SetStatusFragment(Function1<? super LayoutInflater, ? extends VB> function) {
        super(function);
        injected = false;
    }
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so another thread never sees a half-built manager through the unlocked check.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps creation to one manager without locking on every call.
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
    public final Context getContext() {
        // Null only while there is no host context and the fix flag is off; otherwise the cached
        // or newly built wrapper is returned, even after detach when the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the base factory to fall back on.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before inject, so a nested attach during injection skips it.
        if (!injected) {
            injected = true;
            ((SetStatusFragmentComponent) generatedComponent())
                    .inject((SetStatusFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a fragment-bound context into every view inflated through it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Runs its body once; the fix flag is read from the same first host context as the
        // wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means first attach; otherwise the wrapper's activity must be the same
        // instance, or IllegalStateException is thrown.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SetStatusFragmentComponent) generatedComponent())
                    .inject((SetStatusFragment) this);
        }
    }
}
