/*
 * Declares callbacks for an action, each told whether it is for a stream: a proceed check, then
 * state-change, failure and finish notifications.
 */
package app.listeners

import app.conference.ActiveConferencesResponse
import app.conference.ConfCallMember

interface ActionCallback {

    fun shouldProceed(isForStream: Boolean, isLowerCamera: Boolean): Boolean

    fun onStateChanged(
        isForStream: Boolean,
        state: ConfCallMember,
    )

    fun onFailure(
        isForStream: Boolean,
        response: ActiveConferencesResponse?,
    )

    fun onFinished(isForStream: Boolean)
}
