/*
 * Wires Hilt injection into the chat background settings fragment, which extends BaseFragment for
 * its view binding. Attaching creates a context wrapper once and lazily creates a lock-guarded
 * component manager. The ChatBackgroundSettingsFragment subclass is injected the first time either
 * onAttach overload runs. getContext, onGetLayoutInflater and the view-model factory all go
 * through that component, so the fragment must be attached before they are used.
 */
package com.app.velvilix.ui.settings.fragment.chat.background;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;


import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ChatBackgroundSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;

    public boolean contextIsInjected;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards injection: once true, later attaches on the same instance skip the injector.
     */
    public boolean injected = false;

    public Hilt_ChatBackgroundSettingsFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super((Function1) bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Unless the get-context fix is disabled, a detached fragment reports no context.
        if (super.getContext() == null && !contextIsInjected) {
            return null;
        }
        // Reached when a host context exists or the fix is disabled; the wrapper is built here on
        // demand if attach has not already built it.
        ensureBaseContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in as the fallback, so view models Hilt knows about are
        // built from the fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureBaseContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureBaseContext();
        if (!injected) {
            // The cast assumes this instance is a ChatBackgroundSettingsFragment, whose members
            // the injector then fills.
            injected = true;
            ((ChatBackgroundSettingsFragment_GeneratedInjector) generatedComponent()).injectChatBackgroundSettingsFragment((ChatBackgroundSettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a wrapper tied to this fragment, so views inflated from it can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A repeat attach to the same activity passes, but a different one is rejected, since the
        // wrapper and injected members were built for the first host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        if (!injected) {
            injected = true;
            ((ChatBackgroundSettingsFragment_GeneratedInjector) generatedComponent()).injectChatBackgroundSettingsFragment((ChatBackgroundSettingsFragment) this);
        }
    }
}
