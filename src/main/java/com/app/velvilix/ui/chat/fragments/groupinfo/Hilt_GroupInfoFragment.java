/*
 * Links the fragment to its host's dependency-injection component and hands it over once, on
 * attach. initializeComponentContext creates and caches a ContextWrapper around the host context.
 * generatedComponent lazily builds a FragmentComponentManager whose component is cast to
 * GroupInfoCallback. accept then receives this instance as a GroupInfoFragment. That wrapper backs
 * getContext and the cloned layout inflater, and the default view-model factory is wrapped around
 * the component.
 */
package com.app.velvilix.ui.chat.fragments.groupinfo;

import app.chat.admin.GroupInfoCallback;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * BaseFragment is named here without a type argument, so VB is not passed on to it.
 */
public abstract class Hilt_GroupInfoFragment<VB extends ViewBinding> extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in generatedComponent cannot observe a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Both attach overloads test and set this flag before calling accept, so accept runs once per
     * instance.
     */
    public boolean injected = false;

    public Hilt_GroupInfoFragment(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        // The factory is passed on as a raw Function1 to match the raw superclass.
        super((Function1) bindingFactory);
    }

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // Locking only on the first call; the inner check stops two racing threads from each
        // creating a manager.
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
        // After detach the base context is null: the result is null unless the fix is disabled, in
        // which case the old wrapper comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read with the same host context used for the wrapper, and never reread, since the
            // guard skips this block afterward.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX's onAttach(Context) may call onAttach(Activity) from here, which can already
        // have run accept.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            GroupInfoCallback injector =
                (GroupInfoCallback) generatedComponent();
            GroupInfoFragment uncheckedFragment = (GroupInfoFragment) this;
            injector.accept(uncheckedFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper built around the inflater lets views inflated by this fragment reach the
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // IllegalStateException results when the wrapper already points at another activity, such
        // as after the instance is attached to a new host.
        Preconditions.checkState(componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            GroupInfoCallback injector =
                (GroupInfoCallback) generatedComponent();
            GroupInfoFragment uncheckedFragment = (GroupInfoFragment) this;
            injector.accept(uncheckedFragment);
        }
    }
}
