/*
 * Notifies that a peer joined, identified only by its senderId String.
 */
package com.app.velvilix.conversation.main.calling.interfaces

interface NewPeerAddListener {
    fun onNewPeerAdded(senderId: String)
}
