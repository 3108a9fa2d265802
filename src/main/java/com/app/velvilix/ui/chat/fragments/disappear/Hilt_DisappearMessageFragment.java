/*
 * Gives this dialog fragment access to its host's dependency-injection component and injects it
 * once during attach. The first attach callback creates a ContextWrapper over the host context
 * and, through a lazily built FragmentComponentManager, obtains a component cast to
 * DisappearMessageInjector. That component then receives the DisappearMessageFragment subclass via
 * injectDisappearMessageFragment. Later context lookups, the layout inflater and the default
 * view-model factory all pass through the same wrapper or component. The injected flag and cached
 * wrapper are shared across both attach overloads.
 */
package com.app.velvilix.ui.chat.fragments.disappear;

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

import com.app.velvilix.base.BaseDialogFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.disappear.DisappearMessageInjector;

public abstract class Hilt_DisappearMessageFragment<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager {

    /**
     * Written only while holding componentManagerLock; volatile makes the unlocked read in
     * generatedComponent see the finished object.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Cleared in the constructor and set once by whichever attach overload runs first; never
     * reset, so injection happens once per instance.
     */
    public boolean injected;

    public Hilt_DisappearMessageFragment(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        super(bindingFactory);
        injected = false;
    }

    public ContextWrapper componentContext;

    /**
     * Set from the host context alongside componentContext; while false, getContext returns null
     * after detach.
     */
    public boolean disableGetContextFix;

    public final Object generatedComponent() {
        // Locking only when the manager is still null means later calls return without
        // synchronizing.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // Example: detached, so super.getContext() is null, with the flag false gives null. The
        // same case with the flag true returns the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The guard makes repeated calls from getContext and both attach overloads cheap, and
        // leaves the first wrapper in place.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void onAttach(Context context) {
        // In AndroidX the base onAttach(Context) calls onAttach(Activity) when a host activity
        // exists, so injection may already be complete here.
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            DisappearMessageInjector injector = (DisappearMessageInjector)this.generatedComponent();
            DisappearMessageFragment uncheckedFragment = (DisappearMessageFragment)this;
            injector.injectDisappearMessageFragment(uncheckedFragment);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones rather than modifies the inflater, so the host's own inflater keeps its original
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // sameActivity is true for a fresh instance (no wrapper yet) or when the wrapper's
        // activity is the one now attaching.
        ContextWrapper currentContext = this.componentContext;
        boolean sameActivity;
        if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Fails with IllegalStateException when the wrapper belongs to a different activity,
        // stopping a reattached instance from reusing a component tied to its old host.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            DisappearMessageInjector injector = (DisappearMessageInjector)this.generatedComponent();
            DisappearMessageFragment uncheckedFragment = (DisappearMessageFragment)this;
            injector.injectDisappearMessageFragment(uncheckedFragment);
        }
    }
}
