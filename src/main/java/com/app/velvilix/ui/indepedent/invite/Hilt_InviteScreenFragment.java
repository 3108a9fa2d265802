/*
 * Adds Hilt injection to the invite screen fragment: a fragment component is built lazily and
 * injects the concrete InviteScreenFragment once, on the first attach. The fragment exposes a
 * stored context wrapper through getContext, and the layout inflater is cloned over a separate
 * wrapper tied to this fragment, so inflated views can reach the same component. Attach order
 * matters: the wrapper and the injected flag are set by whichever onAttach runs first.
 */
package com.app.velvilix.ui.indepedent.invite;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import app.invite.InviteScreenFragmentComponent;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_InviteScreenFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Double-checked lazy field: volatile plus componentLock ensure one manager per instance even
     * under concurrent generatedComponent calls.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Kept false until the wrapper is built; when false, a fragment with no base context reports
     * null from getContext.
     */
    public boolean usesFallbackContext;
    /**
     * A plain field, not volatile; it is read and written only in the onAttach methods.
     */
    public boolean injected = false;

    public Hilt_InviteScreenFragment(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super((Function1) inflate);
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // The base context comes from super.getContext(), avoiding this class's overridden
            // getContext.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Created at most once per instance; every later call reuses it.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the superclass factory as the one Hilt wraps, so ViewModels for this fragment go
        // through Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless the flag is set.
        if (super.getContext() == null && !usesFallbackContext) {
            return null;
        }
        // Lazily builds the wrapper if no attach has yet done so.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Passes on first attach because the stored wrapper is null; afterwards an attach from a
        // different activity throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Requires the fragment component to implement InviteScreenFragmentComponent, or the
            // cast throws ClassCastException.
            InviteScreenFragmentComponent fragmentComponent = ((InviteScreenFragmentComponent) generatedComponent());

            // Requires this instance to be an InviteScreenFragment, or the cast throws
            // ClassCastException.
            InviteScreenFragment casted = ((InviteScreenFragment) this);
            fragmentComponent.injectInviteScreenFragment(casted);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The shared flag means injection already done by the Activity overload is not repeated
        // here.
        if (!injected) {
            injected = true;
            InviteScreenFragmentComponent fragmentComponent = ((InviteScreenFragmentComponent) generatedComponent());

            InviteScreenFragment casted = ((InviteScreenFragment) this);
            fragmentComponent.injectInviteScreenFragment(casted);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper built from it, so views inflated for this fragment
        // get this fragment's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
