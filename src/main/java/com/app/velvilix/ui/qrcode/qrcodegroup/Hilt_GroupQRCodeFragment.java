/*
 * Lets the group QR code fragment, built on LinkBaseFragment with any view binding type, take part
 * in Hilt injection. The first attach builds a FragmentContextWrapper over the host context,
 * creates the fragment component lazily, and passes the fragment, cast to GroupQRCodeFragment, to
 * GroupQRCodeFragmentInjector.inject. The injected flag limits this to one run. The wrapper is
 * then what getContext returns and what the layout inflater is cloned with. The default ViewModel
 * factory becomes Hilt's fragment factory around the inherited one.
 */
package com.app.velvilix.ui.qrcode.qrcodegroup;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.ui.invitelink.LinkBaseFragment;

import kotlin.jvm.functions.Function1;

import app.qrcode.GroupQRCodeFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_GroupQRCodeFragment<VB extends ViewBinding>
        extends LinkBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Typed as FragmentContextWrapper, so initContextWrapper's cast throws ClassCastException if
     * createContextWrapper returns another kind of context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Built at most once per fragment, under componentLock.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Used only to serialise creation of componentManager.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * The binding inflater goes straight to LinkBaseFragment; this class does not use it.
     */
    public Hilt_GroupQRCodeFragment(
            Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // The first null test lets later calls skip the lock. The second, inside the lock, keeps a
        // racing thread from replacing a manager that was just built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Returns null while detached unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        // Before any wrapper exists the flag still holds its default false, so an unattached
        // fragment gets null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed to Hilt as the delegate, and the result is what default
        // ViewModel lookups use.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public boolean disableGetContextFix;

    public final void initContextWrapper() {
        if (componentContext == null) {
            // Reads the raw host context through super, which avoids recursing through the
            // getContext override above.
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // The flag is captured once, together with the wrapper, and is not re-read on later
            // attaches.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // onAttach(Activity) below repeats this block. The flag, set before the call, lets only
        // the first of the two inject.
        if (!injected) {
            injected = true;
            ((GroupQRCodeFragmentInjector)generatedComponent()).
                    inject(((GroupQRCodeFragment)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the clone see a component-aware wrapper in place of the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.
                FragmentContextWrapper wrapper = componentContext;
        // Example: attached to activity A, detached, then attached to activity B. The kept wrapper
        // still resolves to A, A is not B, and checkState throws.
        Preconditions.
                checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity),
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((GroupQRCodeFragmentInjector)generatedComponent()).
                    inject(((GroupQRCodeFragment)this));
        }
    }
}
