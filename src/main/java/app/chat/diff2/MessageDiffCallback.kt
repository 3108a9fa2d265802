/*
 * Tells DiffUtil how two UserStatus lists differ. Items match by equals, and a matched pair counts
 * as changed when isPinned or isMuted differs. DiffUtil calls the size methods, then
 * areItemsTheSame, then areContentsTheSame and getChangePayload for matched pairs. The payload is
 * true only for a pin or mute change and false otherwise.
 */
package app.chat.diff2

import androidx.recyclerview.widget.DiffUtil
import contacts.UserStatus

/**
 * The new list comes first in the constructor, so callers must pass the new list before the old
 * one.
 */
class MessageDiffCallback(private val newList: ArrayList<UserStatus>,
                          private val oldList: ArrayList<UserStatus>
) : DiffUtil.Callback() {
    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (newList[newItemPosition] == oldList[oldItemPosition]) && newList[newItemPosition].isPinned == oldList[oldItemPosition].isPinned &&
                newList[newItemPosition].isMuted == oldList[oldItemPosition].isMuted

    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition] == oldList[oldItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return if (newList[newItemPosition] == oldList[oldItemPosition]) {
            if (newList[newItemPosition].isPinned != oldList[oldItemPosition].isPinned || newList[newItemPosition].isMuted != oldList[oldItemPosition].isMuted) {
                true
            } else false
        } else false
    }
}
