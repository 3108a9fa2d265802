package app.viewholder

import android.net.Uri
import android.view.View
import app.ui.binding.MediaItemBinding
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import media.Media
import java.io.File

/**
 * One media item of a gallery folder (the folder screen's grid): the item's picture, a mark while
 * it is selected and a mark on videos (type 2, as the media cache sets it).
 */
class MediaItemViewHolder(val binding: MediaItemBinding) :
    BindingViewHolder<Media>(binding.root) {

    override fun bindItem(item: Media) {
        Glide.with(binding.itemMediaFirstIcon.context).load(Uri.fromFile(File(item.path)))
            .placeholder(R.color.bucket_empty_drawable).error(R.color.bucket_empty_drawable)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.itemMediaFirstIcon)
        binding.itemMediaSecondIcon.visibility = if (item.selected) View.VISIBLE else View.GONE
        binding.itemMediaThirdIcon.visibility = if (item.type == 2) View.VISIBLE else View.GONE
    }
}
