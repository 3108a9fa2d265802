package com.app.velvilix.ui.mediaview.editor.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.mediaview.editor.image.ImageEditorFragment
import com.app.velvilix.ui.mediaview.editor.video.VideoEditorFragment

/**
 * One editor page per attachment: the video editor for videos, the image editor otherwise, each
 * given its attachment as the "ATTACHMENT" argument.
 */
class MediaEditorPagerAdapter(
    private val attachments: List<Attachment>,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    /** The pages shown; re-read from the editor's list by [refreshItems]. */
    private var items: List<Attachment> = ArrayList(attachments)

    fun refreshItems() {
        items = ArrayList(attachments)
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val attachment = items[position]
        val fragment = if (attachment.isVideo) VideoEditorFragment() else ImageEditorFragment()
        fragment.arguments = bundleOf("ATTACHMENT" to attachment)
        return fragment
    }

    // Ids follow the attachment, so a removal drops the removed page's fragment, not the last one.
    override fun getItemId(position: Int): Long = items[position].uuid.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { it.uuid.hashCode().toLong() == itemId }
}
