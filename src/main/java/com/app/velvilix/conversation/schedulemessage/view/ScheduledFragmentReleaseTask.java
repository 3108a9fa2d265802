/*
 * Wraps a release step as a Runnable. Id 0 releases a ScheduledMessagesFragment's resources. Any
 * other id releases a WebRTC EglBase.EglConnection, so target must have the matching type.
 */
package com.app.velvilix.conversation.schedulemessage.view;

import org.webrtc.EglBase;

public final class ScheduledFragmentReleaseTask implements Runnable {

    public final int id;
    public final Object target;

    public ScheduledFragmentReleaseTask(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ScheduledMessagesFragment.releaseResources((ScheduledMessagesFragment) this.target);
                return;
            default:
                ((EglBase.EglConnection) this.target).release();
                return;
        }
    }

}
