/*
 * Adds Dagger Hilt support to ArchiveChatsFragment, which builds on XmppFragment and takes no
 * constructor arguments. A lazily created FragmentComponentManager yields the component. On the
 * first attach, the component is cast to ArchiveChatsFragment_GeneratedInjector, and
 * injectArchiveChatsFragment receives this instance. getContext returns the ContextWrapper cached
 * by ensureContextWrapper, which both onAttach overloads create first, while onGetLayoutInflater
 * wraps each inflater in a new wrapper.
 */
package com.app.velvilix.ui.chat.fragments.archivechats;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.conversation.main.ui.XmppFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import archivechats.ArchiveChatsFragment_GeneratedInjector;

public abstract class Hilt_ArchiveChatsFragment extends XmppFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to one run per instance across repeated or nested onAttach calls.
     */
    public boolean injected;
    public boolean hasHiltContext;

    public Hilt_ArchiveChatsFragment() {
        injected = false;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt fragment factory wraps the superclass factory, which serves as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory()
                );
    }

    @Override
    public final Object generatedComponent() {
        // The outer null test avoids locking after the first call; the inner test inside the lock
        // keeps racing threads from creating two managers.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Called after super.onAttach so that the wrapper is built from the newly attached
        // context.
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            ArchiveChatsFragment_GeneratedInjector injector = (ArchiveChatsFragment_GeneratedInjector) generatedComponent();
            ArchiveChatsFragment
                    archiveChatsFragment = UnsafeCasts.<ArchiveChatsFragment>unsafeCast(this);
            injector.injectArchiveChatsFragment(archiveChatsFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }


    @Override
    public final Context getContext() {
        // Without an attached context the wrapper is only handed out when it is to be kept.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must point at this same activity; otherwise
        // IllegalStateException is thrown before any state changes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ArchiveChatsFragment_GeneratedInjector injector = (ArchiveChatsFragment_GeneratedInjector) generatedComponent();
            ArchiveChatsFragment
                    archiveChatsFragment = UnsafeCasts.<ArchiveChatsFragment>unsafeCast(this);
            injector.injectArchiveChatsFragment(archiveChatsFragment);
        }
    }

    /**
     * Builds the wrapper once. A later call after detach keeps the existing wrapper, which is why
     * onAttach(Activity) checks its activity first.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
