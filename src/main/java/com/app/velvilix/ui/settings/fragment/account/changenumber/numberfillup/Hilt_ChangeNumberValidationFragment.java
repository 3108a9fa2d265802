/*
 * Connects the change-number validation fragment to Hilt. The first attach wraps the host context,
 * and a FragmentComponentManager is built on first request. The component, cast to
 * ChangeNumberCallback, then receives the concrete ChangeNumberValidationFragment through
 * onNumberChangeRequested once. The wrapped context backs getContext and cloned inflaters, and
 * view model creation goes through Hilt's factory.
 */
package com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.changenumber.validation.ChangeNumberCallback;

import com.app.velvilix.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ChangeNumberValidationFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager; the volatile field lets later reads skip this lock.
     */
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Flips to true just before the component call in either onAttach overload.
     */
    public boolean injected = false;

    public Hilt_ChangeNumberValidationFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext() is read here, so the wrapper holds whatever base context exists
            // on the first call.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no base context and the fix is on; if the fix was disabled,
        // the earlier wrapper is still returned.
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
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates to the manager, which builds or returns the component tied to this fragment.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass default for view models requested from
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a reattach whose activity differs from the one the existing wrapper belongs to.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ChangeNumberCallback) this.generatedComponent()).onNumberChangeRequested((ChangeNumberValidationFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Runs the component call at most once per instance, even when both overloads fire.
        if (!this.injected) {
            this.injected = true;
            ((ChangeNumberCallback) this.generatedComponent()).onNumberChangeRequested((ChangeNumberValidationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context so views it inflates can resolve this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
