/*
 * Supplies Dagger Hilt wiring for BroadcastInfoFragment, a BaseFragment over a view binding. A
 * FragmentComponentManager built on first use provides the component object. On the first attach,
 * that object is cast to BroadcastInfoComponent and asked to inject this instance.
 * ensureContextWrapper caches a Hilt ContextWrapper that getContext returns, subject to
 * hasHiltContext once the base context is gone. Inflaters are cloned into a wrapper, and the
 * ViewModel factory is wrapped by Hilt's fragment factory.
 */
package com.app.velvilix.ui.chat.fragments.broadcast.detail;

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

import com.app.velvilix.base.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

import broadcastinfo.BroadcastInfoComponent;

public abstract class Hilt_BroadcastInfoFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Null until the first attach or getContext call, then kept for the rest of the instance's
     * life.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasHiltContext;
    public boolean injected;

    /**
     * The binding inflater is handed to BaseFragment; injection waits for onAttach because the
     * component needs an attached fragment.
     */
    public Hilt_BroadcastInfoFragment(Function1<? super LayoutInflater, VB> inflate) {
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
        // Double-checked creation of the single manager for this instance; componentLock
        // serialises only the first creation.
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
            // The base context is used directly to avoid re-entering the overridden getContext.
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
            // Marked before injecting, so later onAttach calls skip this block even if injection
            // threw.
            injected = true;
            // Throws ClassCastException if the component does not implement
            // BroadcastInfoComponent.
            BroadcastInfoComponent component = (BroadcastInfoComponent) generatedComponent();
            BroadcastInfoFragment
                    broadcastInfoFragment = UnsafeCasts.<BroadcastInfoFragment>unsafeCast(this);
            component.injectBroadcastInfoFragment(broadcastInfoFragment);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own new wrapper rather than the cached contextWrapper.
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
        // Rejects attaching to a different activity than the cached wrapper's, throwing
        // IllegalStateException via checkState.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Mirrors onAttach(Context); the injected flag decides which overload actually
            // injects.
            BroadcastInfoComponent fragment =
                    (BroadcastInfoComponent) generatedComponent();
            BroadcastInfoFragment broadcastInfoFragment =
                    UnsafeCasts.<BroadcastInfoFragment>unsafeCast(this);
            fragment.injectBroadcastInfoFragment(broadcastInfoFragment);
        }
    }


}
