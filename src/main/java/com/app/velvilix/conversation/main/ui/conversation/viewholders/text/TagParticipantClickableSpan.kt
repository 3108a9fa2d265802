/*
 * Marks a tagged participant's name in message text as clickable. A tap reports
 * TaggedParticipantClicked with the stored jid. Drawing keeps the link style but drops the
 * underline and applies the given color resource.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.text

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.utils.AccountUtils
import androidx.core.content.ContextCompat

class TagParticipantClickableSpan(
    var context: Context,
    var event: (Events) -> Unit,
    private var participantJid: String,
    private val tagTextColorResId: Int
) : ClickableSpan() {
    override fun onClick(view: View) {
        // Taps on the user's own jid send no event.
        if (!AccountUtils.isOwnJid(participantJid)) {
            event(Events.TaggedParticipantClicked(participantJid))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(context, tagTextColorResId)
    }
}
