package com.app.velvilix.conversation.main.ui.fragments.common

import Tv.a_2
import Tv.f_2
import Tv.i_2
import Tv.m_2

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
                val photoEditor = (target as BaseEditorActivity).photoEditor
                // When the editor is not ready the emoji is dropped and Unit is still returned.
                if (photoEditor != null) {
                    val settings = photoEditor.d
                    settings.e = false
                    settings.g = true
                    val touchListener = m_2(photoEditor.c, photoEditor.b)
                    val textBundle = f_2(photoEditor.a.context, photoEditor.f)
                    touchListener.i = i_2(
                        textBundle,
                        a_2(photoEditor.a, photoEditor.b),
                        photoEditor.b
                    )
                    textBundle.a.setOnTouchListener(touchListener)
                    // A fixed 56sp text size is used so every emoji starts at the same size.
                    textBundle.c.textSize = 56.0f
                    textBundle.c.text = emojiUnicode
                    photoEditor.b(textBundle)
                }
            }
        }
        // Unit is returned on both branches, but the branch for code 0 returns before reaching
        // here.
        return Unit
    }
}
