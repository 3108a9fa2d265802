package app.ui.handlers2

import app.api.ApiCallback
import app.contacts.model.ContactItemType
import app.contactsync.ContactItem
import app.api.ApiError
import app.usecase5.ChannelDetailUseCase
import channel.ChannelMembersResponse
import com.app.velvilix.base.BaseViewModel

class ChannelMembersPresenter(val channelMembersGetUseCase: ChannelDetailUseCase) : BaseViewModel<MembersView>() {

    val members: java.util.ArrayList<ContactItem> = java.util.ArrayList()

    /**
     * The row type a loaded contact is shown with: headers, the empty placeholder and the
     * permission row keep theirs, every contact is a selectable forward-contact row.
     */
    fun getContactViewType(contactType: Int): Int = when (contactType) {
        ContactItemType.HEADER.ordinal, ContactItemType.EMPTY_CONTACT.ordinal,
        ContactItemType.CONTACT_PERMISSION.ordinal -> contactType
        else -> ContactItemType.FORWARD_CONTACT.ordinal
    }

    inner class MembersCallback : ApiCallback<ChannelMembersResponse>() {
        override fun onApiError(error: ApiError) {
            // Errors go to onMembersFailed. With a null navigator the result is dropped.
            navigator?.onMembersFailed()
        }

        override fun onApiSuccess(response: ChannelMembersResponse) {
            // A response with status false goes to onMembersFailed.
            if (response.status) {
                navigator?.showMembers(ArrayList(response.getResult()))
            } else {
                navigator?.onMembersFailed()
            }
        }
    }
}
