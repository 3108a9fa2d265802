/*
 * Two-button choice callback: one method per button, neither taking arguments.
 */
package com.app.velvilix.conversation.main.calling.interfaces

interface DialogListener {
    fun onAllowClicked()
    fun onNotNowClicked()
}
