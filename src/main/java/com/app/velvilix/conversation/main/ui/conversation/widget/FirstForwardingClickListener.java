/*
 * Turns a one-argument Kotlin function into a View.OnClickListener that calls it with the clicked
 * view.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FirstForwardingClickListener implements View.OnClickListener {
    public final Function1 callback;

    public FirstForwardingClickListener(Function1 callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Whatever the function returns is ignored; the callback must be non-null.
        this.callback.invoke(view);
    }
}
