/*
 * Binds a shared-link row from LinksItemData: the send time, the conversation name, the link text
 * prefixed with its sender, and a preview block with image, title, description and host. The
 * generic item is cast to LinksItemData, so binding any other type throws ClassCastException. The
 * binding property must be assigned before bindItem runs.
 */
package app.links

import android.annotation.SuppressLint
import android.view.View
import android.webkit.URLUtil
import app.contactlist.holders.BaseItemHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.nfc.TaggedViewClickListener
import app.ui.binding.LinksBodyBinding
import app.util4.extractHost
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.bumptech.glide.Glide

class LinkViewHolder<T>(onItemClick: ((T) -> Unit)?, view: View) : BaseItemHolder<T>(onItemClick, view) {
    lateinit var binding : LinksBodyBinding

    @SuppressLint("SetTextI18n")
    override fun bindItem(item: T) {
        super.bindItem(item)
        val linksItemData = item as LinksItemData

        binding.timeText.text = UIHelper.customTimeForChat(binding.timeText.context, linksItemData.timeSent)
        // A null service reference sets the text to null, and a missing conversation uuid is
        // looked up as an empty string.
        binding.conversationNameText.text = XmppConnectionService.xmppConnectionServiceRef?.getConversationUuidName(linksItemData.conversationUuid?: "")
        // The prefix is empty when the conversation name equals the sender name. Otherwise a
        // received message gets "sender: " and a sent one gets the localized "you" string plus ":
        // ".
        val name = if (binding.conversationNameText.text == linksItemData.senderName) {
            ""
        } else {
            if (MessageUtils.isMessageDirectionAsReceivedMessage(linksItemData.messageDirection)) {
                "${linksItemData.senderName}: "
            } else {
                "${binding.root.context.getString(R.string.you)}: "
            }
        }
        binding.linkText.text = "${name}${linksItemData.link}"

        // The click listener carries the item and the tag 1.
        binding.previewLayout.setOnClickListener(TaggedViewClickListener(linksItemData, 1))

        // The preview block is hidden only when description, image and title are all empty.
        if (linksItemData.description.isEmpty()
            && linksItemData.image.isEmpty()
            && linksItemData.title.isEmpty()) {
            binding.previewLayout.visibility = View.GONE
        } else {
            binding.previewLayout.visibility = View.VISIBLE
            // Glide loads the image only when it is a valid URL; otherwise the placeholder is
            // shown in its place.
            if (URLUtil.isValidUrl(linksItemData.image)) {
                binding.previewImage.showView()
                binding.placeholderImage.hideView()
                Glide.with(binding.previewImage)
                        .load(linksItemData.image)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(binding.previewImage)
            } else {
                binding.previewImage.hideView()
                binding.placeholderImage.showView()
            }

            if (linksItemData.title.orEmpty().isNotEmpty()) {
                binding.titleText.text = linksItemData.title
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.GONE
            }
            if (linksItemData.description.orEmpty().isNotEmpty()) {
                binding.descriptionText.text = linksItemData.description
                binding.descriptionText.visibility = View.VISIBLE
            } else {
                binding.descriptionText.visibility = View.GONE
            }
            // The host line is taken from the link itself, not from the preview fields.
            if (linksItemData.link.orEmpty().isNotEmpty()) {
                binding.hostText.text = linksItemData.link?.extractHost()
                binding.hostText.showView()
            } else {
                binding.hostText.hideView()
            }
        }

    }
}
