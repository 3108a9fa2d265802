/*
 * Holds two function objects. One binds a conversation so the fragment's static comparison can
 * check it against another, and the other applies a picked colour to an image painter screen.
 */
package app.transfer.ui2

import android.view.View
import binding.ImagePainterBinding
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment
import com.app.velvilix.ui.mediaview.editor.painter.ImagePainterActivity
import drawables.DrawableFactory

class ConversationCompareCallback(val conversation: Conversation) : (Conversation) -> Any? {
    override fun invoke(other: Conversation): Any? {
        return ConversationOverviewBaseFragment.compareConversation(conversation, other)
    }
}

class PaintColorSelectedCallback(val activity: ImagePainterActivity) : (Int) -> Unit {
    override fun invoke(color: Int) {
        activity.selectedColor = color
        // The colour is always stored, but the swatch and the brush update only while the palette
        // layout is visible. A null brush controller is skipped.
        if ((activity.viewDataBinding as ImagePainterBinding).colorPalette.layoutColors.visibility == View.VISIBLE) {
            (activity.viewDataBinding as ImagePainterBinding).colorPalette.viewSelectedColor.background =
                DrawableFactory.createColorCircle(activity.selectedColor)
            activity.brushController?.setColor(color)
        }
    }
}
