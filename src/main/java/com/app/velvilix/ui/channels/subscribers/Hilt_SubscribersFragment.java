/*
 * Provides the Dagger Hilt plumbing for SubscribersFragment, a BaseFragment parameterised by its
 * view binding. The component comes from a FragmentComponentManager created lazily under
 * componentLock. The fragment's context is a Hilt ContextWrapper created on first need, and
 * inflaters are cloned into a wrapper so that inflated views see Hilt's context. The first
 * onAttach call, of either overload, casts the component to SubscribersFragment_GeneratedInjector
 * and injects this instance through injectSubscribersFragment.
 */
package com.app.velvilix.ui.channels.subscribers;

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


public abstract class Hilt_SubscribersFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Volatile because generatedComponent reads this field outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasHiltContext;
    public boolean injected;

    /**
     * Accepts any function returning a subtype of VB, which the base class receives as is.
     */
    public Hilt_SubscribersFragment(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads the base fragment's context, since calling this.getContext() here would loop
            // back into this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            hasHiltContext =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under the lock so that only one manager is ever assigned, even when
                // two threads pass the outer check together.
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
        ensureContextWrapper();
        if (!injected) {
            // Set first, so a second attach through either overload skips injection even if this
            // attempt failed.
            injected = true;
            SubscribersFragment_GeneratedInjector
                    subscribersView = (SubscribersFragment_GeneratedInjector) generatedComponent();
            // A checked cast, so an instance that is not a SubscribersFragment throws
            // ClassCastException here.
            SubscribersFragment subscribersFragment =
                    (SubscribersFragment) this;
            subscribersView.injectSubscribersFragment(subscribersFragment);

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
            // Example: after detach, super.getContext() is null. With hasHiltContext false the
            // caller gets null; with it true, the earlier wrapper is returned below.
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // checkState throws IllegalStateException when an existing wrapper belongs to a different
        // activity than the one being attached.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SubscribersFragment_GeneratedInjector
                    fragment =
                    (SubscribersFragment_GeneratedInjector) generatedComponent();
            SubscribersFragment subscribersFragment =
                    (SubscribersFragment) this;
            fragment.injectSubscribersFragment(subscribersFragment);

        }
    }
}
