/*
 * Connects the audio transcription AI fragment to a component and injects it once on attach.
 * generatedComponent lazily builds one FragmentComponentManager under
 * hilt_generated_component_lock. The component it returns is cast to TranscribeFragmentInjector,
 * and injectTranscribeFragment receives this fragment. Both onAttach overloads build the cached
 * context wrapper before injecting, so it exists when injection runs; getContext also builds it on
 * demand.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio;

import app.settings.TranscribeFragmentInjector;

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

/**
 * Generic base for the transcribe fragment; the injector cast expects the
 * VelvilixAiAudioTranscribeFragment subclass.
 */
public abstract class Hilt_VelvilixAiAudioTranscribeFragment<VB extends ViewBinding> extends VelvilixAiBaseFragment<VB>
        implements GeneratedComponentManager {
    /**
     * Null until the first attach, or the first getContext call that finds a host; after that it
     * stays fixed for the instance.
     */
    public ContextWrapper hilt_generated_context_wrapper;
    public volatile FragmentComponentManager hilt_generated_component_manager;
    /**
     * A per-instance lock object used only by generatedComponent.
     */
    public final Object hilt_generated_component_lock = new Object();
    public boolean hasHiltContext;
    public boolean injected = false;

    public Hilt_VelvilixAiAudioTranscribeFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override 
    public final Object generatedComponent() {
        // The outer null check skips locking once the manager exists; the inner one stops a thread
        // that waited on the lock from replacing the manager.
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
        // If the fragment is detached and the fix flag was disabled, hasHiltContext is true and
        // the old wrapper is returned instead of null.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        hilt_generated_context_wrapper_init();
        return this.hilt_generated_context_wrapper;
    }

    @Override 
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed along so view models for this fragment are created
        // through its component.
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
            ((TranscribeFragmentInjector) this.generatedComponent()).injectTranscribeFragment((VelvilixAiAudioTranscribeFragment) this);
        }
    }

    @Override 
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context afresh; this wrapper is not stored in
        // hilt_generated_context_wrapper.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override 
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hilt_generated_context_wrapper;
        // Stops one fragment instance from being attached to two different activities: the
        // activity behind an existing wrapper must be the one passed now.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        hilt_generated_context_wrapper_init();
        // Checked and set before injectTranscribeFragment, so neither overload injects more than
        // once for this instance.
        if (!this.injected) {
            this.injected = true;
            ((TranscribeFragmentInjector) this.generatedComponent()).injectTranscribeFragment((VelvilixAiAudioTranscribeFragment) this);
        }
    }
}
