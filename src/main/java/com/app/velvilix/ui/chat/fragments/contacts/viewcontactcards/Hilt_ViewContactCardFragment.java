/*
 * Connects the fragment to its host's dependency-injection component and injects it once, on
 * attach. initializeComponentContext builds a ContextWrapper around the host context and caches
 * it. generatedComponent creates a FragmentComponentManager on first use, whose component is cast
 * to ViewContactCardFragment_GeneratedInjector. inject then receives this instance, cast to
 * ViewContactCardFragment through UnsafeCasts. The cached wrapper is what getContext returns and
 * what the layout inflater is cloned with. The injected flag and the single wrapper are shared by
 * both attach overloads.
 */
package com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards;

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

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import contactcardinjection.ViewContactCardFragment_GeneratedInjector;

public abstract class Hilt_ViewContactCardFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager {
    /**
     * Volatile, because generatedComponent reads it outside the lock and must see a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true before inject runs, so a second attach callback on the same instance finds it
     * set and skips injection.
     */
    public boolean injected = false;

    /**
     * VB is matched exactly here, so the factory must return precisely VB rather than a subtype.
     */
    public Hilt_ViewContactCardFragment(Function1<? super LayoutInflater, VB> bindingFactory) {
        super(bindingFactory);
    }

    /**
     * Created once per instance and never replaced; the activity check in onAttach(Activity)
     * compares against it.
     */
    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking on every call, and the second stops two threads that both
        // saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix enabled, a detached fragment reports null. If
        // isFragmentGetContextFixDisabled returned true, the stale wrapper keeps being returned
        // instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values are set together inside the null check, so the flag is fixed from the
            // first attach onward.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The base callback runs first; under AndroidX it may call onAttach(Activity), which can
        // already have injected.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ViewContactCardFragment_GeneratedInjector injector =
                (ViewContactCardFragment_GeneratedInjector) generatedComponent();
            ViewContactCardFragment uncheckedFragment = UnsafeCasts.<ViewContactCardFragment>unsafeCast(this);
            injector.inject(uncheckedFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but swaps its context for a wrapper, so inflated
        // views can reach the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // On a fresh instance componentContext is null and the check passes. It fails, with
        // IllegalStateException, only when the wrapper was made for another activity.
        Preconditions.checkState(componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ViewContactCardFragment_GeneratedInjector injector =
                (ViewContactCardFragment_GeneratedInjector) generatedComponent();
            ViewContactCardFragment uncheckedFragment = UnsafeCasts.<ViewContactCardFragment>unsafeCast(this);
            injector.inject(uncheckedFragment);
        }
    }
}
