/*
 * Forwards every click to a one-argument Kotlin function, passing the clicked view.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ThirdForwardingClickListener implements View.OnClickListener {
    public final Function1 callback;

    public ThirdForwardingClickListener(Function1 callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The return value is dropped, and a null callback cannot be invoked here.
        this.callback.invoke(view);
    }
}
