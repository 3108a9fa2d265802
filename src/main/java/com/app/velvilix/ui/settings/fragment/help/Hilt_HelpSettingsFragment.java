/*
 * Hooks a help-settings fragment into Hilt: on attach it wraps the host context, creates a
 * fragment component manager on first use, and injects the concrete HelpSettingsFragment through
 * HelpSettingsComponent. getContext hands out that wrapper, and the layout inflater and default
 * ViewModel factory are routed through Hilt so views and ViewModels use the same graph. Until
 * initContextWrapper has run after attach, getContext returns null.
 */
package com.app.velvilix.ui.settings.fragment.help;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseFragment;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_HelpSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean usesHiltContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second injection if both onAttach overloads run for the same attach.
     */
    public boolean componentInjected = false;

    public Hilt_HelpSettingsFragment(Function1<? super LayoutInflater, ? extends VB> binding) {
        super(binding);
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null and usesHiltContext is still false, so callers
        // get null instead of a wrapper around nothing.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag is set before injecting, so if onAttach(Activity) has already injected, this
        // branch is skipped.
        if (!componentInjected) {
            componentInjected = true;
            ((HelpSettingsComponent) generatedComponent()).injectHelpSettingsFragment((HelpSettingsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller creates the manager, and later calls avoid
        // the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        inflater,
                        this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper kept from an earlier attach belongs to a
        // different activity, since the wrapper is never rebuilt once set.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!componentInjected) {
            componentInjected = true;
            ((HelpSettingsComponent) generatedComponent()).injectHelpSettingsFragment((HelpSettingsFragment) this);
        }
    }
}
