/*
 * Base seek bar that wires Hilt field injection into PlayerVisualizerSeekbar. Each constructor
 * calls inject() unless the view is shown in a layout-editor preview, and inject() asks the lazily
 * created ViewComponentManager for its component, casts it to
 * PlayerVisualizerSeekbar_GeneratedInjector and lets it fill the subclass's fields. The injected
 * flag turns later inject() calls into no-ops.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public abstract class Hilt_PlayerVisualizerSeekbar extends AppCompatSeekBar implements GeneratedComponentManager {
    private ViewComponentManager componentManager;
    /**
     * Set before the injector runs, so a repeated inject() call returns at once.
     */
    private boolean injected = false;

    public Hilt_PlayerVisualizerSeekbar(Context context) {
        super(context);
        // In edit mode injection is skipped, so injected fields stay unset in previews.
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    public Hilt_PlayerVisualizerSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    public Hilt_PlayerVisualizerSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PlayerVisualizerSeekbar_GeneratedInjector)this.generatedComponent()).injectPlayerVisualizerSeekbar((PlayerVisualizerSeekbar)this);
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    // Creates the component manager on first use and reuses it afterwards.
    public final ViewComponentManager lazyComponentManager() {
        // generatedComponent() and componentManager() both go through here, sharing one manager.
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return this.lazyComponentManager();
    }
}
