/*
 * A RecyclerView adapter for Media items that inflates item_media_holder, checks that its
 * container and three icon views exist, and wraps them in a MediaItemBinding inside a
 * MediaItemViewHolder. The click listener is passed through to BaseRecyclerAdapter.
 */
package holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MediaItemBinding
import androidx.viewbinding.ViewBindings
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.OnItemClickListener
import app.viewholder.MediaItemViewHolder
import com.app.velvilix.R
import media.Media

class ItemHolderFactory(listener: OnItemClickListener) :
    BaseRecyclerAdapter<Media>(listener) {
    override fun createBaseViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<Media> {
        // attachToRoot is false so that the RecyclerView can add the row itself, while parent
        // still supplies the layout params.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_media_holder, parent, false)
        // 逐个查找子视图，缺失时报告首个缺失的 ID
        var missingId = R.id.item_media_container
        // missingId always names the view currently being looked up, so the exception below
        // reports the first view that is not found.
        val container = ViewBindings.findChildViewById(root, R.id.item_media_container) as FrameLayout?
        if (container != null) {
            missingId = R.id.item_media_first_icon
            val firstIcon = ViewBindings.findChildViewById(root, R.id.item_media_first_icon) as AppCompatImageView?
            if (firstIcon != null) {
                missingId = R.id.item_media_second_icon
                val secondIcon = ViewBindings.findChildViewById(root, R.id.item_media_second_icon) as AppCompatImageView?
                if (secondIcon != null) {
                    missingId = R.id.item_media_third_icon
                    val thirdIcon = ViewBindings.findChildViewById(root, R.id.item_media_third_icon) as AppCompatImageView?
                    if (thirdIcon != null) {
                        // The root is cast to ConstraintLayout, so the layout's root must be of
                        // that type or this line throws ClassCastException.
                        val binding = MediaItemBinding(
                            root as ConstraintLayout, container, firstIcon, secondIcon, thirdIcon
                        )
                        return MediaItemViewHolder(binding)
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if the second icon is absent, the
        // message names item_media_second_icon.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }
}
