/*
 * Gives FragmentDocuments Hilt injection on top of BaseFragment's view binding. On attach it
 * builds a context wrapper around the host context once, lazily creates a
 * FragmentComponentManager, and casts the resulting component to
 * FragmentDocuments_GeneratedInjector to inject the fragment a single time. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory then expose the wrapped context and a
 * Hilt-aware factory.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.documents;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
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

public abstract class Hilt_FragmentDocuments<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    public Hilt_FragmentDocuments(Function1<? super LayoutInflater, ? extends VB> function1) {
        super(function1);
    }

    /**
     * Runs only on the first attach; later calls keep the existing wrapper and the fix flag read
     * then.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return this.lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When not attached and the fix is on, null is returned as for a normal fragment; with the
        // fix disabled a detached fragment keeps returning the earlier wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so a second attach through either onAttach
            // overload skips injection.
            this.injected = true;
            ((FragmentDocuments_GeneratedInjector)this.generatedComponent()).injectFragmentDocuments((FragmentDocuments)this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
        // Double-checked locking: the volatile read avoids the lock once a manager exists, and the
        // inner null test keeps concurrent callers from each creating one.
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when the fragment already holds a wrapper from a different activity, as a retained
        // fragment would after reattaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
