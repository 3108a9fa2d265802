package com.app.velvilix.conversation.main.ui.widget;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base view that injects LinkView from the view component when constructed outside the layout
 * editor.
 */
public abstract class Hilt_LinkView extends FrameLayout implements GeneratedComponentManager {
    private ViewComponentManager componentManager;
    private boolean injected = false;

    public Hilt_LinkView(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    public Hilt_LinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    public Hilt_LinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LinkView_GeneratedInjector)this.generatedComponent()).injectLinkView((LinkView)this);
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public final ViewComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return this.lazyComponentManager();
    }
}
