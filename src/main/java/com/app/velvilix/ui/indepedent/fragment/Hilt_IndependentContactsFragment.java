/*
 * Gives the contacts fragment its Hilt dependency injection: one fragment component, built lazily,
 * injects the concrete IndependentContactsFragment on the first attach. getContext and the layout
 * inflater both hand out context wrappers tied to this fragment, so views inflated for it can
 * reach the same component. The wrapper is built once, and later Activity attaches check it
 * against the attaching activity, so one instance must not move between activities.
 */
package com.app.velvilix.ui.indepedent.fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.ui.chat.fragments.contacts.common.BaseContactsFragment;

import kotlin.jvm.functions.Function1;

import app.contacts.fragment.IndependentContactsFragmentComponent;

import app.contacts2.ContactsAdapterBase;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_IndependentContactsFragment<VB extends ViewBinding, VM extends ContactsAdapterBase<?>> extends BaseContactsFragment<VB, VM> implements GeneratedComponentManager {

    /**
     * Assigned only inside the synchronized block in generatedComponent; volatile lets the
     * unlocked null check there see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Set only together with componentContext, so it can be true only after the wrapper exists;
     * getContext relies on this when the base context is null.
     */
    public boolean usesFallbackContext;
    /**
     * Set before the inject call, so a later attach through either onAttach overload skips
     * injection.
     */
    public boolean injected = false;

    public Hilt_IndependentContactsFragment(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Calls super.getContext() because this class's own getContext returns the wrapper and
            // would recurse; the cast assumes createContextWrapper returns a
            // FragmentContextWrapper.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads that both saw null from building two managers.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt, so ViewModels are created through a factory that
        // can use this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless the flag is set.
        if (super.getContext() == null && !usesFallbackContext) {
            return null;
        }
        // A null base context gets past the check only when the flag is true, and the wrapper
        // already exists then, so no wrapper is ever built from a null context.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // On first attach the wrapper is still null and the check passes; afterwards an attach to
        // a different activity throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            IndependentContactsFragmentComponent fragmentComponent = ((IndependentContactsFragmentComponent) generatedComponent());

            // Throws ClassCastException unless this instance is an IndependentContactsFragment.
            IndependentContactsFragment casted = ((IndependentContactsFragment) this);
            fragmentComponent.injectIndependentContactsFragment(casted);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Skips the activity check made by the Activity overload; wrapper setup and one-time
        // injection are otherwise the same.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            IndependentContactsFragmentComponent fragmentComponent = ((IndependentContactsFragmentComponent) generatedComponent());

            IndependentContactsFragment casted = ((IndependentContactsFragment) this);
            fragmentComponent.injectIndependentContactsFragment(casted);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper of itself, so views inflated for this fragment get a
        // context tied to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
