/*
 * Adds Hilt injection to the chat backup settings fragment, built on BaseBackupFragment with a
 * view binding of type VB. Attaching wraps the host context once, creates the component manager on
 * first demand, and injects the ChatBackUpSettingsFragment subclass at most once per instance.
 * Context reads, layout inflation and view-model creation all go through that same component. The
 * fragment must therefore be attached first and kept on one activity.
 */
package com.app.velvilix.ui.settings.fragment.chat.backup;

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

import chatbackup.ChatBackUpSettingsFragment_GeneratedInjector;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ChatBackUpSettingsFragment<VB extends ViewBinding> extends BaseBackupFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;

    /**
     * True only when the get-context fix is disabled for the host; set alongside the wrapper in
     * ensureBaseContext.
     */
    public boolean contextIsInjected;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ChatBackUpSettingsFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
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
        // Once the manager exists, its component is returned without taking the lock.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Unless the get-context fix is disabled, a detached fragment reports no context.
        if (super.getContext() == null && !contextIsInjected) {
            return null;
        }
        ensureBaseContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Idempotent: once a wrapper exists, later calls do nothing, so both onAttach overloads and
     * getContext may call it.
     */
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
        // Skips injection when the Activity overload has already performed it for this instance.
        if (!injected) {
            injected = true;
            ((ChatBackUpSettingsFragment_GeneratedInjector) generatedComponent()).injectChatBackUpSettingsFragment((ChatBackUpSettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so views inflated for this fragment can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException with this message if the stored wrapper's activity is not
        // the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        if (!injected) {
            // Set first so a reentrant or repeated attach cannot run the injector twice.
            injected = true;
            ((ChatBackUpSettingsFragment_GeneratedInjector) generatedComponent()).injectChatBackUpSettingsFragment((ChatBackUpSettingsFragment) this);
        }
    }
}
