/*
 * Hooks a BaseFragment subclass into a Hilt component. On attach it caches a context wrapper,
 * lazily creates one FragmentComponentManager and casts its component to WebrtcSettingsListener,
 * calling onWebrtcSettings with the concrete WebrtcCallSettingsFragment once per instance.
 * getContext and the layout inflater supply the wrapped context, and ViewModel creation goes
 * through Hilt's default factory. The injected flag, shared by both attach overloads, keeps that
 * call to one.
 */
package com.app.velvilix.ui.settings.fragment.webrtc;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import app.settings.webrtc.WebrtcSettingsListener;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_WebrtcCallSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    public Hilt_WebrtcCallSettingsFragment(Function1<? super LayoutInflater, ? extends VB> function) {
        super(function);
        injected = false;
    }
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so a manager published under the lock is seen fully built by the unlocked read.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: at most one manager is created, and the lock is skipped once it
        // exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // All callers get the component of the one cached manager.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix flag off this is null; with the flag on, the wrapper
        // cached from an earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Wrapper and fix flag are captured together on the first call only.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set first, so onWebrtcSettings runs once even if attach re-enters or both
        // overloads fire.
        if (!injected) {
            injected = true;
            ((WebrtcSettingsListener) generatedComponent()).onWebrtcSettings((WebrtcCallSettingsFragment) this);

        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment through the cloned inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity than the wrapper's throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((WebrtcSettingsListener) generatedComponent()).onWebrtcSettings((WebrtcCallSettingsFragment) this);
        }
    }
}
