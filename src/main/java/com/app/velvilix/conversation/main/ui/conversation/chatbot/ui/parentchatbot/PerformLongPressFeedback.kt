package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import haptics.BillOptionAction

/**
 * Gives a 50 ms vibration as feedback for a long press.
 */
fun FragmentParentVelvilixAI.performLongPressFeedback() {
    BillOptionAction.vibrate(requireContext(), 50)
}
