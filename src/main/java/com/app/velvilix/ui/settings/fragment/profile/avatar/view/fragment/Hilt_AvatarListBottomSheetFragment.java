/*
 * Connects a bottom-sheet fragment to Hilt injection. On attach it wraps the host context, lazily
 * builds one FragmentComponentManager and casts its component to
 * AvatarListBottomSheetFragmentComponent to inject the concrete AvatarListBottomSheetFragment.
 * getContext and the layout inflater hand out the wrapped context, and ViewModel creation goes
 * through Hilt's default factory. Both onAttach overloads share the injected flag and the cached
 * wrapper, so injection happens once per instance.
 */
package com.app.velvilix.ui.settings.fragment.profile.avatar.view.fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.avatar3.AvatarListBottomSheetFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_AvatarListBottomSheetFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB>
        implements GeneratedComponentManager {

    public Hilt_AvatarListBottomSheetFragment(Function1<? super LayoutInflater, ? extends VB> function) {
        super(function);
        // Set explicitly so that the first attach always injects.
        injected = false;
    }
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // inner check stops two racing threads from each creating one.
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
        // Before the first attach disableGetContextFix is still false, so a fragment with no host
        // context reports null; with the fix disabled, the cached wrapper is returned even after
        // detach because contextWrapper is never cleared.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Built before injection so that getContext already returns the wrapper while inject runs.
        ensureContextWrapper();
        if (!injected) {
            // The flag is raised before inject is called, so a re-entrant attach during injection
            // cannot inject twice.
            injected = true;
            ((AvatarListBottomSheetFragmentComponent) generatedComponent())
                    .inject((AvatarListBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context wrapped around this fragment rather than
        // the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Only the first call does work, so the wrapper and flag both reflect the first host
        // context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a cached wrapper belongs to another activity, for
        // example an instance reattached after its activity was recreated; a first attach passes
        // because the wrapper is still null.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((AvatarListBottomSheetFragmentComponent) generatedComponent())
                    .inject((AvatarListBottomSheetFragment) this);
        }
    }
}
