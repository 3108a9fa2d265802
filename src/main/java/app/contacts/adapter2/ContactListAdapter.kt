/*
 * Turns each ContactItem's rowType into a view holder. Header rows get ContactHeaderViewHolder.
 * Contact and email rows share ContactViewHolder, which branches on rowType again when binding.
 * The three fragment references are passed straight through to the holders, so rowType must always
 * hold a ContactRowType ordinal.
 */
package app.contacts.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ContactHeaderBinding
import app.ui.binding.ContactRowBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment
import models.ContactItem

class ContactListAdapter(
    private val addContactClickListener: ViewContactCardFragment,
    private val inviteClickListener: ViewContactCardFragment,
    private val messageAudioVideoCallListener: ViewContactCardFragment
) : BaseRecyclerAdapter<ContactItem>() {

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int)
            : BindingViewHolder<ContactItem> {

        return when (viewType) {

            // Compares against enum ordinals, so reordering ContactRowType changes which stored
            // rowType values mean what (HEADER 0, CONTACT 1, EMAIL 2).
            ContactRowType.HEADER.ordinal -> {
                // Passing false for attachToParent leaves attaching the inflated view to
                // RecyclerView.
                ContactHeaderViewHolder(
                    ContactHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    addContactClickListener,
                )
            }

            // Both share one row layout. ContactViewHolder.bindItem hides or shows parts of it by
            // rowType.
            ContactRowType.CONTACT.ordinal ,
                ContactRowType.EMAIL.ordinal -> {
                ContactViewHolder(
                    ContactRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    inviteClickListener,
                    messageAudioVideoCallListener
                )
            }


            else -> {
                // Any rowType outside the enum's ordinals, such as 3, fails here when the row is
                // created.
                throw IllegalStateException("Invalid view type")
            }
        }
    }

    /**
     * The view type is the item's stored rowType, looked up by position, and createBaseViewHolder
     * receives it as viewType.
     */
    override fun getItemViewType(position: Int): Int = dataItems[position].rowType


}
