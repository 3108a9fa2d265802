/*
 * Tells DiffUtil how two lists of message-info items differ, reading both lists from fields that
 * must be set before the diff runs. Each comparison picks one rule by which fields both items
 * carry: name and JID when both have a user, else status when both have a related message, else
 * label. The same three-way rule answers identity, contents and change payload.
 */
package app.chat.diff

import androidx.recyclerview.widget.DiffUtil
import app.messageinfo.MessageInfoItem
import java.util.ArrayList

class MessageDiffCallback : DiffUtil.Callback() {

    /**
     * Both lateinit lists must be assigned before any size or comparison method is called; reading
     * either one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var oldItems: ArrayList<MessageInfoItem>
    lateinit var newItems: ArrayList<MessageInfoItem>

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    // Users compare by name and JID, items with a related message by status, the rest by label
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The user rule needs a user on both items; if only one item has a user, the check falls
        // through to related messages and then to label.
        return if (newItems[newItemPosition].user != null && oldItems[oldItemPosition].user != null) {
            newItems[newItemPosition].user?.name == oldItems[oldItemPosition].user?.name && newItems[newItemPosition].user?.realJid == oldItems[oldItemPosition].user?.realJid
        } else if (newItems[newItemPosition].relatedMessage != null && oldItems[oldItemPosition].relatedMessage != null){
            newItems[newItemPosition].status == oldItems[oldItemPosition].status
        }else{
            newItems[newItemPosition].label == oldItems[oldItemPosition].label
        }
    }

    /**
     * This uses the same rule as areContentsTheSame, so any pair judged to be the same item is
     * also judged unchanged, and DiffUtil reports only inserts, removals and moves.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (newItems[newItemPosition].user != null && oldItems[oldItemPosition].user != null) {
            newItems[newItemPosition].user?.name == oldItems[oldItemPosition].user?.name && newItems[newItemPosition].user?.realJid == oldItems[oldItemPosition].user?.realJid
        } else if (newItems[newItemPosition].relatedMessage != null && oldItems[oldItemPosition].relatedMessage != null){
            newItems[newItemPosition].status == oldItems[oldItemPosition].status
        }else{
            newItems[newItemPosition].label == oldItems[oldItemPosition].label
        }
    }

    /**
     * The payload is the Boolean result of that same comparison, boxed as Any.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return if (newItems[newItemPosition].user != null && oldItems[oldItemPosition].user != null) {
            newItems[newItemPosition].user?.name == oldItems[oldItemPosition].user?.name && newItems[newItemPosition].user?.realJid == oldItems[oldItemPosition].user?.realJid
        } else if (newItems[newItemPosition].relatedMessage != null && oldItems[oldItemPosition].relatedMessage != null){
            newItems[newItemPosition].status == oldItems[oldItemPosition].status
        }else{
            newItems[newItemPosition].label == oldItems[oldItemPosition].label
        }
    }
}
