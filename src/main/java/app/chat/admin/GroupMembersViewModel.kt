/*
 * Builds the ordered member list of a group conversation and publishes it, and also offers helpers
 * for membership checks, unblocking and unmuting. refreshMembers reads member rows from the
 * database on the IO dispatcher and turns each into a MucOptions.User. It splits these into the
 * account's own entry, admins and other members, then sorts each group and joins them into
 * visibleUsers and a new allUsers list. The result goes out through countState, groupFlow and the
 * navigator. The optional callback runs on the main dispatcher. containsMember and isSingleUser
 * read allUsers under the view model's own lock.
 */
package app.chat.admin

import android.util.Pair
import androidx.lifecycle.viewModelScope
import app.contactsync.ProfileDetailsSyncCallback
import app.group.GroupManager.GroupType
import app.presence.RosterAddAdapter
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

class GroupMembersViewModel(contactSyncUserProfileDetailsUseCase: RosterAddAdapter) : AdminStatusViewModel<GroupInfoView?>() {
    private val contactSyncUseCase: RosterAddAdapter =
        contactSyncUserProfileDetailsUseCase
    /**
     * This list is cleared and refilled on every refresh while its own monitor is held, and
     * allUsers receives a copy of it.
     */
    private val visibleUsers: ArrayList<MucOptions.User> = arrayListOf()
    /**
     * Each refresh assigns a new list here instead of clearing this one, so a list already sent to
     * groupFlow or the navigator keeps its contents.
     */
    var allUsers = arrayListOf<MucOptions.User>()
    val pendingJids = arrayListOf<String>()
    private  val cachedList = lazy {
        false
    }

    /**
     * The flow is created on the first getCountState call and holds the member count of the latest
     * refresh.
     */
    private val countState = lazy { MutableStateFlow(0) }

    fun getCountState(): MutableStateFlow<Int> {
        return countState.value;
    }

    /**
     * Starts as a null JID with an empty list, and each refresh sets it to the conversation's bare
     * JID paired with allUsers.
     */
    val groupFlow: MutableStateFlow<Pair<Jid?, ArrayList<MucOptions.User>>> =
        MutableStateFlow(Pair(null, ArrayList()))

    fun syncProfileDetails(jid: com.google.gson.JsonObject) {
        // Runs the roster use case in viewModelScope on ioDispatcher, with the JSON object as the
        // parameter jid, and sends results to a ProfileDetailsHandler bound to this view model.
        contactSyncUseCase.execute(
            ProfileDetailsSyncCallback(
                ProfileDetailsHandler(this@GroupMembersViewModel)
            ), RosterAddAdapter.RosterAddParams().also { it.jid = jid }, viewModelScope, ioDispatcher
        )
    }

