/*
 * Adds Hilt injection to the GIF preview fragment: on its first attach it builds a fragment
 * component on demand and injects the concrete GifPreviewFragment through it. A single context
 * wrapper, built lazily from the base context, is what getContext returns, and the layout inflater
 * is cloned over a separate wrapper tied to this fragment. Later Activity attaches must come from
 * the same activity as the stored wrapper, or an exception is thrown.
 */
package com.app.velvilix.ui.indepedent.gifview;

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

import app.attachment2.GifPreviewFragmentComponent;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_GifPreviewFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Created lazily under componentLock; callers must go through generatedComponent rather than
     * read this field directly, since it may still be null.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final, so every thread locks the same object.
     */
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * When true, getContext returns the stored wrapper even after the base context has gone null.
     */
    public boolean usesFallbackContext;
    public boolean injected = false;

    public Hilt_GifPreviewFragment(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super((Function1) inflate);
    }

    public final void initializeComponentContext() {
        // Runs its body once per instance; later calls find the wrapper set and change nothing,
        // including the flag.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // FragmentComponentManager is given this fragment and builds the component
                    // only when generatedComponent is called on it below.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is handed to Hilt rather than dropped, so this
        // fragment's ViewModels come from a factory Hilt wraps around it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless the flag is set.
        if (super.getContext() == null && !usesFallbackContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext runs, so it is null on first attach and the check
        // below passes.
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException when a second Activity attach names a different activity
        // from the one behind the stored wrapper.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            GifPreviewFragmentComponent fragmentComponent = ((GifPreviewFragmentComponent) generatedComponent());

            // Fails with ClassCastException if this instance is not a GifPreviewFragment.
            GifPreviewFragment casted = ((GifPreviewFragment) this);
            fragmentComponent.injectGifPreviewFragment(casted);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Checked and set before injection, so the Activity and Context overloads together inject
        // once.
        if (!injected) {
            injected = true;
            GifPreviewFragmentComponent fragmentComponent = ((GifPreviewFragmentComponent) generatedComponent());

            GifPreviewFragment casted = ((GifPreviewFragment) this);
            fragmentComponent.injectGifPreviewFragment(casted);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper of itself, tying inflated views to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
