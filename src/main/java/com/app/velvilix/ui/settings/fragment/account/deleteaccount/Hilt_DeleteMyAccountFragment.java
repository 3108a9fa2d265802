/*
 * Connects the delete-account fragment to Hilt. On attach it wraps the host context and creates a
 * FragmentComponentManager lazily. It then casts the component to DeleteAccountFragmentComponent
 * to inject the concrete DeleteMyAccountFragment one time. After that, getContext returns the
 * wrapper, layout inflaters are cloned with a wrapped context, and view models come from Hilt's
 * factory.
 */
package com.app.velvilix.ui.settings.fragment.account.deleteaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import deleteaccount.DeleteAccountFragmentComponent;

import com.app.velvilix.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_DeleteMyAccountFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first initContextWrapper call and is never reset here, so a later
     * attach reuses it.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Guards injection so the same instance never injects twice.
     */
    public boolean injected = false;

    public Hilt_DeleteMyAccountFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        // Passes the binding inflater straight to BaseFragment.
        super(bindingInflater);
    }


    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first wrapper exists the flag is false, so a missing base context always
        // yields null at that point.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Created under the lock only by the thread that still sees null after
                    // entering it.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's, keyed to this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Compares the activity behind the existing wrapper with the new one and throws
        // IllegalStateException on a mismatch.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            // Set before inject, so it is not retried if inject throws; both casts throw
            // ClassCastException on an unexpected type.
            this.injected = true;
            ((DeleteAccountFragmentComponent)this.generatedComponent()).inject((DeleteMyAccountFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No activity check here; the wrapper is created from the current base context if absent.
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((DeleteAccountFragmentComponent)this.generatedComponent()).inject((DeleteMyAccountFragment) this);
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater anew rather than reusing contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
