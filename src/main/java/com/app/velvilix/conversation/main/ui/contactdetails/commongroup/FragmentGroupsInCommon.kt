/*
 * Shows the groups that the signed-in account has in common with a contact, as a tappable list
 * that opens the chosen group's chat. initUserInterface sets up the list, then calls
 * fetchAndManipulateCommonGroupData, which builds the rows on an IO coroutine through the
 * activity-scoped ContactDetailsViewModel. It then swaps both listOfGroup and the adapter contents
 * on the main thread. A GroupMemberUpdateEvent for the current contact runs the same fetch again,
 * while the fragment's view exists.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.commongroup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.GroupMemberUpdateEvent
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.SharedFileAdapter
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.databinding.ContactDetailsCommonFragmentBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.util.views.CustomLayoutManager
import app.util4.showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FragmentGroupsInCommon :
    Hilt_FragmentGroupsInCommon<ContactDetailsCommonFragmentBinding>(ContactDetailsCommonFragmentBinding::inflate),
    OnItemClickListener {

    /**
     * Created in initUserInterface before the first fetch, because the fetch's main-thread step
     * calls setItems on it.
     */
    internal lateinit var sharedAdapter: SharedFileAdapter<GroupsInCommonData>


    /**
     * Scoped to the host activity, so the contact JID and conversation set here are shared with
     * that activity's other fragments.
     */
    internal val contactDetailsViewModel: ContactDetailsViewModel by activityViewModels()

    /**
     * Replaced as a whole on each fetch, never changed in place, so it always matches what the
     * adapter was last given.
     */
    internal var listOfGroup = ArrayList<GroupsInCommonData>()

    /**
     * Each early return leaves the progress bar and the list as they were.
     */
    private fun fetchAndManipulateCommonGroupData() {
        lifecycleScope.launch(ioDispatcher) {
            val account = AccountUtils.getAccountOrNull() ?: return@launch
            // Uses the bare form of the signed-in account's own JID, not the contact's.
            val contactJid =
                account.jid?.asBareJid() ?: return@launch
            val listOfCommonGroupInPairs =
                contactDetailsViewModel.fetchGroupInCommon(contactJid.toString())
                    ?: // Return @launch to avoid rendering empty list in this ui if it is null
                    return@launch
            // Started and awaited at once, so it runs like a sequential IO step inside the outer
            // coroutine.
            val listOfUUIDs =
                lifecycleScope.async(Dispatchers.IO) {
                    val arrayList = ArrayList<GroupsInCommonData>()
                    // Example: three pairs where one has no uuid and one resolves to a mode 2
                    // conversation give a one-item list.
                    listOfCommonGroupInPairs.forEach { groupInPairs ->
                        // uuid is group_uuid
                        val groupUUID = groupInPairs.uuid ?: return@forEach

                        val groupNameFromConversation =
                            groupInPairs.groupJid?.let { contactDetailsViewModel.fetchGroupNameFromConversation(it) } ?: return@forEach

                        // Runs for every resolved group, so after the loop the view model holds
                        // the last conversation looked up, which onItemClick checks for null.
                        contactDetailsViewModel.setConversation(groupNameFromConversation)

                        // Conversations in mode 2 are skipped
                        if (groupNameFromConversation.mode != 2) {
                            val groupName =
                                groupNameFromConversation.mucOptions?.subject
                                    ?: // If the subject is null, use the default group name instead
                                    getString(2132085771)
                            val attendedNumber = contactDetailsViewModel.fetchGroupAttenderByGroupUUID(groupUUID)
                            val groupAvatarUUID =
                                contactDetailsViewModel.fetchGroupAvatarUUID(groupUUID)
                            val multiData =
                                GroupsInCommonData(
                                    groupUUID,
                                    groupName,
                                    attendedNumber,
                                    groupAvatarUUID,
                                )
                            arrayList.add(multiData)
                        }
                    }
                    return@async arrayList
                }

            // The list field is replaced on the main thread with the adapter update, so item clicks during
            // a refresh still index the previous list that the adapter shows.
            val builtList = listOfUUIDs.await()
            // Every view and adapter access happens here, on the main dispatcher.
            withContext(mainDispatcher) {
                listOfGroup = builtList
                viewDataBinding.progressBar.visibility = View.GONE
                if (listOfGroup.isNotEmpty()) {
                    // Drops cached view holders and halts any scroll before the adapter gets the
                    // new items.
                    viewDataBinding.recyclerView.recycledViewPool.clear()
                    viewDataBinding.recyclerView.stopScroll()
                    sharedAdapter.setItems(listOfGroup)
                } else {
                    // The adapter is cleared only if it still shows rows from an earlier fetch.
                    if (sharedAdapter.getItems().isNotEmpty()) {
                        viewDataBinding.recyclerView.recycledViewPool.clear()
                        viewDataBinding.recyclerView.stopScroll()
                        sharedAdapter.setItems(arrayListOf())
                    }
                    viewDataBinding.titleText.visibility = View.VISIBLE
                    viewDataBinding.titleText.text = resourceHelper.getString(2132084969)
                }
            }
        }
    }

    private fun initToolbar() {
        viewDataBinding.toolbarParticipant.showView()
        viewDataBinding.toolbarParticipant.title = getString(2132084425)
        viewDataBinding.toolbarParticipant.setNavigationOnClickListener {
            // When the host activity is not a ChatActivity, the navigation click does nothing.
            if (activity is ChatActivity) {
                activity?.onBackPressed()
            }
        }
    }

    override fun initUserInterface(
        inflatedView: View,
    ) {
        // takeIf skips both a missing and an empty argument, so the view model keeps its current
        // contact JID.
        arguments?.getString("conversationUUID")?.takeIf { it.isNotEmpty() }?.let {
            contactDetailsViewModel.setContactJIDString(it)
        }

        viewDataBinding.recyclerView.layoutManager =
            CustomLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
            )

        sharedAdapter = SharedFileAdapter(this, MediaType.COMMON_GROUP)

        viewDataBinding.progressBar.visibility = View.VISIBLE
        viewDataBinding.recyclerView.adapter = sharedAdapter

        fetchAndManipulateCommonGroupData()
        initToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Paired with the unregister in onDestroyView, so events only trigger fetches while the
        // binding exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onGroupMemberUpdateEvent(
        groupMemberUpdateEvent: GroupMemberUpdateEvent?,
    ) {
        // Null events and events for other JIDs are ignored.
        if (groupMemberUpdateEvent != null && groupMemberUpdateEvent.jid.toString() == contactDetailsViewModel.getContactJID()) {
            fetchAndManipulateCommonGroupData()
        }
    }



    override fun onItemClick(
        position: Int,
        view: View,
    ) {
        // Needs a conversation set by a previous fetch, so taps do nothing before any group has
        // been resolved.
        if (contactDetailsViewModel.getConversation() != null) {
            val intent =
                ChatActivity.ChatIntentFactory.createIntentForJid(
                    requireContext(), listOfGroup[position].groupUUID, null, null, -1)
            // Opens the chat in a new task, clearing activities above it, and then finishes this
            // activity.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun onItemLongClick(
        position: Int,
        view: View?,
    ) {
    }
}
