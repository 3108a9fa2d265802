/*
 * Attaches FragmentMediaDetails to the dependency graph. On attach it wraps the host context in a
 * component-aware ContextWrapper and builds one FragmentComponentManager on first need. It then
 * casts that manager's component to FragmentMediaDetails_GeneratedInjector to fill the fragment's
 * fields once. getContext, the layout inflater and the default ViewModel factory are routed
 * through the same component, and the ViewBinding factory passed to the constructor goes on to
 * BaseDialogFragment.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_FragmentMediaDetails<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Null until initializeComponentContext first runs; after that, getContext returns this
     * wrapper while a host context exists.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock;

    private boolean injected;

    public Hilt_FragmentMediaDetails(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        super(bindingFactory);
        componentManagerLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // When the fragment has no host context, return null instead of a wrapper, unless the flag
        // read in initializeComponentContext disabled this check.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls keep the existing
        // wrapper even if the host context changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag is set before injecting, so a second onAttach does not inject the fields again.
        if (!injected) {
            injected = true;
            FragmentMediaDetails_GeneratedInjector injector = (FragmentMediaDetails_GeneratedInjector) generatedComponent();
            FragmentMediaDetails fragmentMediaDetails = (FragmentMediaDetails) this;
            injector.injectFragmentMediaDetails(fragmentMediaDetails);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes if no wrapper exists yet or the wrapper's activity is this one; otherwise
        // checkState throws, since the stored wrapper is never rebuilt.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component wrapper lets views inflated by this fragment reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside the lock keeps two racing threads from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
