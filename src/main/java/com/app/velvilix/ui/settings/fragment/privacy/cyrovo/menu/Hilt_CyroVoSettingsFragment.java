/*
 * Gives CyroVoSettingsFragment its Hilt wiring on top of BaseFragment. Either onAttach overload
 * caches a context wrapper through initComponentContext. It then asks generatedComponent for the
 * component and injects the subclass through CyroVoSettingsFragment_GeneratedInjector. After that,
 * getContext returns the cached wrapper, and onGetLayoutInflater clones inflaters with a wrapper
 * bound to this fragment. The ViewModel factory is also routed through Hilt, keeping the inherited
 * factory as delegate.
 */
package com.app.velvilix.ui.settings.fragment.privacy.cyrovo.menu;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import settings.CyroVoSettingsFragment_GeneratedInjector;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for CyroVoSettingsFragment holding its lazily built component and wrapped context;
 * injection into the subclass runs once.
 */
public abstract class Hilt_CyroVoSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Read without the lock first; volatile makes that unlocked read see a completely constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * The single lock guarding creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Once non-null it is never replaced, so the fragment keeps the wrapper from its first attach.
     */
    public ContextWrapper componentContext;
    /**
     * Assigned only next to componentContext; it lets getContext keep returning the wrapper after
     * the inherited context becomes null.
     */
    public boolean isHiltContext;
    /**
     * One flag for both attach paths keeps injection to a single run.
     */
    public boolean injected = false;

    /**
     * The binding factory goes straight to BaseFragment unchanged.
     */
    public Hilt_CyroVoSettingsFragment(Function1<? super LayoutInflater, ? extends VB> function1) {
        super(function1);
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Stays null while detached unless the context flag was set on first initialization.
    @Override
    public final android.content.Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        // Example: detached with the flag false, the method returns null above. Attached, this
        // call builds the wrapper on first use and otherwise returns the cached one.
        initComponentContext();
        return this.componentContext;
    }

    /**
     * The inherited factory stays as the fallback inside Hilt's fragment factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Must be super.getContext(); the overridden getContext would re-enter this method.
            android.content.Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final void onAttach(android.content.Context context) {
        // With an activity host, the androidx Fragment calls onAttach(Activity) from here, so the
        // work below often finds everything already done.
        super.onAttach(context);

        initComponentContext();

        // Flipped before injecting; a throwing cast or inject leaves it true and no second attempt
        // is made.
        if (!injected) {
            injected = true;

            // Casting assumes the generated component implements CyroVoSettingsFragment_GeneratedInjector;
            // anything else throws ClassCastException.
            CyroVoSettingsFragment_GeneratedInjector ep = (CyroVoSettingsFragment_GeneratedInjector)
                    generatedComponent();
            ep.injectCyroVoSettingsFragment((CyroVoSettingsFragment) this);

        }
    }

    /**
     * Views inflated through the returned clone get a context wrapped around this fragment instead
     * of the plain inflater context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper fragmentContextWrapper = this.componentContext;
        // A cached wrapper from an earlier attach must point at the same activity; a mismatch
        // fails with this message, because the wrapper is never rebuilt.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // A no-op if the wrapper already exists, for example after the Context overload ran.
        initComponentContext();

        // Only the first of the two attach paths to get here injects.
        if (!injected) {
            injected = true;

            CyroVoSettingsFragment_GeneratedInjector ep = (CyroVoSettingsFragment_GeneratedInjector)
                    generatedComponent();
            ep.injectCyroVoSettingsFragment((CyroVoSettingsFragment) this);

        }
    }
}
