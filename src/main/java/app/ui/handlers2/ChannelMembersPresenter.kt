package app.ui.handlers2

import app.api.ApiCallback
import app.collections.CollectionUtils4
import app.contactsync.ContactItem
import app.api.ApiError
import app.usecase5.ChannelDetailUseCase
import channel.ChannelMembersResponse
import com.app.velvilix.base.BaseViewModel

class ChannelMembersPresenter(val channelMembersGetUseCase: ChannelDetailUseCase) : BaseViewModel<MembersView>() {

    val members: java.util.ArrayList<ContactItem> = java.util.ArrayList()

    inner class MembersCallback : ApiCallback<ChannelMembersResponse>() {
        override fun onApiError(error: ApiError) {
            // Errors go to onMembersFailed. With a null navigator the result is dropped.
            navigator?.onMembersFailed()
        }

        override fun onApiSuccess(response: ChannelMembersResponse) {
            // A response with status false reaches neither showMembers nor onMembersFailed.
            if (response.status) {
                navigator?.showMembers(CollectionUtils4.toArrayList(response.result))
            }
        }
    }
}
