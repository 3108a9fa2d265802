/*
 * Base for the explore AI fragment, sitting directly on androidx Fragment and connecting it to a
 * lazily built component. On first attach the component is cast to ExploreAiStarter and
 * onExploreStarted receives this fragment; later attaches skip that because injected is already
 * true. The context wrapper made in hilt_generated_context_wrapper_init is cached and served by
 * getContext, and a separate wrapper is cloned into each layout inflater.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.comeraai.ExploreAiStarter;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class Hilt_ExploreVelvilixAiFragment extends Fragment implements GeneratedComponentManager, TraceFieldInterface {
    public ContextWrapper hilt_generated_context_wrapper;
    public volatile FragmentComponentManager hilt_generated_component_manager;
    public final Object hilt_generated_component_lock = new Object();
    public boolean hasHiltContext;
    public boolean injected = false;

    public Hilt_ExploreVelvilixAiFragment() {
    }

    /**
     * Passes a layout resource id to androidx Fragment, which inflates it as the fragment view;
     * the no-argument constructor leaves view creation to the subclass.
     */
    public Hilt_ExploreVelvilixAiFragment(int i) {
        super(i);
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    @Override 
    public final Object generatedComponent() {
        // Checked again inside the synchronized block, so two racing callers cannot each create a
        // manager.
        if (this.hilt_generated_component_manager == null) {
            Object obj;
            obj = this.hilt_generated_component_lock;
            synchronized (obj) {
                if (this.hilt_generated_component_manager == null) {
                    this.hilt_generated_component_manager = new FragmentComponentManager(this);
                }
            }
        }
        return this.hilt_generated_component_manager.generatedComponent();
    }

    @Override 
    public final Context getContext() {
        // With no host context, null is returned as a plain Fragment would, unless hasHiltContext
        // is true; in that case the cached wrapper outlives the detach.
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
            // Evaluated once together with the wrapper; because the null check above skips this
            // block afterwards, a later host change does not update hasHiltContext.
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override 
    public final void onAttach(Context context) {
        super.onAttach(context);
        hilt_generated_context_wrapper_init();
        if (!this.injected) {
            this.injected = true;
            ((ExploreAiStarter) this.generatedComponent()).onExploreStarted((ExploreVelvilixAiFragment) this);
        }
    }

    @Override 
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning makes inflated views see the wrapped context instead of the raw host context.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override 
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hilt_generated_context_wrapper;
        // A fragment that reaches a new activity while still holding the old wrapper gets a
        // different result from findActivity, and checkState then throws IllegalStateException
        // with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        hilt_generated_context_wrapper_init();
        // The flag flips before the call, so onExploreStarted is not repeated when the other
        // overload runs or the fragment reattaches.
        if (!this.injected) {
            this.injected = true;
            ((ExploreAiStarter) this.generatedComponent()).onExploreStarted((ExploreVelvilixAiFragment) this);
        }
    }
}
