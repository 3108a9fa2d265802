/*
 * Hilt base for the contact-us bottom sheet, built on BaseBottomSheetDialogFragment with a view
 * binding. On the first attach it wraps the host context, builds the fragment's component and
 * passes the concrete ContactUsBottomSheet to ContactUsInjector. The injected flag and the
 * one-time wrapper are shared by both onAttach overloads. Later getContext, layout inflation and
 * view-model creation all reuse the same wrapper and component.
 */
package com.galtero.sdk.ui.settings.support;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import support.attachment.ContactUsInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ContactUsBottomSheet<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile so a manager created inside the lock is seen whole by threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper componentContext;
    public boolean hasBaseContext;
    public boolean injected = false;

    public Hilt_ContactUsBottomSheet(Function1<? super LayoutInflater, VB> bindingInflater) {
        // The raw cast only widens the declared inflater type to the ? extends VB form that the
        // base constructor takes; the same function object is passed on.
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                // Rechecked under the lock, because another thread may have created the manager
                // between the first check and entering the lock.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        // Creates the wrapper lazily if getContext is called with a base context before onAttach
        // has done so.
        this.initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored only when the wrapper is first made. True means the fix is off, and the
            // wrapper outlives detach in getContext.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException if an existing wrapper resolves to a different activity
        // than the one attaching now.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            // Flag before injection, so the overlapping onAttach(Context) pass skips it. The casts
            // require the component to implement ContactUsInjector and this to be a
            // ContactUsBottomSheet.
            this.injected = true;
            ((ContactUsInjector)this.generatedComponent()).injectContactUsBottomSheet((ContactUsBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // In androidx, super.onAttach(context) may already have called the Activity overload
        // above, which then did the injection.
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ContactUsInjector)this.generatedComponent()).injectContactUsBottomSheet((ContactUsBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see a context carrying this fragment and so reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds Hilt view models from the fragment component and falls back to the default
        // factory for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
