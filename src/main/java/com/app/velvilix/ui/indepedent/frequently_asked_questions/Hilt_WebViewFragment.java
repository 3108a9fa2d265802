/*
 * Adds Hilt injection to the web view fragment on top of BaseFragment: the first attach builds the
 * fragment component on demand and passes the concrete WebViewFragment to its bind method. The
 * same context wrapper is returned from getContext and built into the layout inflater, so code
 * using either reaches this fragment's component. injected and componentContext are set once and
 * guard every later attach.
 */
package com.app.velvilix.ui.indepedent.frequently_asked_questions;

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

import app.faq.WebViewBinder;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WebViewFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Null until the first generatedComponent call and never replaced afterwards; volatile makes
     * the unlocked read safe.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Stays false until initializeComponentContext runs, because Java defaults booleans to false.
     */
    public boolean usesFallbackContext;
    public boolean injected = false;

    public Hilt_WebViewFragment(Function1<? super LayoutInflater, ? extends VB> inflate) {
        // The raw Function1 cast hands the same inflate function to BaseFragment without its
        // generic bound.
        super((Function1) inflate);
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Reads the base context through super, since the override below would return this
            // wrapper or null instead.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, at the same time the wrapper is built, and is not refreshed
            // on later attaches.
            usesFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first null check avoids the lock on every call after setup; the second, under the
        // lock, keeps a racing thread from creating a second manager.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps, rather than replaces, the default factory supplied by BaseFragment's chain.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless the flag is set.
        if (super.getContext() == null && !usesFallbackContext) {
            return null;
        }
        // Builds the wrapper on first use if getContext is called before onAttach has done so.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Compares the activity behind any existing wrapper with the one now attaching and throws
        // IllegalStateException when they differ.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            // Flag set before bind, so bind runs at most once for this instance even if onAttach
            // is called again.
            injected = true;
            WebViewBinder fragmentComponent = ((WebViewBinder) generatedComponent());

            WebViewFragment casted = ((WebViewFragment) this);
            fragmentComponent.bind(casted);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // No activity comparison here, only the shared wrapper setup and one-time bind.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            WebViewBinder fragmentComponent = ((WebViewBinder) generatedComponent());

            WebViewFragment casted = ((WebViewFragment) this);
            fragmentComponent.bind(casted);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's clone uses a wrapper around the original inflater, so inflated views get
        // a context that belongs to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
