/*
 * Shows a floating row of emoji reactions next to a chat message cell and reports the tapped emoji
 * through onReactionClick. Construction inflates the layout and fills a ReactionsPopupAdapter with
 * the popup emoji. It also marks the user's existing reaction as selected and picks a left or
 * right animation depending on whether the message counts as received. Callers set messageView,
 * may call setHideOnTouchOutside, and then call show. show measures the content and places it
 * above the message's relativeRoot view, inside the list's visible bounds.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.popup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.databinding.LayoutReactionPopupWindowBinding

class ReactionPopupWindow(
    private val message: Message,
    private val messageCell: View
) : PopupWindow(WRAP_CONTENT, WRAP_CONTENT) {
    private val reactionsList: List<MessageEmoji> by lazy { ReactionUtils.getPopupEmoji() }
    var onReactionClick: ((MessageEmoji) -> Unit)? = null
    var messageView: RecyclerView? = null
    private val reactionLayout by lazy {
        LayoutReactionPopupWindowBinding.inflate(LayoutInflater.from(messageCell.context))
            .apply { initAdapter(recyclerReactions) }
    }

    private val anchorView: ConstraintLayout? by lazy {
        messageCell.findViewById(R.id.relativeRoot)
    }

    /**
     * This is declared before init, so it is already assigned when init forces reactionLayout,
     * which passes it to the adapter. The click position indexes reactionsList, which matches the
     * adapter's item order.
     */
    private val onReactionClicked = object : OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            onReactionClick?.invoke(reactionsList[position])
        }

        override fun onItemLongClick(position: Int, view: View?) {
        }
    }

    init {
        contentView = reactionLayout.root
        setAnimation()
        setFocusAble(false)
    }

    private fun initAdapter(recyclerReactions: RecyclerView) {
        val messageAdapter = ReactionsPopupAdapter(onReactionClicked)
        val reactionsList = reactionsList
        val reaction = message.messageReactions?.let { ReactionUtils.getSelfReactionFromList(it) }

        // Mark the user's own reaction as selected
        reaction?.let {
            // This changes the shared MessageEmoji object, so the ArrayList copy below keeps the
            // flag. If no emoji matches, nothing is selected.
            reactionsList.firstOrNull { it.uniCode == reaction.uniCode }?.selected = true
        }

        messageAdapter.setItems(ArrayList(reactionsList))
        recyclerReactions.adapter = messageAdapter
    }

    private fun setAnimation() {
        animationStyle = if (message.isMessageConsiderAsReceivedMessage()) {
            R.style.LeftGravityMenuAnim
        } else {
            R.style.RightGravityMenuAnim
        }
    }

    private fun setFocusAble(focusable: Boolean) {
        this.isFocusable = focusable
    }

    /**
     * messageView must be set first, or this does nothing.
     */
    fun setHideOnTouchOutside() {
        messageView?.setOnClickListener { dismiss() }
    }

    fun show() {
        val anchorLoc = IntArray(2)
        anchorView?.getLocationInWindow(anchorLoc)
        val messageViewLoc = IntArray(2)
        messageView?.getLocationInWindow(messageViewLoc)
        // UNSPECIFIED lets the content, which is not yet shown, report its natural height for the
        // placement below.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Place the popup above the anchor, keeping it inside the message list's bounds
        val x: Int = anchorLoc[0]
        // Example with list top 200, list bottom 1200 and popup height 100: an anchor at 250 would
        // put the popup at 150, above the list top, so the third case gives 300. An anchor at 600
        // gives 500.
        val y: Int = when {
            // The anchor has scrolled above the list top, so the popup goes one popup height below
            // the list's top edge.
            anchorLoc[1] < messageViewLoc[1] -> {
                messageViewLoc[1] + contentView.measuredHeight
            }

            // There is not enough room below the anchor inside the list, so the popup sits
            // directly above it.
            anchorLoc[1] + contentView.measuredHeight > messageViewLoc[1] + messageView!!.height -> {
                anchorLoc[1].minus(contentView.measuredHeight)
            }

            anchorLoc[1].minus(contentView.measuredHeight) < messageViewLoc[1] -> {
                messageViewLoc[1].plus(contentView.measuredHeight)
            }

            else -> {
                anchorLoc[1].minus(contentView.measuredHeight)
            }
        }
        // With NO_GRAVITY, x and y are window coordinates, which matches getLocationInWindow.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}
