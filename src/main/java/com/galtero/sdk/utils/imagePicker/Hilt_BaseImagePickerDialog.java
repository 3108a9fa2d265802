/*
 * Adds Hilt injection to an image picker bottom sheet: attaching wraps the host context, checks
 * that the fragment has not moved to another activity, and injects it through DialogInjector. The
 * component manager is built lazily and shared. initComponentContext fills the context wrapper and
 * the injected2 flag together, and the attach hooks and getContext call it before reading them.
 */
package com.galtero.sdk.utils.imagePicker;

import android.content.ContextWrapper;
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

import ui.imagepicker.DialogInjector;

public abstract class Hilt_BaseImagePickerDialog extends BaseImagePickerBottomSheet implements GeneratedComponentManager {
    /**
     * Stays set after a detach, since only initComponentContext assigns it and only while it is
     * null.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object used to build componentManager exactly once.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean injected2;

    @Override
    public final Object generatedComponent() {
        // Double-checked: once the manager exists, the unlocked read of the volatile field skips
        // locking.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When detached, null is returned unless injected2 is true, in which case the cached
        // wrapper is returned.
        if (super.getContext() == null) {
            if (!this.injected2) {
                return null;
            }
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // Passes on first attach, when the wrapper is null, or on reattach to the same activity; a
        // different activity fails with this message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) generatedComponent()).inject((BaseImagePickerDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // This flag is shared by both overloads and set before injecting, which keeps injection to
        // once.
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) generatedComponent()).inject((BaseImagePickerDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this clone see the Hilt wrapper instead of the raw inflater context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.injected2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
