/*
 * Wraps the explore settings fragment's context in one tied to a lazily created
 * FragmentComponentManager and, on first attach, hands the fragment to the component. The
 * component is cast to ExploreSettingsListener, and onExploreSettingsAction receives this
 * fragment; the injected flag limits that to one call per instance. getContext and the layout
 * inflater both return wrappers built around the same manager, so code running under this fragment
 * sees a single component.
 */
package com.app.velvilix.ui.settings.fragment.explore;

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

import explore.ExploreSettingsListener;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ExploreSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager {
    public ContextWrapper hilt_generated_context_wrapper;
    /**
     * Read outside the lock in generatedComponent, so it is volatile and the manager becomes
     * visible only once it is fully constructed.
     */
    public volatile FragmentComponentManager hilt_generated_component_manager;
    public final Object hilt_generated_component_lock = new Object();
    public boolean hasHiltContext;
    public boolean injected = false;

    /**
     * The binding inflater is passed to BaseFragment unchanged; this class does not use it.
     */
    public Hilt_ExploreSettingsFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override 
    public final Object generatedComponent() {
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
        // Returns null only when the superclass has no context and hasHiltContext is false;
        // otherwise it builds the wrapper if needed and returns it, even after detach when the
        // flag is set.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        hilt_generated_context_wrapper_init();
        return this.hilt_generated_context_wrapper;
    }

    @Override 
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories receives the superclass factory together with this fragment,
        // so view model creation goes through the fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void hilt_generated_context_wrapper_init() {
        if (this.hilt_generated_context_wrapper == null) {
            Context superContext = super.getContext(); 
            this.hilt_generated_context_wrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override 
    public final void onAttach(Context context) {
        super.onAttach(context);
        hilt_generated_context_wrapper_init();
        if (!this.injected) {
            this.injected = true;
            ((ExploreSettingsListener) this.generatedComponent()).onExploreSettingsAction((ExploreSettingsFragment) this);
        }
    }

    @Override 
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created for every inflater request, built on the inflater's own
        // context, rather than reusing hilt_generated_context_wrapper.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override 
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hilt_generated_context_wrapper;
        // Rejects reattaching to a different activity: once a wrapper exists, findActivity must
        // return exactly the activity now passed in.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        hilt_generated_context_wrapper_init();
        // The same flag guards both overloads, so onExploreSettingsAction fires at most once
        // however many times the fragment attaches.
        if (!this.injected) {
            this.injected = true;
            ((ExploreSettingsListener) this.generatedComponent()).onExploreSettingsAction((ExploreSettingsFragment) this);
        }
    }
}
