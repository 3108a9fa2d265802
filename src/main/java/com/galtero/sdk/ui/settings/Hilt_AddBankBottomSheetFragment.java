/*
 * Hilt base for the add-bank bottom sheet, which extends the Material BottomSheetDialogFragment
 * directly and takes no binding inflater. It sets up a fragment component built on demand, a
 * context wrapper made on attach, and a once-only injection step guarded by a flag. Here that step
 * only casts the component to AddBankBottomSheetInjector and this to AddBankBottomSheetFragment,
 * so a wrong type still fails with ClassCastException at attach.
 */
package com.galtero.sdk.ui.settings;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import injection.AddBankBottomSheetInjector;

public abstract class Hilt_AddBankBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked creation in generatedComponent; it is written only while
     * holding componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Null until the first initializeComponentContext call. After that, the same wrapper serves
     * getContext and the activity check in onAttach.
     */
    public FragmentContextWrapper componentContext;
    public boolean hasBaseContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // Builds the fragment's component on the first call and returns the cached one afterwards.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasBaseContext) {
            // With no base context and no kept wrapper, callers get null, as from an unattached
            // plain fragment.
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Decides whether getContext may keep handing out the wrapper once the base context
            // has gone away.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // findActivity walks the wrapper back to its activity. A different activity on reattach
        // means the fragment was retained, and this throws.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            // Set before the component is fetched, so the nested onAttach(Activity) call made from
            // onAttach(Context) does not repeat the step.
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked.
            AddBankBottomSheetInjector injector = (AddBankBottomSheetInjector) this.generatedComponent();
            AddBankBottomSheetFragment fragment = (AddBankBottomSheetFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked.
            AddBankBottomSheetInjector injector = (AddBankBottomSheetInjector) this.generatedComponent();
            AddBankBottomSheetFragment fragment = (AddBankBottomSheetFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's own context is wrapped, and the returned clone is what this fragment uses
        // to inflate its views.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models requested from this sheet are built from its component; other view
        // models go to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
