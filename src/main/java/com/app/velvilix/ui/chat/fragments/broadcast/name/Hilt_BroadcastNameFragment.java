/*
 * Wires BroadcastNameFragment, a BaseBottomSheetDialogFragment over a view binding, into Dagger
 * Hilt. generatedComponent lazily creates the FragmentComponentManager. On the first attach, the
 * component is cast to BroadcastNameComponent and injects this instance. getContext serves the
 * ContextWrapper that ensureContextWrapper caches. The Activity attach path also verifies that the
 * cached wrapper belongs to the activity now attaching, and layout inflaters and the default
 * ViewModel factory are replaced with Hilt-aware versions.
 */
package com.app.velvilix.ui.chat.fragments.broadcast.name;

import dagger.hilt.internal.UnsafeCasts;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseBottomSheetDialogFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

import broadcastname.BroadcastNameComponent;

public abstract class Hilt_BroadcastNameFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Read without the lock in generatedComponent, so it is volatile to publish the fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasHiltContext;
    /**
     * Starts false in the constructor and turns true on the first attach, never back.
     */
    public boolean injected;

    public Hilt_BroadcastNameFragment(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        this.injected = false;
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory to fall back on.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Second null check under the lock so that concurrent first calls create one
                    // manager, not two.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Either onAttach overload can reach this first; the flag ensures
        // injectBroadcastNameFragment runs once.
        if (!injected) {
            injected = true;
            BroadcastNameComponent component =
                    (BroadcastNameComponent) generatedComponent();
            BroadcastNameFragment fragment =
                    UnsafeCasts.<BroadcastNameFragment>unsafeCast(this);
            component.injectBroadcastNameFragment(fragment);

        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a new Hilt wrapper, so views inflated for the sheet resolve through
        // the Hilt context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated against the base context at wrapper creation and not updated later;
            // getContext consults it when the base context is null.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without an attached context the wrapper is only handed out when it is to be kept.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for another activity, since
        // ensureContextWrapper would not replace it.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            BroadcastNameComponent fragment =
                    (BroadcastNameComponent) generatedComponent();
            BroadcastNameFragment fragment1 =
                    UnsafeCasts.<BroadcastNameFragment>unsafeCast(this);
            fragment.injectBroadcastNameFragment(fragment1);

        }
    }

}
