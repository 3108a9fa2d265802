/*
 * Receives channel member results through MembersSubscriber and passes the outcome to the
 * navigator. API errors and unsuccessful responses both show a generic error. A successful
 * response passes its members to showMembers. If no navigator is attached, each path does nothing.
 */
package com.app.velvilix.ui.addmember

import membernavigation.AddMemberNavigator
import com.app.velvilix.base.BaseViewModel2
import channelmodel.ChannelMember
import memberresponse.MembersResponse
import app.api.ApiError
import memberusecase.ChannelMembersGetUseCase
import app.api.ApiCallback

class NewAddMemberToGroupFragmentViewModel(private val channelMembersGetUseCase: ChannelMembersGetUseCase) :
    BaseViewModel2<AddMemberNavigator>() {

    val members = ArrayList<ChannelMember>()

    inner class MembersSubscriber : ApiCallback<MembersResponse>() {

        override fun onApiError(error: ApiError) {
            navigator?.showError()
        }

        override fun onApiSuccess(response: MembersResponse) {
            // A failed call that still reaches onApiSuccess with status false updates nothing and
            // shows an error.
            if (response.status) {
                // This local shadows the members property, which this callback leaves unchanged.
                val members = response.members.toMutableList()
                navigator?.showMembers(members)
            } else {
                navigator?.showError()
            }
        }
    }
}
