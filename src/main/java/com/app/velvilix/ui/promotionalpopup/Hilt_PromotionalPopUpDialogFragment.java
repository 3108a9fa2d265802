/*
 * Connects the promotional pop-up dialog to Hilt's fragment component. On attach, the host context
 * is wrapped in a component-aware wrapper, the component is obtained lazily, and the fragment,
 * cast to PromotionalPopUpDialogFragment, is injected through its injector interface at most once.
 * getContext hands out that same wrapper, and the layout inflater is cloned with a wrapper, so the
 * dialog's views resolve through the fragment component. ViewModels from the default factory pass
 * through Hilt's fragment factory, which wraps the inherited one.
 */
package com.app.velvilix.ui.promotionalpopup;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import com.app.velvilix.base.BaseDialogFragment;
import app.ui.binding.FragmentPromotionalPopupBinding;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_PromotionalPopUpDialogFragment
        extends BaseDialogFragment<FragmentPromotionalPopupBinding> implements GeneratedComponentManager {
    /**
     * Holds the wrapper around the host context. It is built on first need and never cleared, so a
     * later attach is checked against it.
     */
    public android.content.ContextWrapper componentContext;

    /**
     * Volatile, so a manager built inside the lock is seen complete by threads that read it
     * without the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injection runs, so the second attach callback skips it.
     */
    public boolean injected = false;

    public Hilt_PromotionalPopUpDialogFragment(
            Function1<? super LayoutInflater, FragmentPromotionalPopupBinding> bindingInflater
    ) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked test avoids the lock once a manager exists, and the locked
        // test stops two threads that both saw null from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Returns null while detached unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        // The flag is only set in initContextWrapper. Until the first wrapper is built it is
        // false, so a null base context always gives null here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Taken from the host context when the wrapper is built. When true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;

    public final void initContextWrapper() {
        if (componentContext == null) {
            // Calls super.getContext rather than this class's override, because that override
            // calls back into this method.
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both attach overloads reach a block like this, and whichever runs first does the
        // injection.
        if (!injected) {
            injected = true;
            ((PromotionalPopUpDialogFragment_GeneratedInjector)generatedComponent()).
                    injectPromotionalPopUpDialogFragment(((PromotionalPopUpDialogFragment)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the inherited inflater untouched and gives inflated views the
        // wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = componentContext;
        // If an earlier attach left a wrapper, its activity must be this one. Because the wrapper
        // is never rebuilt, re-attaching the same instance to another activity throws
        // IllegalStateException.
        Preconditions.
                checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity),
                "onAttach called multiple times with different Context! "

                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PromotionalPopUpDialogFragment_GeneratedInjector)generatedComponent()).
                    injectPromotionalPopUpDialogFragment(((PromotionalPopUpDialogFragment)this));
        }
    }
}
