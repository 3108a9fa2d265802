package com.app.velvilix.conversation.main.ui.conversation.widget

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.Toolbar
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message

/**
 * The overlay shown while messages are selected. It is inflated from [overlayStub] when first
 * shown and holds the [AdaptiveActionsToolbar] with the actions for the selection. A click on an
 * action goes to the item-click listener, then hides the overlay and tells the hide listener
 * which item hid it.
 */
class ConversationReactionDelegate(private val overlayStub: ViewStub) {

    private var toolbar: AdaptiveActionsToolbar? = null
    private var onToolbarItemClickedListener: Toolbar.OnMenuItemClickListener? = null
    private var onHideListener: AdaptiveActionsToolbar.OnHideListener? = null

    var isShowing: Boolean = false
        private set

    fun setOnToolbarItemClickedListener(listener: Toolbar.OnMenuItemClickListener) {
        onToolbarItemClickedListener = listener
    }

    fun setOnHideListener(listener: AdaptiveActionsToolbar.OnHideListener) {
        onHideListener = listener
    }

    /** Shows the overlay with the actions for [messages]; nothing is shown on a finishing activity. */
    fun show(activity: Activity, messages: List<Message>, isStarredMessageEnabled: Boolean = false) {
        if (activity.isFinishing) return
        val actions = toolbar ?: inflate()
        actions.setActionsFor(messages, isStarredMessageEnabled)
        actions.visibility = View.VISIBLE
        if (!isShowing) {
            isShowing = true
            onHideListener?.adaptiveMenuShowHide(true)
        }
    }

    fun updateMenu(messages: List<Message>, isStarredMessageEnabled: Boolean) {
        toolbar?.setActionsFor(messages, isStarredMessageEnabled)
    }

    /** Hides the overlay without an item (the selection was closed elsewhere). */
    fun hideOverlay() {
        hide()
    }

    private fun hide(): Boolean {
        if (!isShowing) return false
        isShowing = false
        toolbar?.visibility = View.GONE
        onHideListener?.adaptiveMenuShowHide(false)
        return true
    }

    private fun inflate(): AdaptiveActionsToolbar {
        if (overlayStub.layoutResource == 0) {
            overlayStub.layoutResource = R.layout.conversation_reaction_overlay
        }
        val inflated = overlayStub.inflate() as AdaptiveActionsToolbar
        inflated.setOnMenuItemClickListener { item: MenuItem ->
            onToolbarItemClickedListener?.onMenuItemClick(item)
            if (hide()) {
                onHideListener?.onHide(item)
            }
            true
        }
        toolbar = inflated
        return inflated
    }
}
