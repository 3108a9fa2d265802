/*
 * Builds a TimerTask that, when a Timer runs it, stops the missed-call busy ring through the audio
 * manager for the app context.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import java.util.TimerTask

/** Timer task that stops the missed-call busy ring. */
internal fun createStopBusyRingTask(): TimerTask = object : TimerTask() {
    override fun run() {
        VelvilixAudioManager.getInstance(VelvilixApp.getAppContext()).stopMissedCallBusyRing()
    }
}
