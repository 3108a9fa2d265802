/*
 * Starts the speaker animation when text-to-speech begins speaking.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

fun FragmentParentVelvilixAI.handleTextToSpeechStart() {
    viewDataBinding.speakerAnimation.playAnimation()
}
