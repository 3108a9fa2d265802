/*
 * Gives the data-and-storage settings fragment a component-aware context and injects its members
 * once it attaches. generatedComponent builds a FragmentComponentManager lazily under a lock.
 * hilt_generated_context_wrapper_init wraps the host context once and caches it for getContext,
 * while onGetLayoutInflater makes a fresh wrapper for each inflater. Both onAttach overloads run
 * the wrapper setup, then cast the component to DataAndStorageSettingsFragmentComponent and
 * inject, and the injected flag limits that to a single run.
 */
package com.app.velvilix.ui.settings.fragment.datastorage;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import settings2.DataAndStorageSettingsFragmentComponent;

public abstract class Hilt_DataAndStorageSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager {
    public ContextWrapper hilt_generated_context_wrapper;
    /**
     * Volatile so that a thread reading it outside the lock in generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager hilt_generated_component_manager;
    public final Object hilt_generated_component_lock = new Object();
    public boolean hasHiltContext;
    public boolean injected = false;

    public Hilt_DataAndStorageSettingsFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        super(function1);
    }

    @Override 
    public final Object generatedComponent() {
        // Double-checked locking: if two threads both see null, only the one that wins the lock
        // creates the manager, and the other finds it already set on the inner check.
        if (this.hilt_generated_component_manager == null) {
            synchronized (this.hilt_generated_component_lock) {
                if (this.hilt_generated_component_manager == null) {
                    this.hilt_generated_component_manager = new FragmentComponentManager(this);
                }
            }
        }
        return this.hilt_generated_component_manager.generatedComponent();
    }

    @Override 
    public final Context getContext() {
        // A null superclass context means there is no host yet or the fragment has been detached;
        // the cached wrapper is still returned then only when hasHiltContext is true.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        hilt_generated_context_wrapper_init();
        return this.hilt_generated_context_wrapper;
    }

    @Override 
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void hilt_generated_context_wrapper_init() {
        if (this.hilt_generated_context_wrapper == null) {
            Context superContext = super.getContext(); 
            this.hilt_generated_context_wrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            // Set from the get-context fix flag; hasHiltContext stays false until this runs, so
            // getContext returns null before the first attach.
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override 
    public final void onAttach(Context context) {
        super.onAttach(context);
        hilt_generated_context_wrapper_init();
        if (!this.injected) {
            this.injected = true;
            ((DataAndStorageSettingsFragmentComponent) this.generatedComponent()).inject((DataAndStorageSettingsFragment) this);
        }
    }

    @Override 
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override 
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hilt_generated_context_wrapper;
        // The first attach passes because the wrapper is still null; a later attach must bring the
        // same activity the wrapper was built on, or checkState throws with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        hilt_generated_context_wrapper_init();
        // Set before inject runs, so reaching this overload again, or the Context overload after
        // it, never injects the fields a second time.
        if (!this.injected) {
            this.injected = true;
            ((DataAndStorageSettingsFragmentComponent) this.generatedComponent()).inject((DataAndStorageSettingsFragment) this);
        }
    }
}
