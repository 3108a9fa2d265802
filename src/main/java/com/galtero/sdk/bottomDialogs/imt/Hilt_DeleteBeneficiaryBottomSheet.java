/*
 * Wires Dagger Hilt into this bottom sheet. The component manager is built lazily, the host
 * context is wrapped once in a Hilt context, and the concrete DeleteBeneficiaryBottomSheet is
 * injected a single time during attach. Attach calls initializeComponentContext before
 * generatedComponent and injection, so the wrapper exists before any binding is resolved. Both
 * onAttach overloads and getContext share the componentContext, isHiltContext and injected fields.
 * The ViewModel factory and the layout inflater are also routed through Hilt.
 */
package com.galtero.sdk.bottomDialogs.imt;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.beneficiary.DeleteBeneficiaryBottomSheetComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_DeleteBeneficiaryBottomSheet<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * Volatile so that the double-checked locking in generatedComponent gives other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injection and never reset, so whichever onAttach overload runs first does the
     * only injection for this instance.
     */
    public boolean injected = false;

    public Hilt_DeleteBeneficiaryBottomSheet(Function1<? super LayoutInflater, VB> deleteBeneficiaryBottomSheetInflater) {
        // The raw cast only widens the inflater's generic type to fit the base constructor; the
        // function itself is passed on unchanged.
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) deleteBeneficiaryBottomSheetInflater);
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists. The second check inside the lock
        // stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached, the wrapped context is only handed out if the fix check allows it
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory in Hilt's fragment factory, which keeps the super
        // factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // androidx's onAttach(Context) can itself call onAttach(Activity), and this flag keeps the
        // two paths from injecting twice. The cast of this needs the runtime class to be
        // DeleteBeneficiaryBottomSheet or a subclass of it.
        if (!this.injected) {
            this.injected = true;
            ((DeleteBeneficiaryBottomSheetComponent) generatedComponent()).injectDeleteBeneficiaryBottomSheet((DeleteBeneficiaryBottomSheet) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a Hilt wrapper lets views inflated for this sheet see the
        // fragment's component instead of the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper is built only on the first call, and later calls keep it. isHiltContext is
        // read from the same base context at that moment and decides the detached case in
        // getContext.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException when an existing wrapper belongs to another activity. For
        // example, attached to activity A, retained, then attached to B: findActivity returns A, A
        // != B, so the check fails. On the first attach the wrapper is null and the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((DeleteBeneficiaryBottomSheetComponent) generatedComponent()).injectDeleteBeneficiaryBottomSheet((DeleteBeneficiaryBottomSheet) this);
        }
    }
}
