/*
 * Hilt base class for AdminFragment. It wraps the fragment's context in a component context and
 * runs field injection on attach. Both onAttach overloads build the wrapper lazily and call
 * inject, whose injected flag turns every call after the first into a no-op. The Activity overload
 * also checks that a re-attach uses the same activity. getContext and the layout inflater hand out
 * wrapped contexts, so views inflated through them see the fragment component.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment;

public abstract class Hilt_AdminFragment extends NewConversationFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void inject() {
        // The flag is set before the component call, so a nested or repeated inject does nothing.
        if (!this.injected) {
            this.injected = true;
            ((AdminFragment_GeneratedInjector) generatedComponent()).injectAdminFragment((AdminFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // While super has no context, this returns null unless the get-context fix was found
        // disabled, in which case the wrapper built earlier is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    private void initializeComponentContext() {
        // The wrapper and the fix flag are computed together on first use and kept for the
        // fragment's lifetime.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parent = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the parent inflater in a new component context and clones it, whereas
        // componentContext is built only once.
        return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameContext = false;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // the one now attaching, or checkState throws IllegalStateException.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
