/*
 * Gives a brief vibration through VibrationUtils as long-press feedback.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import sb0.VibrationUtils

fun FragmentParentVelvilixAI.performLongPressFeedback() {
    VibrationUtils.vibrate(requireContext(), 50)
}
