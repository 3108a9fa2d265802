/*
 * Provides Hilt injection for the solid-colour background fragment on top of BaseFragment's
 * binding setup. The first onAttach call builds a context wrapper and, through a lazily created
 * component manager, injects the SolidColorFragment subclass once. Later attaches only check that
 * the host activity is unchanged. The wrapper is returned by getContext and used to clone the
 * layout inflater, and view models are created through a factory wrapping the default one.
 */
package com.app.velvilix.ui.settings.fragment.chat.background.color;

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

import solidcolor.SolidColorFragment_GeneratedInjector;

public abstract class Hilt_SolidColorFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Null until ensureBaseContext first runs; afterwards the same wrapper is returned by
     * getContext, including after a reattach to the same activity.
     */
    public ContextWrapper componentContext;

    public boolean contextIsInjected;

    public volatile FragmentComponentManager componentManager;

    /**
     * Lock used only while building the component manager; final so every thread synchronizes on
     * the same object.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_SolidColorFragment(Function1<? super LayoutInflater, ViewBinding> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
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
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once, against the same context the wrapper was built from; when true,
            // getContext keeps returning the wrapper after super.getContext() becomes null.
            contextIsInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Comes after super.onAttach so the host context that ensureBaseContext wraps is already
        // available.
        ensureBaseContext();
        if (!injected) {
            injected = true;
            ((SolidColorFragment_GeneratedInjector) generatedComponent()).injectSolidColorFragment((SolidColorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater rather than the host context, so views this fragment inflates carry
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Compares the wrapper from an earlier attach with the new activity; a null wrapper, as on
        // the first attach, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        if (!injected) {
            injected = true;
            ((SolidColorFragment_GeneratedInjector) generatedComponent()).injectSolidColorFragment((SolidColorFragment) this);
        }
    }
}
