/*
 * Ends speech playback once text-to-speech reports it has finished.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

fun FragmentParentVelvilixAI.handleTextToSpeechDone() {
    stopTextToSpeech()
}
