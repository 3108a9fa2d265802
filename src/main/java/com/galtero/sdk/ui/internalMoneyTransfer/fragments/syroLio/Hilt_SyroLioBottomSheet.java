/*
 * Builds and injects SyroLioBottomSheet through Hilt on top of BaseBottomSheetDialogFragment.
 * Attaching creates a fragment-bound context wrapper and then calls injectSyroLioBottomSheet on
 * the component from a lazily built FragmentComponentManager. After that, getContext and
 * onGetLayoutInflater supply wrappers bound to this dialog fragment, and DefaultViewModelFactories
 * supplies the default view model factory. The injected flag makes the two attach overloads
 * cooperate so only the first injects. initComponentContext runs before the component is first
 * requested, so the wrapper exists during injection.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Generic base for the SyroLioBottomSheet dialog fragment. It injects once and hands out a
 * wrapped context tied to this fragment.
 */
public abstract class Hilt_SyroLioBottomSheet<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {

    /**
     * Created lazily under componentLock; volatile so the unlocked read in generatedComponent sees
     * it fully set.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Becomes true just before injectSyroLioBottomSheet and is never reset, so injection runs at
     * most once.
     */
    public boolean injected;

    /**
     * Built once from the framework context, then reused by getContext and checked on each
     * Activity attach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Initialized at declaration, so it exists before the constructor body or any callback runs.
     */
    public final Object componentLock = new Object();
    /**
     * Holds the FragmentGetContextFix flag read when the wrapper was built.
     */
    public boolean contextReady;

    /**
     * The SyroLio binding inflater is passed to the base class as its LayoutInflater-to-binding
     * function.
     */
    public Hilt_SyroLioBottomSheet(SyroLioBottomSheet.SyroLioSheetBindingInflater syroLioSheetBindingInflater) {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) syroLioSheetBindingInflater);
        injected = false;
    }

    /**
     * Builds the wrapper only while none exists, so repeated attaches keep the first one.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper typedContext = this.componentContext;
        // An existing wrapper must belong to the activity now attaching, or the check fails with
        // this message.
        Preconditions.checkState(typedContext == null || FragmentComponentManager.findActivity(typedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Later attaches, and the second overload on the same attach, stop here without injecting
        // again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SyroLioBottomSheet_GeneratedInjector) generatedComponent()).injectSyroLioBottomSheet((SyroLioBottomSheet) this);
    }

    @Override
    public final void onAttach(Context context) {
        // This overload skips the activity check and only ensures the wrapper before injecting.
        super.onAttach(context);
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SyroLioBottomSheet_GeneratedInjector) generatedComponent()).injectSyroLioBottomSheet((SyroLioBottomSheet) this);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base class default factory becomes the fallback given to DefaultViewModelFactories
        // for this sheet's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // When the fragment has no framework context, null is returned unless contextReady is
        // true, in which case the cached wrapper is still returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }


    @Override
    public final Object generatedComponent() {
        // The outer check avoids the lock once created, and the inner one keeps racing callers
        // from each creating a manager.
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
        // Clones the inflater into a wrapper with this fragment, so the sheet's inflated views
        // resolve against it.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

}
