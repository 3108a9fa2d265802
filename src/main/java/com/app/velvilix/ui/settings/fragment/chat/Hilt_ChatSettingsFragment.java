/*
 * Adds Hilt dependency injection to a chat-settings fragment that otherwise inherits
 * BaseFragment's view-binding setup. On attach it wraps the host context, builds a per-instance
 * component manager on first use, and injects the ChatSettingsFragment subclass at most once. That
 * one wrapper serves getContext and layout inflation, and view models come from a factory layered
 * over the default one. The instance must be attached before its context is read, and it must not
 * move to another activity.
 */
package com.app.velvilix.ui.settings.fragment.chat;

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

import app.chatsettings.ChatSettingsFragment_GeneratedInjector;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ChatSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;

    public boolean contextIsInjected;

    /**
     * Volatile so a manager built inside the lock is fully visible to threads that later read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ChatSettingsFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super((Function1) bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner test stops two racing callers from each building one.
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
        ensureBaseContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureBaseContext() {
        if (componentContext == null) {
            // Wraps super.getContext(), so this must follow super.onAttach; the first wrapper made
            // is kept for the fragment's lifetime.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureBaseContext();
        if (!injected) {
            // The flag is set before injecting so a second attach path, such as the other onAttach
            // overload, cannot inject again.
            injected = true;
            ((ChatSettingsFragment_GeneratedInjector) generatedComponent()).injectChatSettingsFragment((ChatSettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails with this message when an earlier wrapper belongs to a different activity, meaning
        // the same instance is being attached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        if (!injected) {
            injected = true;
            ((ChatSettingsFragment_GeneratedInjector) generatedComponent()).injectChatSettingsFragment((ChatSettingsFragment) this);
        }
    }
}
