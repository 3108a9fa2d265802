/*
 * Row holder that binds nothing, leaving its view as inflated for any Directory.
 */
package app.ui.media

import android.view.View
import com.app.velvilix.base.BindingViewHolder
import media.Directory

class MediaPlaceholderViewHolder(view: View) : BindingViewHolder<Directory>(view) {
    override fun bindItem(item: Directory) = Unit
}
