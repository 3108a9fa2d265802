package app.context2

import app.di.GeneratedApplication
import app.newitem.ContactRowType
import app.newitem.NewItem
import com.app.velvilix.R

/**
 * Holds the application instance, so it can outlive any single screen; it makes the rows of the
 * main screen's new-item menu (NewItemMenuClickListener's data).
 */
class ContextHolder(val context: GeneratedApplication) {

    /**
     * The new-item menu's rows, each typed by its ContactRowType ordinal. The conference call row
     * (newConfCallFragment) is left out.
     */
    fun createNewItems(): ArrayList<NewItem> = arrayListOf(
        NewItem(context.getString(R.string.new_chat), itemType = ContactRowType.TYPE_NEW_CHAT.ordinal),
        NewItem(context.getString(R.string.new_group), itemType = ContactRowType.TYPE_NEW_GROUP.ordinal),
        NewItem(context.getString(R.string.new_contact), itemType = ContactRowType.TYPE_NEW_CONTACT.ordinal),
        NewItem(context.getString(R.string.new_broad_cast), itemType = ContactRowType.TYPE_BROADCAST_MESSAGE.ordinal),
        NewItem(context.getString(R.string.new_channel), itemType = ContactRowType.TYPE_CHANNELS.ordinal),
        NewItem(context.getString(R.string.new_cl), itemType = ContactRowType.TYPE_NEW_CALL_LINK.ordinal),
    )
}
