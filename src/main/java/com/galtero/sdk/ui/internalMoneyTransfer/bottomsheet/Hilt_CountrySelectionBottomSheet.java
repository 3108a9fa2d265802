/*
 * Connects CountrySelectionBottomSheet, a bottom-sheet dialog fragment that is generic over its
 * view binding, to Hilt. generatedComponent builds a FragmentComponentManager on first call, and
 * the first onAttach injects the sheet through
 * CountrySelectionBottomSheetComponent.injectCountrySelectionBottomSheet. getContext, the layout
 * inflater and the default ViewModel factory return Hilt wrappers, so dialog content and view
 * models can resolve fragment-scoped bindings. Both onAttach overloads call super, then
 * ensureContextWrapper, then inject.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.bottomsheet;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import conversation.CountrySelectionBottomSheetComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_CountrySelectionBottomSheet<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {

    /**
     * Volatile because generatedComponent reads it outside the lock. Without volatile, another
     * thread might see a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Never reset, so a dismissed and re-shown instance keeps its first injection and is not
     * injected twice.
     */
    public boolean injected = false;

    public ContextWrapper fragmentContextWrapper;

    /**
     * Set from FragmentGetContextFix when the wrapper is made. When it is true, getContext keeps
     * returning the wrapper after the base context becomes null.
     */
    public boolean contextWrapperInjected;

    public Hilt_CountrySelectionBottomSheet(Function1<? super LayoutInflater, ? extends VB> inflater) {
        super(inflater);
    }

    @Override
    public final Object generatedComponent() {
        // The first null check avoids locking on every call. The second check, under
        // componentLock, makes sure only one manager is ever assigned.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Trace: on a new sheet the base context is null and the flag is false, so this returns
        // null. After attach, or after detach once the flag is true, it returns the wrapper.
        if (super.getContext() == null && !contextWrapperInjected) {
            return null;
        } else {
            ensureContextWrapper();
            return fragmentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContext = fragmentContextWrapper;
        // A second attach to another activity would leave the old wrapper pointing at the first
        // activity, so this throws IllegalStateException instead.
        Preconditions.checkState( fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CountrySelectionBottomSheetComponent) generatedComponent()).injectCountrySelectionBottomSheet((CountrySelectionBottomSheet) this);
        }
    }

    // Creates the context wrapper once, from the host context.
    public final void ensureContextWrapper() {
        // Skipped once the wrapper exists, so later attaches keep the first wrapper and the first
        // flag value.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            contextWrapperInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Runs super first so the host context exists before the wrapper is built around it.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CountrySelectionBottomSheetComponent) generatedComponent()).injectCountrySelectionBottomSheet((CountrySelectionBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper for each inflater request, so views inflated into the sheet get a
        // context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the base factory so Hilt view models requested through it receive their
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, baseFactory);
    }
}
