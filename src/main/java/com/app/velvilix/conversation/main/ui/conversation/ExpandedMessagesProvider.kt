/*
 * An interface that stores and reads an expanded length for each message id and also supplies an
 * optional Handler.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.os.Handler

interface ExpandedMessagesProvider {
    fun getLengthIfExpanded(id: String) : Int?
    fun onMessageExpanded(id: String, expandedLength: Int)
    fun getDisappearMessageHandler(): Handler?
}