    /**
     *  Refresh members list for group.
     */
    fun refreshMembers(
        conversation: Conversation,
        mucType: GroupType = GroupType.GROUP,
        function: ((isAdmin: Boolean) -> Unit)? = null
    ) {
        // Stays false unless the account's own member row has the affiliation "OWNER", ignoring
        // case, and is passed to the callback.
        var isAdmin = false

        viewModelScope.launch(
            ioDispatcher
        ) {
            val mucOptions: MucOptions = conversation.mucOptions
            // The async call is awaited at once, so this is a plain sequential read on the IO
            // dispatcher.
            val users = async(
                ioDispatcher
            ) {
                GroupMembersDataBaseManager.getGroupMemberByJID(conversation.jid?.asBareJid().toString())
            }.await()
            withContext(defaultDispatcher) {
                // The grouping and sorting run under a lock on the visibleUsers list, which
                // isSingleUser does not share because it locks the view model instead.
                synchronized(visibleUsers) {
                    val registedContacts: ArrayList<MucOptions.User> = ArrayList()
                    val unRegistedContacts: ArrayList<MucOptions.User> = ArrayList()
                    val registedAdmins: ArrayList<MucOptions.User> = ArrayList()
                    val unRegistedAdmins: ArrayList<MucOptions.User> = ArrayList()
                    var self: MucOptions.User? = null

                    // Null rows are skipped.
                    users.filterNotNull().forEach {
                        if (it.memberJid.toString() == (AccountUtils.accountOrNull?.jid?.asBareJid()?.toString() ?: "")) {
                            isAdmin = it.affiliation.equals("OWNER", true)

                        }

                        // The occupant JID is the group JID, a slash and the member's bare JID.
                        val tempUser = MucOptions
                            .User(
                                mucOptions,
                                Jid.of(
                                    it.groupJid.toString() + "/" + Jid.of(
                                        it.memberJid
                                    ).asBareJid()
                                )
                            )

                        tempUser.phoneNumber = it.phoneNumber
                        tempUser.realJid = Jid.of(it.memberJid).asBareJid()
                        tempUser.setAffiliation(it.affiliation)
                        // The account's own user is kept out of every group so it can be placed
                        // first.
                        if (tempUser.realJid != null && tempUser.realJid == AccountUtils.accountOrNull?.jid?.asBareJid()) {
                            self = tempUser
                        } else {
                            // This local shadows the outer flag and only chooses the admin group,
                            // where ADMIN and OWNER both count.
                            val isAdmin = tempUser.affiliation == MucOptions.Affiliation.ADMIN || tempUser.affiliation == MucOptions.Affiliation.OWNER

                            if (isAdmin) {
                                // A name holding any character other than '+' and digits counts as
                                // unregistered, so "+15550" is registered and "abc" is not.
                                if (Regex("[^+0-9]").containsMatchIn(tempUser.comparableName)) unRegistedAdmins.add(
                                    tempUser
                                ) else registedAdmins.add(tempUser)
                            } else {
                                val contactPhoneNumber = tempUser.comparableName

                                if (Regex("[^+0-9]").containsMatchIn(contactPhoneNumber)) {
                                    unRegistedContacts.add(tempUser)
                                } else if (tempUser.comparableName != "pending ...") {
                                    registedContacts.add(tempUser)
                                } else {
                                    unRegistedContacts.add(tempUser)
                                }
                            }
                        }
                    }
                    // The final order is self, then unregistered admins, registered admins,
                    // unregistered contacts and registered contacts.
                    visibleUsers.clear()
                    // Broadcast lists leave out the account's own entry.
                    if (self != null && mucType !==
                        GroupType.BROADCAST
                    ) {
                        visibleUsers.add(self!!)
                    }

                    if (unRegistedAdmins.isNotEmpty()) {
                        // The sort() that follows is stable and uses the natural order, so this
                        // comparator only decides the order among elements that the natural order
                        // treats as equal. The same holds for the three groups below.
                        unRegistedAdmins.sortWith(UserComparator())
                        unRegistedAdmins.sort()
                        visibleUsers.addAll(unRegistedAdmins)
                    }

                    if (registedAdmins.isNotEmpty()) {
                        registedAdmins.sortWith(UserComparator())
                        registedAdmins.sort()
                        visibleUsers.addAll(registedAdmins)
                    }

                    if (unRegistedContacts.isNotEmpty()) {
                        unRegistedContacts.sortWith(JidComparator())
                        unRegistedContacts.sort()
                        visibleUsers.addAll(unRegistedContacts)
                    }

                    if (registedContacts.isNotEmpty()) {
                        registedContacts.sortWith(ComparableNameComparator())
                        registedContacts.sort()
                        visibleUsers.addAll(registedContacts)
                    }
                    allUsers = ArrayList()
                    allUsers.addAll(visibleUsers)
                }
            }

            // These updates run after the lock is released and after the new allUsers has been
            // built.
            getCountState().update { allUsers.size }
            groupFlow.value = Pair(conversation?.jid?.asBareJid(), allUsers)

            // This runs on the IO coroutine, not the main thread, and is skipped when navigator is
            // null.
            navigator?.setGroupMembersList(allUsers)
            withContext(
                mainDispatcher
            ) {
                // The callback is switched to the main dispatcher and gets the OWNER flag worked
                // out above.
                function?.invoke(isAdmin)
            }
        }
    }

    /** True when a loaded member has [jid] as its real bare JID. */
    @Synchronized
    fun containsMember(jid: Jid?): Boolean = allUsers.any { it.realJid?.asBareJid() == jid?.asBareJid() }

    /**
     * Compares full real JIDs, not bare ones, and returns false when nothing matches or when the
     * same JID appears twice.
     */
    @Synchronized
    fun isSingleUser(jid: Jid?): Boolean {
        val users = allUsers.filter { it.realJid == jid }
        return users.size == 1
    }

    //****** unblock user code here ********
    fun sendUnblock(unBlockEventMessage: Jid) {
        // Nothing is sent when the service reference is null or no conversation is returned.
        XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
            AccountUtils.accountOrNull, unBlockEventMessage, false
        )?.apply {
            XmppConnectionService.xmppConnectionServiceRef?.sendUnblockRequest(this)
        }
    }

    // un mute conversation
    fun unMuteConversation(conversation: Conversation) {
        // Sets muted-until to 0 and the mute position to -1, then, if the service exists, stores
        // the conversation and notifies the UI with CONVERSATION_MUTED.
        conversation.setMutedTill(0)
        conversation.mutePosition = -1
        XmppConnectionService.xmppConnectionServiceRef?.let { service ->
            service.updateConversation(conversation)
            service
                .receivedMessageManager
                .updateConversationUi(conversation, ConversationUpdateAction.CONVERSATION_MUTED)
        }
    }
}
