/*
 * Shows gallery directories in a recycler list. Entries whose file name equals the placeholder
 * string resource get a placeholder view, and all others get a media view. getItemViewType picks
 * the type, and createBaseViewHolder inflates the matching binding.
 */
package app.gallery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemMediaBinding
import app.ui.binding.ItemPlaceholderBinding
import app.ui.media.MediaItemViewHolder
import app.ui.media.MediaPlaceholderViewHolder
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment
import media.Directory

class GalleryDirectoryAdapter(fragment: GalleryDirectoryFragment) :
    BaseRecyclerAdapter<Directory>(fragment) {
    val typeItem = 1
    val typeHeader = 2

    /**
     * The parameter typeItem shadows the field and carries the view type. Only typeHeader is
     * tested, so any other value yields a media holder.
     */
    override fun createBaseViewHolder(
        parent: ViewGroup, typeItem: Int
    ): BindingViewHolder<Directory> {
        return if (typeItem == typeHeader) {
            val binding = ItemPlaceholderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MediaPlaceholderViewHolder(binding.root)
        } else {
            val binding = ItemMediaBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MediaItemViewHolder(binding)
        }
    }


    override fun getItemViewType(position: Int): Int {
        // The placeholder string is read from the application context on each call.
        return if (dataItems[position].fileName == VelvilixApp.instance.applicationContext.getString(R.string.str_placeholder)) {
            typeHeader
        } else {
            typeItem
        }

    }


}
