/*
 * Treats a text-to-speech error the same as completion by stopping playback.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

fun FragmentParentVelvilixAI.handleTextToSpeechError() {
    stopTextToSpeech()
}
