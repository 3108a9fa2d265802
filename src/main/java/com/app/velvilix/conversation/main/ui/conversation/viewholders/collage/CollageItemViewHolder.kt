/*
 * Binds one tile of a collage grid: thumbnail, delivery, star, broadcast and quote indicators,
 * caption, and a "+N" label on the last tile of a collage with more than four children. Tapping a
 * tile sends a child-click event with its bind position through the current event callback, which
 * updateMessageEventForCollage can replace. Payload changes reload the thumbnail or refresh the
 * label and click handling.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.collage

import app.ui.binding.ImageTextBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedCommonViewHolder
import com.app.velvilix.util.DynamicSizeTextView
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R

open class CollageItemViewHolder(
    var view: ImageTextBinding, event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ExtendedCommonViewHolder(view.root, event, expandedMessagesProvider) {

    private fun setClickListener(){
        itemView.setOnClickListener {
            // The callback and position are read at click time, so a later
            // updateMessageEventForCollage or rebind applies to the next tap.
            event.invoke(Events.OnCollageMessageChildClick(bindPosition))
        }
    }

    private fun setMoreText(item: Message){
        if (item.isCollageLastItem && (item.collageItemSize > 4)){
            // The count covers the hidden children plus the labelled tile itself: seven children
            // give "+4".
            view.label.text = "+${item.collageItemSize - 3}"
            view.label.showView()
        }else{
            view.label.hideView()
        }
    }

    /**
     * Update the message event callback
     *
     * @param event message event
     */
    fun updateMessageEventForCollage(event: (Events) -> Unit) {
        this.event = event
    }


    override fun bindItem(item: Message) {
        super.bindItem(item)
        showThumbOrSetPreview(item.relativeFilePath, item)
        setDeliveryStatusIndicator(item)
        setStarMessage(item)
        setBroadCastedMessage(item)
        generateQuoteMessage(item)
        setMoreText(item)
        // Tighter padding and 9sp text fit the shared message content into a small grid tile.
        view.contentInclude.flexContent.setPadding(5, 0, 5, 10)
        view.contentInclude.flexContent.findViewById<DynamicSizeTextView>(R.id.flex_message_text).setTextSizeInSp(9f)
        // Only messages of type 51 show the overlay icon.
        if (item.type == 51){
            view.icon.showView()
        }else{
            view.icon.hideView()
        }
        setClickListener()
        val mediaCaption = item.mediaCaption
        handleCaptionView(item,mediaCaption,view.contentInclude.includedBar.captionLayout,view.contentInclude.copyTextViewMsgBody,view.photo)
    }

    override fun payloadChanged(change: Any, item: Message) {
        // Superclass handling runs for every payload before the tile-specific refresh.
        super.payloadChanged(change, item)
        when (change as MessageDataChanges) {
            MessageDataChanges.LOADING_DONE -> {
                showThumbOrSetPreview(item.relativeFilePath, item)
            }
            // Fires when the last-item marker or count moves, so the label is rechecked.
            MessageDataChanges.COLLAGE_LAST_ITEM_DATA_CHANGE -> {
                setClickListener()
                setMoreText(item)

            }
            else -> {
            }
        }
    }
}
