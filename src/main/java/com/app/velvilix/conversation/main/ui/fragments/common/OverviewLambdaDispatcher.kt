package com.app.velvilix.conversation.main.ui.fragments.common

import app.painter.BaseEditorActivity

import com.app.velvilix.conversation.main.entities.Conversation

/**
 * A single lambda type whose handler code chooses the behavior; target must be a Conversation for
 * code 0 and a BaseEditorActivity for any other code.
 */
class OverviewLambdaDispatcher(@JvmField val target: Any, @JvmField val handler: Int) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (handler) {
            0 -> {
                // The argument must be a Conversation; a different type throws ClassCastException.
                return ConversationOverviewBaseFragment.copyCloneContactToConversation(target as Conversation, param as Conversation)
            }
            else -> {
                // Adds the picked emoji to the photo editor as a touch-movable view.
                val emojiUnicode = param as String
                val photoEditor = (target as BaseEditorActivity<*>).photoEditor
                // When the editor is not ready the emoji is dropped and Unit is still returned.
                // The editor ends brush drawing and adds the emoji at a fixed 56sp, movable by touch.
                photoEditor?.addEmoji(emojiUnicode)
            }
        }
        // Unit is returned on both branches, but the branch for code 0 returns before reaching
        // here.
        return Unit
    }
}
