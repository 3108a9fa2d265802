/*
 * Shows the contact's last-seen status as the toolbar subtitle, built by UIHelper.lastseen from
 * isActive and lastseen.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.view.View
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.utils.UIHelper
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showLastSeenText(fragment: NewConversationFragment,contact: Contact) {
    val textView = fragment.binding?.subtitleText
    fragment.setToolbarSubtitleVisibility(textView , View.VISIBLE )
    // requireActivity throws if the fragment is detached, and by then the subtitle has already
    // been made visible.
    fragment.binding?.subtitleText?.text = UIHelper.lastseen(fragment.requireActivity(), contact.isActive , contact.lastseen  )
}
