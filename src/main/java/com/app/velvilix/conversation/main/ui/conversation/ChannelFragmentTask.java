/*
 * Runnable that dispatches on type: 0 passes the receiver, cast to ChannelFragment, to the static
 * ChannelFragment.fetchImage, and any other value calls onResult on the receiver cast to
 * GroupInfoNavigator.Callback. The receiver's class must match the type chosen, or run throws
 * ClassCastException.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import Utils.GroupInfoNavigator;

public final class ChannelFragmentTask implements Runnable {
    // Selects which of the merged callbacks this task runs.
    public final int type;
    public final Object receiver;

    public ChannelFragmentTask(Object obj, int type) {
        this.type = type;
        this.receiver = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ChannelFragment.fetchImage((ChannelFragment) this.receiver);
                return;
            default:
                ((GroupInfoNavigator.Callback) this.receiver).onResult();
                return;
        }
    }
}
