/*
 * Links the QR code scanner fragment, a BaseFragment over any view binding, to Hilt's fragment
 * component. The first attach wraps the host context, builds the component lazily with
 * double-checked locking, and casts the component to QRCodeScannerCallback. It then calls
 * onQRCodeScanned with this fragment, typed as a QRCodeScannerFragment through UnsafeCasts. The
 * injected flag keeps that call to one per instance. The wrapper also backs getContext and the
 * cloned layout inflater, and default ViewModels come from Hilt's fragment factory.
 */
package com.app.velvilix.ui.qrcode.scan;

import dagger.hilt.internal.UnsafeCasts;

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

import qrcode2.QRCodeScannerCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_QRCodeScannerFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager {
    /**
     * Non-null after the first initContextWrapper and never reset, so a later attach compares
     * against the first host activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Volatile so the unlocked read in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Final, so every thread locks on the same object.
     */
    public final Object componentLock = new Object();

    /**
     * True once the one-time onQRCodeScanned call has been made.
     */
    public boolean injected = false;

    /**
     * Unlike the other hosts, the inflater must return exactly VB, not a subtype.
     */
    public Hilt_QRCodeScannerFragment(
            Function1<? super LayoutInflater, VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Fast path with no lock once the manager exists. The inner null test covers two threads
        // that both passed the outer one.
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
        // When the fix is enabled and no base context is present, the method returns null before
        // any wrapper is built.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels obtained through the default provider go through Hilt's factory, which
        // receives the inherited factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public boolean disableGetContextFix;

    public final void initContextWrapper() {
        if (componentContext == null) {
            // super.getContext gives the unwrapped host context, and avoids calling back into the
            // getContext override above.
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.
                    createContextWrapper(context, this);
            // Fixed for this fragment's lifetime once read, because this block runs only while
            // componentContext is null.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both attach overloads can run for one attach. Setting the flag first means only the
        // earlier one makes the callback.
        if (!injected) {
            injected = true;
            ((QRCodeScannerCallback)generatedComponent()).
                    onQRCodeScanned(UnsafeCasts.<QRCodeScannerFragment>unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation through the returned inflater sees a wrapper context tied to this fragment's
        // component, not the plain host.
        return inflater.cloneInContext(
                FragmentComponentManager.
                createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.
                FragmentContextWrapper wrapper = componentContext;
        // The check passes on the first attach (no wrapper yet) or when the kept wrapper's
        // activity is this activity. Otherwise it throws IllegalStateException before
        // initContextWrapper runs.
        Preconditions.
                checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity),
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((QRCodeScannerCallback)generatedComponent()).
                    onQRCodeScanned(UnsafeCasts.<QRCodeScannerFragment>unsafeCast(this));
        }
    }
}
