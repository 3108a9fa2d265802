/*
 * Sets up the text-to-speech AI fragment, built on VelvilixAiBaseFragment, with a component-aware
 * context and one-time injection. The first onAttach to run wraps the host context and fetches the
 * component through a lazily created FragmentComponentManager. It then casts that component to
 * TextToSpeechInjector and calls injectTextToSpeechFragment with this fragment. The injected flag
 * blocks repeats; afterwards getContext serves the cached wrapper, and each layout inflater gets
 * its own.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio;

import app.settings.TextToSpeechInjector;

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

import com.app.velvilix.ui.settings.fragment.explore.comeraai.VelvilixAiBaseFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_TextToSpeechAiFragment<VB extends ViewBinding> extends VelvilixAiBaseFragment<VB>
        implements GeneratedComponentManager {
    public ContextWrapper hilt_generated_context_wrapper;
    /**
     * Volatile, paired with the lock below, so the lazily assigned manager is visible to every
     * thread once set.
     */
    public volatile FragmentComponentManager hilt_generated_component_manager;
    public final Object hilt_generated_component_lock = new Object();
    public boolean hasHiltContext;
    public boolean injected = false;

    /**
     * The binding inflater goes straight to VelvilixAiBaseFragment.
     */
    public Hilt_TextToSpeechAiFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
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
        // Example: before the first attach the superclass context is null and hasHiltContext is
        // false, so null comes back; after attach the same wrapper object is returned on every
        // call.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        hilt_generated_context_wrapper_init();
        return this.hilt_generated_context_wrapper;
    }

    @Override 
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Handing the superclass factory to DefaultViewModelFactories lets view models be created
        // through the fragment's component.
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
            // Set first; the cast below requires the runtime object to be a
            // TextToSpeechAiFragment, otherwise attach fails with ClassCastException.
            this.injected = true;
            ((TextToSpeechInjector) this.generatedComponent()).injectTextToSpeechFragment((TextToSpeechAiFragment) this);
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
        // A null wrapper means this is the first attach, which always passes; after that, the
        // attaching activity must equal the one found behind the wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        hilt_generated_context_wrapper_init();
        if (!this.injected) {
            this.injected = true;
            ((TextToSpeechInjector) this.generatedComponent()).injectTextToSpeechFragment((TextToSpeechAiFragment) this);
        }
    }
}
