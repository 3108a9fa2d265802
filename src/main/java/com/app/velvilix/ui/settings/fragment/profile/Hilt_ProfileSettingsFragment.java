/*
 * Provides ProfileSettingsFragment's Hilt wiring on top of NewBaseFragment. Attach first caches a
 * wrapper around the inherited context. It then obtains the lazily built component, casts it to
 * ProfileSettingsComponent and injects the subclass once. Afterwards getContext returns the
 * wrapper, onGetLayoutInflater clones inflaters with a fragment-bound wrapper, and the ViewModel
 * factory delegates to the inherited one through Hilt. The cached wrapper, its flag and the
 * injected flag are never reset.
 */
package com.app.velvilix.ui.settings.fragment.profile;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import profiledi.ProfileSettingsComponent;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.NewBaseFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProfileSettingsFragment<VB extends ViewBinding> extends NewBaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Single lock for the first creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * The wrapper from the first initialization, kept and reused afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * Set with componentContext; while false, getContext returns null when the inherited context
     * is null.
     */
    public boolean isHiltContext;
    /**
     * Keeps injection to one run across both attach overloads.
     */
    public boolean injected = false;

    public Hilt_ProfileSettingsFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        // The raw cast lets the typed binding function pass to NewBaseFragment, which is extended
        // here without a type argument.
        super((Function1) function1);
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Stays null while detached unless the context flag was set on first initialization.
    @Override
    public final android.content.Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        // A true flag implies the wrapper was already built, so reaching here with a null
        // inherited context leaves this call a no-op.
        initComponentContext();
        return this.componentContext;
    }

    /**
     * The inherited factory becomes the delegate inside Hilt's fragment factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() is required; the overridden getContext re-enters this method.
            android.content.Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final void onAttach(android.content.Context context) {
        // For an activity host, the androidx Fragment runs onAttach(Activity) from here, so
        // wrapper and injection may already be done.
        super.onAttach(context);

        initComponentContext();

        // Flag set before injecting, so a thrown cast or inject is not retried.
        if (!injected) {
            injected = true;

            // The component must implement ProfileSettingsComponent, or the cast throws
            // ClassCastException.
            ProfileSettingsComponent ep = (ProfileSettingsComponent)
                    generatedComponent();
            ep.injectProfileSettingsFragment((ProfileSettingsFragment) this);

        }
    }

    /**
     * Views inflated through the clone get a context wrapped around this fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper fragmentContextWrapper = this.componentContext;
        // When a wrapper is cached, its activity must equal the new one or this fails with the
        // message; a first attach passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Skipped internally when the wrapper already exists.
        initComponentContext();

        // Only the first attach path to reach this injects.
        if (!injected) {
            injected = true;

            ProfileSettingsComponent ep = (ProfileSettingsComponent)
                    generatedComponent();
            ep.injectProfileSettingsFragment((ProfileSettingsFragment) this);

        }
    }
}
