/*
 * Single-method fun interface, so callers can pass a lambda for onClearChComplete.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.listener

fun interface ClearChatListener {
    fun onClearChComplete()
}
