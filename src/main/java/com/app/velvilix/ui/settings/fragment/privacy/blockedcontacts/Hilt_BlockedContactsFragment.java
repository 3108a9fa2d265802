/*
 * Abstract base for BlockedContactsFragment that gives it a Hilt component, a context wrapped
 * around that component, and a one-time injection. On attach, initComponentContext wraps the
 * inherited context once. The component manager is then built lazily through generatedComponent,
 * and its component is cast to BlockedContactsFragmentInjector to inject the subclass. getContext
 * and onGetLayoutInflater both hand out wrappers bound to this fragment. The cached wrapper, its
 * flag and the injected flag are set once and never cleared.
 */
package com.app.velvilix.ui.settings.fragment.privacy.blockedcontacts;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.blockedcontacts.BlockedContactsFragmentInjector;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BlockedContactsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees a fully built
     * manager; it is written only under componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final, so every thread synchronizes on the same monitor for the first creation.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Built once by initComponentContext and kept for the rest of the fragment's life; getContext
     * returns it.
     */
    public ContextWrapper componentContext;
    /**
     * Set in the same step as componentContext; while false, getContext returns null whenever the
     * inherited context is null.
     */
    public boolean isHiltContext;
    /**
     * Shared by both onAttach overloads, so injection happens once however many attach calls
     * arrive.
     */
    public boolean injected = false;

    /**
     * Only forwards the binding factory to BaseFragment; no Hilt work happens before attach.
     */
    public Hilt_BlockedContactsFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        super(function1);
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
        // Reaching here means the inherited context is non-null, or isHiltContext is true; the
        // flag only becomes true after componentContext is set, so in that case the init call does
        // nothing.
        initComponentContext();
        return this.componentContext;
    }

    /**
     * Hilt's fragment factory receives the inherited factory as its delegate, so ViewModels
     * fetched through the default provider can be built from this fragment's component.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Reads super.getContext() because this.getContext() calls back into this method.
            android.content.Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final void onAttach(android.content.Context context) {
        // For an activity host, the androidx Fragment forwards this to onAttach(Activity) below,
        // which may already have done the wrapping and injection by the time this returns.
        super.onAttach(context);

        initComponentContext();

        // The flag is set before the cast and inject call, so a failure there is not retried on a
        // later attach.
        if (!injected) {
            injected = true;

            // The cast assumes the component built for this fragment implements
            // BlockedContactsFragmentInjector; any other type throws ClassCastException.
            BlockedContactsFragmentInjector ep = (BlockedContactsFragmentInjector)
                    generatedComponent();
            ep.injectBlockedContactsFragment((BlockedContactsFragment) this);

        }
    }

    /**
     * The clone carries a wrapper tied to this fragment, so views inflated through it see the
     * fragment's component.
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
        // Fails with this message only when a wrapper is already cached and the activity it wraps
        // differs from the new one. On a first attach componentContext is null, so the check
        // passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Runs only after the check passes, so a new wrapper always belongs to this activity.
        initComponentContext();

        // This is the same one-time injection as in the Context overload: whichever overload
        // reaches it first performs it.
        if (!injected) {
            injected = true;

            BlockedContactsFragmentInjector ep = (BlockedContactsFragmentInjector)
                    generatedComponent();
            ep.injectBlockedContactsFragment((BlockedContactsFragment) this);

        }
    }
}
