/*
 * Gives the bottom-sheet StickerDetailFragment the same Hilt wiring as a plain fragment. It lazily
 * builds one FragmentComponentManager and wraps the context and layout inflater so lookups reach
 * its component. Either onAttach overload creates the wrapper before injecting. A one-shot flag
 * limits injection to the first attach.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_StickerDetailFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {

    /**
     * Created once and reused; the Activity attach path compares its activity with the new host.
     */
    private ContextWrapper componentContext;

    /**
     * When true, getContext returns the wrapper even after the base context has been cleared.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;
    /**
     * Volatile is required for the unlocked null check in componentManagerInternal to be safe to
     * read.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix active, no base context means null is returned and no wrapper is created.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets the component supply view models, falling back to the dialog fragment's own
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // Flag flips before injecting so a second attach is a no-op; the runtime class must be
            // StickerDetailFragment or the cast fails.
            injected = true;
            ((StickerDetailFragment_GeneratedInjector) generatedComponent()).injectStickerDetailFragment((StickerDetailFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated dialog views get a context that can resolve this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_StickerDetailFragment() {
    }

    /**
     * Forwards the layout resource id to the superclass; the no-argument constructor leaves layout
     * choice to subclasses.
     */
    public Hilt_StickerDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects a reattach to a different activity when a wrapper already exists.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
