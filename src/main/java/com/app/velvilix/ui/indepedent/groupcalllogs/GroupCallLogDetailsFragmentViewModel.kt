/*
 * Keeps a call message and a participant list in LiveData for the screen to observe, plus a filter
 * string; the repository is only held here.
 */
package com.app.velvilix.ui.indepedent.groupcalllogs

import androidx.lifecycle.MutableLiveData
import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.entities.CallMessage
import app.contacts2.ContactListLoader as GroupCallLogRepository
import app.contactsync.ContactItem as ChannelMember

class GroupCallLogDetailsFragmentViewModel(
    val repository: GroupCallLogRepository
) : BaseViewModel2<BaseNavigator>() {
    val callMessage = MutableLiveData<CallMessage>()
    val participants = MutableLiveData<ArrayList<ChannelMember>>()
    /**
     * Starts as an empty string rather than null, so readers need no null check.
     */
    var filter: String = String()

}
