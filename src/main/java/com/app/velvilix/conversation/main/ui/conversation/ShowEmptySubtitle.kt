/*
 * Puts the offline string into the toolbar subtitle and then makes the subtitle view visible.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.view.View
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showEmptySubtitle(fragment: NewConversationFragment) {
    // The text is not set when the binding or the context is null.
    fragment.binding?.subtitleText?.text = fragment.context?.getString(R.string.offline)
    fragment.setToolbarSubtitleVisibility(fragment.binding?.subtitleText, View.VISIBLE)
}
