/*
 * Hooks the main QR code fragment, a BaseFragment with a generic view binding, into Hilt's
 * fragment component. Attaching builds a context wrapper once, creates the component on demand,
 * and hands the fragment, cast to QRCodeFragment, to QrCodeFragmentInjector.injectQRCodeFragment
 * on the first attach only. The wrapper is reused by getContext and by the cloned layout inflater.
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's factory, with the
 * inherited factory as its delegate.
 */
package com.app.velvilix.ui.qrcode.qrcodemain;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import app.qrcode.QrCodeFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_QRCodeFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager {
    /**
     * Created by initContextWrapper and kept for the fragment's lifetime. It serves getContext and
     * the activity check in onAttach(Activity).
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Read without locking on the fast path, which is why it is volatile.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards against a second injection when both attach overloads run for one attach.
     */
    public boolean injected = false;

    public Hilt_QRCodeFragment(
            Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Locking happens only while no manager exists. The repeated null test inside the lock
        // keeps creation to one instance under contention.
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
        // With the fix enabled, a fragment with no base context yields null instead of a wrapper.
        // That also covers any call made before the first attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Default false until initContextWrapper reads it from the host context.
     */
    public boolean disableGetContextFix;

    public final void initContextWrapper() {
        if (componentContext == null) {
            // Uses super.getContext, since this class's getContext calls initContextWrapper and
            // would loop.
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Evaluated in the same step that builds the wrapper, so the flag and the wrapper come
            // from the same host context.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag is set before injecting, so the overload that runs second sees it already true.
        if (!injected) {
            injected = true;
            ((QrCodeFragmentInjector)generatedComponent()).injectQRCodeFragment(((QRCodeFragment)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inherited inflater as is and swaps in a wrapper context for everything
        // this fragment inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.
                FragmentContextWrapper wrapper = componentContext;
        // A fragment kept across activity recreation would reach here with a wrapper bound to the
        // old activity, and checkState would reject it with IllegalStateException.
        Preconditions.
                checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity),
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((QrCodeFragmentInjector)generatedComponent()).injectQRCodeFragment(((QRCodeFragment)this));
        }
    }
}
