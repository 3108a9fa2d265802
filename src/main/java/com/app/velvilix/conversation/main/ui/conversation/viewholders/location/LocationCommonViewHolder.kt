/*
 * Binds a location message whose body holds parts joined by "@@@". After the base binding,
 * bindItem takes the text after the first ':' in the first part, builds a static-map URL from it,
 * and loads that URL into ivImage with Glide. setLocationAddress then shows, hides or requests the
 * name and address. The side of the address flexbox depends on whether the message counts as
 * received.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.location

import android.graphics.drawable.Drawable
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.emoji2.widget.EmojiTextView
import app.call.bridge.ChatUtils2 as ChatUtils
import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedCommonViewHolder
import com.app.velvilix.conversation.main.ui.widget.FlexBoxLayout
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.app.velvilix.R

open class LocationCommonViewHolder(view: View, _event: (Events) -> Unit, expandedMessagesProvider: ExpandedMessagesProvider) : ExtendedCommonViewHolder(view, _event, expandedMessagesProvider) {
    /**
     * A received message uses addressflexbox, and any other message uses addressflexbox2. The !!
     * throws if the bound layout lacks that id. Gravity changes only when the parent gives
     * LinearLayout params, and reassigning layoutParams makes the change take effect.
     */
    private fun setGravityForFlexBox(message: Message, layoutGravity: Int) {
        var flexbox = if (message.isMessageConsiderAsReceivedMessage())
            itemView.findViewById<FlexBoxLayout>(R.id.addressflexbox)!!
        else
            itemView.findViewById<FlexBoxLayout>(R.id.addressflexbox2)!!

        val layoutParams = flexbox.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.gravity = layoutGravity
            flexbox.layoutParams = layoutParams
        }
    }

    private fun setLocationAddress(message: Message) {
        if(message.isDeleted)
           return

        val tvName = itemView.findViewById<EmojiTextView>(R.id.textview)
        val tvAddress = itemView.findViewById<TextView>(R.id.tvAddress)

        val textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR

        if (tvName != null && tvAddress != null) {
            val body: String = message.body
            // Parts separated by "@@@": location, name, "true" to hide the address, address
            val bodyParts = body.split("@@@".toRegex()).toTypedArray()

            // The second part must stay non-empty after stripping characters up to and including
            // space, or nothing is shown from the body.
            if (bodyParts.size > 1 && !TextUtils.isEmpty(bodyParts[1].trim { it <= ' ' })) {
                // The flag is matched case-insensitively, so "TRUE" also hides the address.
                if (bodyParts.size > 2 && bodyParts[2].equals("true", ignoreCase = true)) {
                    String.ignoreStringCompanion()
                    tvName.text = ""
                    tvAddress!!.text = ""
                    tvAddress.visibility = View.GONE
                    tvName.visibility = View.GONE
                    setGravityForFlexBox(message, Gravity.END)
                } else {
                    tvName.text = bodyParts[1]
                    tvName.visibility = View.VISIBLE
                    tvAddress!!.visibility = View.VISIBLE

                    // A missing or empty fourth part falls back to showing the name as the
                    // address.
                    if (bodyParts.size > 3 && bodyParts[3].isNotEmpty())
                        tvAddress.text = bodyParts[3]
                    else
                        tvAddress.text = bodyParts[1]
                    setGravityForFlexBox(message, Gravity.START)
                }

                tvAddress.invalidate()
                tvName.invalidate()
                return
            }

            // When there is no usable name, this asks the host to fetch address data for
            // bindPosition and leaves the views as they were.
            val unit = event(Events.FetchAddressData(bindPosition))
        }
    }

    /**
     * Both listener callbacks return false, so Glide still applies the placeholder, the error
     * drawable or the loaded map itself. The map is center-cropped, while the error icon is
     * centered unscaled.
     */
    open fun setLocationStaticMap(thumbnail: String?, imageView: ImageView) {
        imageView.invalidate()

        Glide.with(itemView.context).load(thumbnail)
                .placeholder(R.drawable.defaultimage_thumbnail)
                .error(R.drawable.no_map_placeholder_icon)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        imageView.scaleType = ImageView.ScaleType.CENTER
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        return false
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        val body: String = item.body
        // split always yields at least one element, so bodyParts[0] is safe even for a body
        // without "@@@".
        val bodyParts = body.split("@@@".toRegex()).toTypedArray()

        val ivStaticMap = itemView.findViewById<ImageView>(R.id.ivImage)
        if (ivStaticMap != null) {
            if(item.isDeleted)
            {
                ivStaticMap.visibility = View.GONE;
            }else{
                ivStaticMap.visibility = View.VISIBLE;
                // "geo:12.3,45.6" yields "12.3,45.6". A first part without ':' yields null, and
                // Glide then gets a null URL.
                val geo = bodyParts[0].split(":").getOrNull(1)
                setLocationStaticMap(geo?.let { ChatUtils.buildStaticMapUrl(itemView.context, 17, it) }, ivStaticMap)

                ivStaticMap.setOnClickListener { event(Events.ShowMapDirection(item)) }
            }
        }
        // This runs even when the layout has no ivImage.
        setLocationAddress(item)
    }
}
