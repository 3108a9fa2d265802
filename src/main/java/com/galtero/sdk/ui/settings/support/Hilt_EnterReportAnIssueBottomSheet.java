/*
 * Hilt base for the report-an-issue bottom sheet, a BaseBottomSheetDialogFragment with a view
 * binding. Attach runs the sequence: wrap the host context once, build the component on demand,
 * then inject EnterReportAnIssueBottomSheet through ReportIssueInjector exactly once. The wrapper
 * is kept afterwards for getContext and inflation. View models come from a factory backed by the
 * same component.
 */
package com.galtero.sdk.ui.settings.support;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import support.attachment.ReportIssueInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_EnterReportAnIssueBottomSheet<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Read without the lock on the fast path, so volatile is what makes a manager published inside
     * the lock visible.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Null until onAttach or getContext first initializes it, then reused for the lifetime of the
     * instance.
     */
    public FragmentContextWrapper componentContext;
    public boolean hasBaseContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_EnterReportAnIssueBottomSheet(Function1<? super LayoutInflater, VB> bindingInflater) {
        // The raw cast just restates the inflater with the wildcard type that the base constructor
        // declares.
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) bindingInflater);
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
        // The manager creates the component from the attached host on first use and returns the
        // same one after that.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null when there is neither a base context nor a kept wrapper; with the fix
        // disabled, the old wrapper is returned after detach.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured together with the wrapper, so it reflects the context that was present at
            // the first attach.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // Guards the one wrapper this instance keeps: attaching to a second activity throws
        // instead of reusing a context bound to the first.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            // Set first so that the Activity and Context overloads together inject only once. A
            // component that is not a ReportIssueInjector fails the cast here.
            this.injected = true;
            ((ReportIssueInjector) generatedComponent()).injectEnterReportAnIssueBottomSheet((EnterReportAnIssueBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Creates the wrapper if the Activity overload did not already run during super.onAttach.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ReportIssueInjector) generatedComponent()).injectEnterReportAnIssueBottomSheet((EnterReportAnIssueBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates through a fragment-bound wrapper, so views can reach this sheet's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are created from the component; requests it does not handle go to the
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
