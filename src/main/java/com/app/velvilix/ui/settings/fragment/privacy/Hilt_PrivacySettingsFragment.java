/*
 * Connects the privacy settings fragment to Hilt: on attach it wraps the host context and injects
 * the concrete PrivacySettingsFragment once through PrivacySettingsComponent.inject. The wrapper
 * made by initContextWrapper is the context that getContext returns. The component manager is
 * created lazily under componentLock. The inflater and default ViewModel factory are wrapped so
 * views and ViewModels resolve from the same component.
 */
package com.app.velvilix.ui.settings.fragment.privacy;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import privacysettings.PrivacySettingsComponent;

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

public abstract class Hilt_PrivacySettingsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Assigned together with the wrapper; when true, getContext returns the wrapper even after the
     * base context is cleared.
     */
    public boolean usesHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays true after the first injection, so the second attach callback or a later reattach
     * never injects again.
     */
    public boolean componentInjected = false;

    public Hilt_PrivacySettingsFragment(Function1<? super LayoutInflater, ? extends VB> binding) {
        super(binding);
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, when the base context is missing and no wrapper has set the
        // flag.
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
        // The flag is set before calling inject, so whichever onAttach overload runs second skips
        // this block.
        if (!componentInjected) {
            componentInjected = true;
            ((PrivacySettingsComponent) generatedComponent()).inject((PrivacySettingsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking over a volatile field: one manager per fragment, and calls after
        // the first avoid synchronizing.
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
        // Creates the wrapper at most once; its context decides which activity later attaches must
        // match.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the base factory so ViewModels obtained without a factory can receive
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Re-clones the inflater around a Hilt wrapper so inflated views see the fragment's
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        inflater,
                        this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A stored wrapper from a different activity raises IllegalStateException before any
        // injection is attempted.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!componentInjected) {
            componentInjected = true;
            ((PrivacySettingsComponent) generatedComponent()).inject((PrivacySettingsFragment) this);
        }
    }
}
