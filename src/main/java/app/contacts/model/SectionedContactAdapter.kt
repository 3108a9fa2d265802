package app.contacts.model

import androidx.recyclerview.widget.DiffUtil
import app.chat.callbacks.ContactActionListener
import app.chat.callbacks.RefreshListener
import app.chat.callbacks.ToggleListener
import app.contactsync.ContactItem
import app.util4.empty
import com.app.velvilix.base.OnItemClickListener

class SectionedContactAdapter(
        onItemClickListener: OnItemClickListener?,
        contactActionListener: ContactActionListener?,
        refreshListener: RefreshListener?,
        toggleListener: ToggleListener?,
        indexType: ((Any) -> Unit)?
) : ContactAdapter(onItemClickListener, contactActionListener, refreshListener, toggleListener, indexType) {
    /**
     * Headers are inserted before the base class applies the diff, so the new list it receives
     * already holds them.
     */
    override fun diffUtilRefresh(diffResult: DiffUtil.DiffResult, newList: ArrayList<ContactItem>) {
        insertHeaders(newList)
        super.diffUtilRefresh(diffResult, newList)
    }

    /**
     * Headers are added before the items reach the base class.
     */
    override fun setItems(items: ArrayList<ContactItem>) {
        insertHeaders(items)
        super.setItems(items)
    }

    /**
     * Mutates the given list in place and returns how many headers were added. A leading
     * permission row is lifted off first and put back at index 0 afterwards, so letter positions
     * count from the first contact.
     */
    fun insertHeaders(items: ArrayList<ContactItem>): Int {
        var headersInserted = 0
        val firstItemObj = items.firstOrNull()?.takeIf { it.contactType == ContactItemType.CONTACT_PERMISSION.ordinal }

        // keep the permission row out of the list while headers are placed
        if (firstItemObj != null)
            items.removeAt(0)

        val allHeaders = items.filter { it.contactType == ContactItemType.HEADER.ordinal }

        val allHeaderNames = allHeaders.map { it.name }.toHashSet()

        val letterIndexes = letterIndex

        // no filtering in place
        if (!isFilterInPlace() && letterIndexes != null) {
            for (keyIndex in letterIndexes) {
                // index doesn't exist destination list
                // and index is in bounds
                val index = keyIndex.value
                // Skips null or out-of-range positions and letters that already have a header, so
                // running this twice on the same list adds no duplicates.
                if (index != null && index < items.size && !allHeaderNames.contains(keyIndex.key)) {
                    // A null letter key becomes an empty header name.
                    val header = ContactItem(keyIndex.key ?: "", String.empty())
                    header.contactType = ContactItemType.HEADER.ordinal
                    items.add(index, header)
                    headersInserted++
                }

            }
        }

        firstItemObj?.let {
            items.add(0, it)
        }

        return headersInserted
    }

    /**
     * Positions outside the list are ignored. Once the contact is removed, its letter header is
     * dropped only when no other non-header row still starts with that letter.
     */
    fun removeItem(position: Int, contactItem: ContactItem) {
        // out of bounds
        if (position < 0 || position >= contacts.size)
            return;


        // remove item and make sure not to brek out of bounds
        contacts.removeAt(position)

        val firstLetter = contactItem.name.firstOrNull()

        // A contact with an empty name has no letter to check, so no header is touched.
        if (firstLetter == null)
            return

        // Any first character that is not a letter falls under the shared "#" group.
        val key = if (firstLetter.isLetter()) firstLetter.uppercaseChar() else "#"

        //  remove header if header is no longer needed
        var exists = false

        for (item in contacts) {
            if (item.contactType == ContactItemType.HEADER.ordinal)
                continue

            if (key == "#") {
                // A non-header row with an empty name is skipped.
                if (item.name.firstOrNull()?.isLetter() == false) {
                    exists = true
                    break
                }
            } else {
                if (item.name.firstOrNull()?.uppercaseChar() == key) {
                    exists = true
                    break
                }
            }
        }

        // letter doesnt exist anymore, lets remove header if it exists
        if (!exists) {
            // The header position is found by matching the letter against the header rows. The
            // cache entry is cleared even when no header was found.
            val index = contacts.indexOfFirst { it.contactType == ContactItemType.HEADER.ordinal && it.name == key.toString() }

            // retrieve index of header
            if (index in contacts.indices) {
                // header no longer exists
                contacts.removeAt(index)
            }

            // remove index from cache
            letterIndex?.remove(key.toString())
        }
    }
}
