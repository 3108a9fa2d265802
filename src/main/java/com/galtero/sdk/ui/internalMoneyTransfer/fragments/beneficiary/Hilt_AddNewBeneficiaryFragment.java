/*
 * Makes AddNewBeneficiaryFragment injectable with Hilt. Attaching builds a context wrapper bound
 * to this fragment, then injects the fragment once through
 * AddNewBeneficiaryFragment_GeneratedInjector. That injector is obtained by casting the component
 * returned by a FragmentComponentManager that generatedComponent creates lazily. Because
 * getContext returns the same wrapper, and onGetLayoutInflater clones its inflater around a
 * similar wrapper, bindings requested through them are scoped to this fragment. The order is
 * fixed: the framework attaches first, then the wrapper is built, then injection happens.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import beneficiary.AddNewBeneficiaryFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_AddNewBeneficiaryFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Created once under componentLock; volatile so the unlocked read in generatedComponent sees a
     * complete object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before inject and left true, so injection never runs twice on one instance, even if
     * inject throws.
     */
    public boolean injected;

    /**
     * Wrapper built from the framework context on first use; it stays the same for the life of the
     * instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix result read for the context when the wrapper was built.
     */
    public boolean contextReady;


    /**
     * Forwards the LayoutInflater-to-binding function to BaseFragment as given.
     */
    public Hilt_AddNewBeneficiaryFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        super(function1);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Runs its body only while no wrapper exists; otherwise it leaves both fields unchanged.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default so DefaultViewModelFactories decides which factory builds
        // this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper existingContext = this.componentContext;
        // If a wrapper was built in an earlier attach, the new activity must match the one it
        // wraps, or the check fails with this message.
        Preconditions.checkState(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // A second attach, or the Context overload running after this one, returns here without
        // injecting.
        if (this.injected)
            return;
        this.injected = true;
        ((AddNewBeneficiaryFragment_GeneratedInjector) generatedComponent()).inject((AddNewBeneficiaryFragment) this);
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one does no activity check before building the
        // wrapper.
        super.onAttach(context);
        initComponentContext();
        if (this.injected)
            return;
        this.injected = true;
        ((AddNewBeneficiaryFragment_GeneratedInjector) generatedComponent()).inject((AddNewBeneficiaryFragment) this);
    }

    @Override
    public final Context getContext() {
        // With no framework context, null is returned unless contextReady is true; then the
        // wrapper from the earlier attach is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Checked without the lock first for speed and again inside it so two racing callers
        // cannot both create a manager.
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
        // Views inflated through this inflater get a context wrapped around this fragment instead
        // of the bare host context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

}
