/*
 * Dismisses the host activity's toast, and does nothing unless the host is an IndependentActivity.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio

import com.app.velvilix.ui.indepedent.activity.IndependentActivity

fun VelvilixAiAudioTranscribeFragment.hideToast() {
    (activity as? IndependentActivity)?.hideToast()
}
