/*
 * Prepares AddMoreDetailsFragment for Hilt injection by giving it a context wrapper bound to this
 * fragment and then injecting it through the fragment's component. On the first attach, either
 * onAttach overload builds the wrapper. It then asks a lazily created FragmentComponentManager for
 * its component and injects through AddMoreDetailsComponent. getContext and onGetLayoutInflater
 * hand out wrappers of the same kind, so code and views reached through them resolve against this
 * fragment. The five public fields carry this state between callbacks, and initComponentContext
 * must run after the framework context exists.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import adddetails.AddMoreDetailsComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_AddMoreDetailsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Created at most once by generatedComponent; volatile so a manager published under
     * componentLock is visible to threads reading it without the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before the inject call and never cleared here, so injection runs at most once per
     * instance, even if that call throws.
     */
    public boolean injected;

    /**
     * The LayoutInflater-to-binding function goes to BaseFragment unchanged; the lock exists
     * before any lifecycle callback can reach generatedComponent.
     */
    public Hilt_AddMoreDetailsFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        super(function1);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Only the first call builds the wrapper, and later calls keep it even if the framework
     * context changes. contextReady stores the FragmentGetContextFix flag for that context, and
     * getContext reads it.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper existingContext = this.componentContext;
        // If a wrapper already exists, this attach must be to the activity it wraps; otherwise the
        // check fails with the given message instead of keeping a wrapper around another activity.
        Preconditions.checkState(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Stops a second injection when both overloads run or the fragment attaches again.
        if (this.injected)
            return;
        this.injected = true;
        ((AddMoreDetailsComponent) generatedComponent()).inject((AddMoreDetailsFragment) this);
    }

    @Override
    public final void onAttach(Context context) {
        // This overload skips the activity check and only makes sure the wrapper exists before
        // injecting.
        super.onAttach(context);
        initComponentContext();
        if (this.injected)
            return;
        this.injected = true;
        ((AddMoreDetailsComponent) generatedComponent()).inject((AddMoreDetailsFragment) this);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework default factory to DefaultViewModelFactories, whose result serves a
        // ViewModelProvider built for this fragment without an explicit factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach super.getContext() is null, so null is returned unless
        // contextReady is true, meaning the flag reported the fix disabled; then the cached
        // wrapper is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextReady;
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer read skips the lock once a manager exists, and the
        // inner read keeps two threads that both saw null from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the framework inflater into a wrapper around it and this fragment, so views it
        // inflates get a fragment-bound context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

}
