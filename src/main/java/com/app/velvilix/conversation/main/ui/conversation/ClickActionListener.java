/*
 * Routes a click to one of two static handlers picked by kind, casting the stored target to the
 * type that handler takes.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import android.view.View;

import widget.ClickTarget;

public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    // Selects which of the two wrapped actions runs.
    public final int kind;

    public ClickActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a ChannelFragment target and any other kind a ClickTarget; a mismatched
        // pair throws ClassCastException when the view is clicked.
        switch (this.kind) {
            case 0:
                ChannelFragment.handleClick((ChannelFragment) this.target, view);
                return;
            default:
                ClickTarget.handleClick((ClickTarget) this.target);
                return;
        }
    }
}
