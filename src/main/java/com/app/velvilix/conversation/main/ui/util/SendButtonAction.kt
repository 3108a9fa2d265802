/*
 * The two results that SendButtonTool.getAction can return.
 */
package com.app.velvilix.conversation.main.ui.util

enum class SendButtonAction {
    TEXT, CANCEL
}
