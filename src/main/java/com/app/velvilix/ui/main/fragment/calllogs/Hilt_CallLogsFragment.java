/*
 * Gives CallLogsFragment a Hilt fragment component that is created on demand, context and inflater
 * wrappers tied to that component, and a single member injection on attach. The shared flag and
 * wrapper let the two onAttach overloads cooperate, because only the first one to run builds the
 * wrapper and injects. View models are created through Hilt's fragment factory, which wraps the
 * superclass factory.
 */
package com.app.velvilix.ui.main.fragment.calllogs;

import app.ui.calllogs.CallLogsFragment_GeneratedInjector;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_CallLogsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    public boolean isHiltWrapper;
    /**
     * This field is volatile for the double-checked creation in generatedComponent. Without it, a
     * thread could observe a partially built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CallLogsFragment(Function1<? super LayoutInflater, ? extends VB> bindingGenerator) {
        // The raw cast lets the wildcard-typed generator be handed to the superclass constructor
        // without matching its generic parameters exactly.
        super((Function1) bindingGenerator);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Only the thread holding the lock that still sees null creates the manager,
                    // so each instance has exactly one manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // This branch runs only when there is no base context and the fix is enabled. Otherwise
        // the wrapper is created if needed and then returned.
        if (super.getContext() == null && !isHiltWrapper) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is taken from the same context used for the wrapper and is never recomputed
            // afterward.
            isHiltWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component is cast to the injector interface that declares
            // injectCallLogsFragment. Casting this to CallLogsFragment throws ClassCastException
            // for any other subclass.
            final CallLogsFragment_GeneratedInjector component = (CallLogsFragment_GeneratedInjector) generatedComponent();
            component.injectCallLogsFragment((CallLogsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater around its own new wrapper rather than reusing
        // contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This rejects a second attach to a different activity with IllegalStateException, before
        // the stale wrapper or the old injection could be reused.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            final CallLogsFragment_GeneratedInjector component = (CallLogsFragment_GeneratedInjector) generatedComponent();
            component.injectCallLogsFragment((CallLogsFragment) this);
        }
    }
}
