/*
 * Base for full-width sticker message rows, built on the shared sticker view holder and
 * MessageFullWidthDelegate, with every view supplied by the subclass from its binding. On
 * construction the forward button is hidden and the constraint layout is passed to
 * setCellFullWidth. Each bind runs the parent binding first and then restyles the row: a status
 * background drawable, white delivery time and status icons, the sticker started through
 * runSticker, and the container's background cleared.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util4.hideView
import androidx.viewbinding.ViewBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.sticker.StickerCommonViewHolder

abstract class BaseStickerMessageFullWidthViewHolder <T : ViewBinding>(val binding: T, event: (Events) -> Unit,
                                    expandedMessagesProvider: ExpandedMessagesProvider
) : StickerCommonViewHolder(binding.root,
                            event, expandedMessagesProvider),
        MessageFullWidthDelegate {

    abstract val textViewDeliveryTime: TextView
    abstract val newMessageRowCommon: View
    abstract val shadowLayout: ConstraintLayout
    abstract val forwardIcon: ImageButton
    abstract val lytStatusContainerMsgSent: LinearLayout
    abstract val imageViewBroadCastedMessageStatus: ImageView
    abstract val imageViewStarMessageStatus: ImageView
    abstract val imageViewImage: ImageView

    /**
     * Appear like that with high max width.
     * Properties are set programmatically at run time.
     * */
    init {
        // This runs during base-class construction, so the abstract view overrides must already
        // return their views here.
        setupView()
    }

    private fun setupView() {
        forwardIcon.hideView()
        setCellFullWidth(shadowLayout)
    }

    override fun bindItem(item: Message) {
        // The parent bind runs first, so the styling below overrides anything it set on the same
        // views.
        super.bindItem(item)
        // A single white colour is resolved once and reused for the delivery time and both status
        // icons.
        val colorWhite = ContextCompat.getColor(
                itemView.context, R.color.white)
        newMessageRowCommon
        lytStatusContainerMsgSent.background = ContextCompat.getDrawable(
                itemView.context, R.drawable.status_message_background)
        textViewDeliveryTime.setTextColor(colorWhite)
        imageViewStarMessageStatus.setColorFilter(colorWhite)
        imageViewBroadCastedMessageStatus.setColorFilter(colorWhite)
        runSticker(imageViewImage, item)

        // Resource id 0 removes any background from the container, including one the parent bind
        // may have applied.
        shadowLayout.setBackgroundResource(0)
    }

}
