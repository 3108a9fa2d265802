/*
 * Makes a bottom-sheet fragment injectable through Hilt. A FragmentComponentManager is created
 * lazily and exactly once, and its component, cast to NickNameFragmentComponent, injects the
 * concrete NickNameFragment during attach. The context from getContext and from the layout
 * inflater is wrapped around this fragment, and the ViewModel factory is routed through Hilt's
 * defaults. The attach overloads share the wrapper cache and the injected flag, so whichever runs
 * first performs the single injection.
 */
package com.app.velvilix.ui.settings.fragment.profile.nickname;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.nickname.NickNameFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_NickNameFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {

    public Hilt_NickNameFragment(Function1<? super LayoutInflater, ? extends VB> function) {
        super(function);
        injected = false;
    }
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile, paired with componentManagerLock, for safe lazy creation across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Fast path skips locking once the manager exists; the second check inside the lock
        // handles two threads that both saw null.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call goes to the same manager, so callers share one component.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while the base fragment has no context unless the fix flag, read on the
        // first wrap, says to keep returning the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed in as the fallback for Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Guarded so that a second attach, or the other onAttach overload, does not inject again.
        if (!injected) {
            injected = true;
            ((NickNameFragmentComponent) generatedComponent()).inject((NickNameFragment) this);

        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Lazy one-time setup: later calls keep the wrapper and flag from the first context seen.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when the fragment is attached again to a different
        // activity than the one its wrapper was made for.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Same once-only guard as onAttach(Context).
        if (!injected) {
            injected = true;
            ((NickNameFragmentComponent) generatedComponent()).inject((NickNameFragment) this);
        }
    }
}
