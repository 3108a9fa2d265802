/*
 * Binds one of two row kinds in a RecyclerView list: for viewType 0, a browser entry into an
 * ItemInfoBinding, and for any other viewType, a settings item into a TextPairBinding3.
 */
package app.conversation.viewholder

import android.view.View

import androidx.viewbinding.ViewBinding

import app.call.bridge.AvatarImages

import app.settings.item.SettingsItem

import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.utils.UIHelper

import app.ui.binding.ItemInfoBinding
import app.ui.binding.TextPairBinding3

import app.obratro.ObraTroBrowser

class MultiTypeViewHolder<T>(private val viewType: Int, view: View) : BindingViewHolder<T>(view) {
    /**
     * Must be given the binding that matches viewType before bindItem runs; if it is left null or
     * holds the other kind, the cast in bindItem throws.
     */
    var binding: ViewBinding? = null
    override fun bindItem(item: T) {
        // Any viewType other than 0 is treated as a settings row; type 0 is a linked device.
        when (viewType) {
            0 -> {

                val bookmark = item as ObraTroBrowser
                val bookmarkBinding = (binding as ItemInfoBinding)

                bookmarkBinding.titleText.text = bookmark.browserAgent

                AvatarImages.loadImage(
                    bookmarkBinding.iconImage,
                    bookmark.browserImageUrl,
                    com.app.velvilix.R.drawable.ic_link_24dp,
                    true
                )

                // A null time leaves dateString null, and the row then shows no date text.
                val dateString = bookmark.time?.let {
                    UIHelper.getReadableTimeForMessageInfo(
                        bookmarkBinding.root.context,
                        it.toLong()
                    )
                }
                // The formatted time goes into the added-at template; without a time the text is
                // set to an empty string, which clears text left over from an earlier item in a
                // recycled view.
                bookmarkBinding.addedAtText.text = dateString?.let {
                    bookmarkBinding.root.resources.getString(
                        com.app.velvilix.R.string.shared_textAdded_at_template,
                        it
                    )
                } ?: ""
            }

            else -> {
                // The item must be a SettingsItem here, and only its summary is shown.
                val settings = item as SettingsItem
                (binding as TextPairBinding3).firstText.text = settings.summary

            }
        }

    }

}
