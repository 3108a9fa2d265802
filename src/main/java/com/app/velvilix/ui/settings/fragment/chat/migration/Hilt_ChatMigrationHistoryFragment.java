/*
 * Connects the chat migration history fragment to Hilt injection while BaseFragment handles its
 * view binding. On the first attach it wraps the host context, lazily builds a component manager,
 * and uses it to inject the ChatMigrationHistoryFragment subclass through
 * ChatMigrationHistoryInjector. The same wrapper supplies getContext and the cloned layout
 * inflater, and a factory over the default one creates view models. The instance must be attached
 * before use and must stay with one activity.
 */
package com.app.velvilix.ui.settings.fragment.chat.migration;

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

import app.migration2.ChatMigrationHistoryInjector;

public abstract class Hilt_ChatMigrationHistoryFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;

    public boolean contextIsInjected;

    /**
     * Built at most once per instance by generatedComponent; volatile so it is safely published to
     * readers outside the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so only the first of them to run injects.
     */
    public boolean injected = false;

    public Hilt_ChatMigrationHistoryFragment(Function1<? super LayoutInflater, VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second null check inside the lock: a caller that waited while another thread
                // built the manager reuses that manager instead of replacing it.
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
            // Built from the host context; onAttach calls this right after super.onAttach so that
            // context is already set.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureBaseContext();
        if (!injected) {
            // The cast requires this object to be a ChatMigrationHistoryFragment; the injector
            // then sets its dependencies.
            injected = true;
            ((ChatMigrationHistoryInjector) generatedComponent()).injectChatMigrationHistoryFragment((ChatMigrationHistoryFragment) this);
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
        // A wrapper from an earlier attach must resolve to this same activity; on the first attach
        // the wrapper is null and the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        if (!injected) {
            injected = true;
            ((ChatMigrationHistoryInjector) generatedComponent()).injectChatMigrationHistoryFragment((ChatMigrationHistoryFragment) this);
        }
    }
}
