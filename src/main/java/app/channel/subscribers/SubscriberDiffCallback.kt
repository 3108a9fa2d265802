/*
 * DiffUtil callback that compares two subscriber lists by position. Two entries are the same item
 * when displayName and mobile match. Their contents count as unchanged when avatarUrl also
 * matches.
 */
package app.channel.subscribers

import androidx.recyclerview.widget.DiffUtil
import subscriber.Subscriber as ContactItem

class SubscriberDiffCallback(
    private val oldList: ArrayList<ContactItem>,
    private val newList: ArrayList<ContactItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return newList[newItemPosition].displayName == oldList[oldItemPosition].displayName &&
                newList[newItemPosition].mobile == oldList[oldItemPosition].mobile
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return newList[newItemPosition].displayName == oldList[oldItemPosition].displayName &&
                newList[newItemPosition].mobile == oldList[oldItemPosition].mobile &&
                newList[newItemPosition].avatarUrl == oldList[oldItemPosition].avatarUrl
    }

    /**
     * Returns the same Boolean as areContentsTheSame. DiffUtil asks for a payload only for the
     * same item whose contents differ, so the payload it passes on is false.
     */
    override fun getChangePayload(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Any? {
        return newList[newItemPosition].displayName == oldList[oldItemPosition].displayName &&
                newList[newItemPosition].mobile == oldList[oldItemPosition].mobile &&
                newList[newItemPosition].avatarUrl == oldList[oldItemPosition].avatarUrl
    }
}
