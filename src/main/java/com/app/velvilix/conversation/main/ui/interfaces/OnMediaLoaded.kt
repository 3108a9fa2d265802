/*
 * Suspending functional interface that delivers loaded attachments, so it must be called from a
 * coroutine.
 */
package com.app.velvilix.conversation.main.ui.interfaces

import com.app.velvilix.conversation.main.ui.util.Attachment

fun interface OnMediaLoaded {
    suspend fun onMediaLoaded(attachments: List<Attachment>)
}
