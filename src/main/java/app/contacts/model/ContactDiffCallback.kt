/*
 * Compares an old and a new contact list for DiffUtil, field by field on ContactItem. DiffUtil
 * reads both sizes, then tests position pairs with areItemsTheSame, and tests matched pairs
 * further with areContentsTheSame. All three checks share one chain of equality tests. They differ
 * only in whether isJitsiGroupCallMember is included.
 */
package app.contacts.model

import androidx.recyclerview.widget.DiffUtil
import app.contactsync.ContactItem

class ContactDiffCallback(private val oldList: ArrayList<ContactItem>, private val newList: ArrayList<ContactItem>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Treats two rows as the same item only when all six fields match. A changed name or phone
     * number is therefore reported as a removal plus an insertion, not as an update.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newList[newItemPosition].name == oldList[oldItemPosition].name &&
            newList[newItemPosition].selected == oldList[oldItemPosition].selected &&
            newList[newItemPosition].isDirty == oldList[oldItemPosition].isDirty &&
            newList[newItemPosition].phoneNumber == oldList[oldItemPosition].phoneNumber &&
            newList[newItemPosition].profileImage == oldList[oldItemPosition].profileImage &&
            newList[newItemPosition].isPermanentContact == oldList[oldItemPosition].isPermanentContact

    /**
     * Adds isJitsiGroupCallMember to the identity fields. If only that flag flips, say old false
     * and new true, the items match but the contents differ, so the row is rebound in place.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newList[newItemPosition].name == oldList[oldItemPosition].name &&
            newList[newItemPosition].selected == oldList[oldItemPosition].selected &&
            newList[newItemPosition].isDirty == oldList[oldItemPosition].isDirty &&
            newList[newItemPosition].phoneNumber == oldList[oldItemPosition].phoneNumber &&
            newList[newItemPosition].profileImage == oldList[oldItemPosition].profileImage &&
            newList[newItemPosition].isPermanentContact == oldList[oldItemPosition].isPermanentContact &&
            newList[newItemPosition].isJitsiGroupCallMember == oldList[oldItemPosition].isJitsiGroupCallMember

    /**
     * Returns the same comparison as areContentsTheSame, boxed as a Boolean.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        newList[newItemPosition].name == oldList[oldItemPosition].name &&
            newList[newItemPosition].selected == oldList[oldItemPosition].selected &&
            newList[newItemPosition].isDirty == oldList[oldItemPosition].isDirty &&
            newList[newItemPosition].phoneNumber == oldList[oldItemPosition].phoneNumber &&
            newList[newItemPosition].profileImage == oldList[oldItemPosition].profileImage &&
            newList[newItemPosition].isPermanentContact == oldList[oldItemPosition].isPermanentContact &&
            newList[newItemPosition].isJitsiGroupCallMember == oldList[oldItemPosition].isJitsiGroupCallMember
}
