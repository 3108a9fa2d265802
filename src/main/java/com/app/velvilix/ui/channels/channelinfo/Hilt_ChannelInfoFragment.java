/*
 * Connects ChannelInfoFragment to Dagger Hilt. A lazily built FragmentComponentManager supplies
 * the component, a cached ContextWrapper replaces the fragment's context, and the layout inflater
 * and default ViewModel factory are swapped for Hilt-aware ones. On attach, either onAttach
 * overload first builds the wrapper. Then, once per instance, it casts the component to
 * ChannelInfoCallback and passes the fragment, cast unchecked to ChannelInfoFragment, to
 * onInfoReady. The Activity overload also refuses an attach to an activity other than the one the
 * wrapper came from.
 */
package com.app.velvilix.ui.channels.channelinfo;

import dagger.hilt.internal.UnsafeCasts;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.channelinfo.tasks.ChannelInfoCallback;

import com.app.velvilix.base.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ChannelInfoFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked read in generatedComponent sees a fully built manager written
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasHiltContext;
    /**
     * Guards the component hand-off. Both onAttach overloads can run during one attach, and this
     * flag stops the second one from repeating it.
     */
    public boolean injected;

    public Hilt_ChannelInfoFragment(Function1<? super LayoutInflater, VB> inflate) {
        super(inflate);
        this.injected = false;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner one stops two racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext() because this class's getContext() calls back into this
            // method and would recurse.
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(
                            super.getContext(), this);
            hasHiltContext =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Set before the component lookup, so a later attach does not retry even if the cast
            // or the callback throws.
            injected = true;
            ChannelInfoCallback
                    channelViewModelCallback = (ChannelInfoCallback) generatedComponent();
            ChannelInfoFragment channelFragment = UnsafeCasts.<ChannelInfoFragment>unsafeCast(this);
            channelViewModelCallback.onInfoReady(channelFragment);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made around the inflater on each call, so views inflated for this
        // fragment see the Hilt context instead of the plain host context.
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
        // Runs before ensureContextWrapper, which keeps any existing wrapper. Attaching to a
        // second activity would otherwise reuse the first activity's wrapper, so checkState throws
        // IllegalStateException instead.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ChannelInfoCallback
                    channelViewModelCallback = (ChannelInfoCallback) generatedComponent();
            ChannelInfoFragment channelFragment = UnsafeCasts.<ChannelInfoFragment>unsafeCast(this);
            channelViewModelCallback.onInfoReady(channelFragment);

        }
    }


}
