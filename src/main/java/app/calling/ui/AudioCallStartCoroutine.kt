/*
 * Hides the accept button when an audio call starts.
 */
package app.calling.ui

import com.app.velvilix.ui.calling.audio.AudioCallFragment

internal suspend fun audioCallStartCoroutine(fragment: AudioCallFragment) {
        fragment.hideAcceptButton()
    }
