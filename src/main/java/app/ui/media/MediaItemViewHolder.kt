/*
 * Binds one Directory into a media folder row: a Glide thumbnail, a title built from the last path
 * segment with each word capitalised, a start icon chosen by that title, and the media count. The
 * title is built first and may be swapped for a type label for the .sent folder. Only then does
 * the title pick the icon, so these steps must stay in this order.
 */
package app.ui.media

import android.content.Context
import android.net.Uri
import app.ui.binding.ItemMediaBinding
import app.util4.ignoreStringCompanion
import app.util4.lastPathSegment
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import media.Directory
import java.io.File
import java.util.Locale

class MediaItemViewHolder(val binding: ItemMediaBinding) :
    BindingViewHolder<Directory>(binding.root) {
    private val context: Context = binding.root.context

    override fun bindItem(item: Directory) = with(item) {
        // Placeholder and error both use bucket_empty_drawable, so a loading or unreadable
        // thumbnail looks the same as an empty bucket.
        Glide.with(binding.thumbnail.context).asBitmap().load(Uri.fromFile(File(thumbnail ?: "")))
            .placeholder(R.color.bucket_empty_drawable).error(R.color.bucket_empty_drawable)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.thumbnail)

        // Capitalize the first letter of each word of the folder name
        val words = path.orEmpty().lastPathSegment().split(" ").toMutableList()
        String.ignoreStringCompanion()
        val builder = StringBuilder("")
        for (word in words) {
            var part = word
            if (part.isNotEmpty()) {
                // Only the first character changes, e.g. "my photos" becomes "My Photos";
                // Locale.ROOT keeps the result independent of the device language.
                part = part[0].toString().uppercase(Locale.ROOT) + part.substring(1)
            }
            // Every word gets a trailing space, empty ones included; trim() then drops only the
            // outer spaces, so doubled inner spaces remain.
            builder.append("$part ")
        }

        var folderName = builder.toString().trim()
        // The check runs on the capitalised name; "." has no uppercase form, so ".sent" passes
        // through the loop unchanged.
        if (folderName == ".sent") {
            // types 1 and 2 select the picture and video labels; any other value falls back to
            // select_media.
            val folderNameId = when (types) {
                1 -> R.string.picture
                2 -> R.string.video
                else -> R.string.select_media
            }
            folderName = context.getString(folderNameId)
        }

        with(binding.title) {
            text = folderName
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                when {
                    // Matching ignores case and compares against localized strings, so the icon
                    // follows the displayed title, including a replaced .sent label.
                    folderName.equals(context.getString(R.string.txt_all), true) -> R.drawable.image
                    folderName.equals(
                        context.getString(R.string.txt_picture),
                        true
                    ) -> R.drawable.image_picture

                    folderName.equals(context.getString(R.string.txt_folder), true) -> R.drawable.images
                    else -> R.drawable.folder
                }, 0, 0, 0
            )
        }

        // The count is shown as plain decimal text.
        binding.mediaCount.text = "$mediaCount"
    }
}
