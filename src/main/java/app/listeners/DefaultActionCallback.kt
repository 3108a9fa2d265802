/*
 * Open base implementation of ActionCallback whose notification methods do nothing, so subclasses
 * override only the callbacks they need.
 */
package app.listeners

import app.conference.ActiveConferencesResponse
import app.conference.ConfCallMember

open class DefaultActionCallback : ActionCallback {

    /**
     * Declines for every flag combination unless a subclass overrides it.
     */
    override fun shouldProceed(isForStream: Boolean, isLowerCamera: Boolean): Boolean =
        false

    override fun onStateChanged(
        isForStream: Boolean,
        state: ConfCallMember,
    ) {

    }

    override fun onFailure(
        isForStream: Boolean,
        response: ActiveConferencesResponse?,
    ) {

    }

    override fun onFinished(isForStream: Boolean) {

    }
}
