/*
 * Ties the fragment to its host's dependency-injection component and binds it once, on attach. On
 * first attach, initializeComponentContext wraps the host context in a component-aware
 * ContextWrapper, and generatedComponent lazily builds a FragmentComponentManager. The component
 * is then cast to ContactListView, and bindContactFragment receives the concrete ElreZaFragment.
 * getContext and onGetLayoutInflater both hand out that wrapper, so code and inflated views reach
 * the same component. Both attach callbacks share the injected flag.
 */
package com.app.velvilix.ui.chat.fragments.contacts.elreza;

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
import elreza.tasks.ContactListView;

public abstract class Hilt_ElreZaFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has finished building.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads: whichever runs first does the binding, and the other
     * finds true and skips it.
     */
    public boolean injected = false;

    public Hilt_ElreZaFragment(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        super(bindingFactory);
    }

    public ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is created, and decides what getContext returns
     * after detach.
     */
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only one manager is ever stored, and calls after the first skip
        // the lock.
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
        // After detach the base context is null. Unless the fix is disabled, the result is then
        // null rather than the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so that view models requested through this
        // fragment can be built from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // In AndroidX, Fragment.onAttach(Context) forwards to onAttach(Activity) when there is a
        // host activity. Binding may therefore have run already by the time control returns here.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ContactListView injector =
                (ContactListView) generatedComponent();
            ElreZaFragment uncheckedFragment = (ElreZaFragment) this;
            injector.bindContactFragment(uncheckedFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // as happens when the same instance is attached to a new host.
        Preconditions.checkState(componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ContactListView injector =
                (ContactListView) generatedComponent();
            ElreZaFragment uncheckedFragment = (ElreZaFragment) this;
            injector.bindContactFragment(uncheckedFragment);
        }
    }
}
