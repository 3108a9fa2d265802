/*
 * Ties the country selection bottom sheet, a BaseBottomSheetDialogFragment over a generic view
 * binding, to Hilt's fragment component. When attached it wraps the host context once, obtains the
 * component lazily, casts the component to CountrySelectCallback, and calls onCountrySelected with
 * the fragment cast to CountrySelectFragment. The injected flag keeps this to a single call per
 * instance. getContext and the cloned inflater both expose the wrapper, and the default ViewModel
 * factory is Hilt's fragment factory over the inherited one.
 */
package com.app.velvilix.ui.registration.fragments.country;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

import app.ui.countryselect.CountrySelectCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_CountrySelectFragment<VB extends ViewBinding>
        extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * The one context wrapper this fragment builds. It is shared by getContext, the activity check
     * and the component lookups.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Volatile for the unlocked first read in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Lets only the first of the two attach callbacks make the onCountrySelected call.
     */
    public boolean injected = false;

    /**
     * The binding inflater passes unchanged to BaseBottomSheetDialogFragment.
     */
    public Hilt_CountrySelectFragment(
            Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // The outer test skips locking after creation. The inner test, under componentLock,
        // prevents a second manager when threads race on the first call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Returns null while detached unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        // disableGetContextFix keeps its default false until the first wrapper is built, so before
        // that a missing base context always gives null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes the inherited factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag is raised before the call, so onAttach(Activity) running for the same attach
        // skips it.
        if (!injected) {
            injected = true;
            ((CountrySelectCallback)generatedComponent()).
                    onCountrySelected(((CountrySelectFragment)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gets a wrapper context, so the bottom sheet's inflated views resolve through
        // the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Set alongside the wrapper in initContextWrapper. When true, getContext returns the wrapper
     * even with no base context.
     */
    public boolean disableGetContextFix;

    public final void initContextWrapper() {
        if (componentContext == null) {
            // Reaches the raw host context through super, because this class's getContext would
            // call back into initContextWrapper.
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.
                FragmentContextWrapper wrapper = componentContext;
        // Attaching this instance to a different activity after a first attach fails here, since
        // the wrapper still points at the first activity.
        Preconditions.
                checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity),
                "onAttach called multiple times with different Context! "

                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((CountrySelectCallback)generatedComponent()).
                    onCountrySelected(((CountrySelectFragment)this));
        }
    }
}
