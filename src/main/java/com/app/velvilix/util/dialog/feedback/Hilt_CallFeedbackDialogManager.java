/*
 * Lets a generic dialog fragment with a view binding be injected by Hilt through a feedback entry
 * point. Attaching builds a fragment context wrapper and then asks the lazily made component, cast
 * to FeedbackComponentEntryPoint, to inject the subclass exactly once. The same wrapper backs
 * getContext and the inflater, so context-based lookups stay scoped to this fragment. The binding
 * factory passes straight through to BaseDialogFragment.
 */
package com.app.velvilix.util.dialog.feedback;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseDialogFragment;

import kotlin.jvm.functions.Function1;

import feedbackinjection.FeedbackComponentEntryPoint;

public abstract class Hilt_CallFeedbackDialogManager<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager {

    /**
     * Set on first attach; the cast below expects createContextWrapper to return a
     * FragmentContextWrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CallFeedbackDialogManager(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        // Casting through the raw Function1 only changes the compile-time type; the same factory
        // object reaches BaseDialogFragment.
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) bindingFactory);
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a re-check under componentManagerLock make every caller share
        // one FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // If the host context is null and the fix is on, null is returned; otherwise the wrapper
        // is created if needed and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels come from Hilt's factory, and the default factory handles the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix flag is decided by the host context present when the wrapper is first built.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The component must implement FeedbackComponentEntryPoint, or the cast throws
        // ClassCastException; the flag stops a second attach callback from injecting again.
        if (!injected) {
            injected = true;
            ((FeedbackComponentEntryPoint) generatedComponent()).inject(
                    (CallFeedbackDialogManager) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a context wrapper, so views inflated here can look up this
        // fragment's bindings.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Fails if the fragment is attached again to a different activity.
    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Attaching again under a different activity fails this check with IllegalStateException;
        // a first attach, with no wrapper yet, always passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FeedbackComponentEntryPoint) generatedComponent()).inject(
                    (CallFeedbackDialogManager) this);
        }
    }
}
