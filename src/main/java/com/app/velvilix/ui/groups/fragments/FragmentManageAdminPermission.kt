/*
 * Lets the user choose which members of the current group are admins, then saves the choices.
 * Member lists arrive through setGroupMembersList, which fills the member list with clones and the
 * contact list with members whose affiliation is admin or owner, and seeds selectedAdmins with
 * them. Taps on a member row or on a contact item both go through toggleAdmin, which switches the
 * clone's affiliation between owner and member and moves its Jid between selectedAdmins and
 * memberJids. The save job then runs updatePermissions, which promotes every Jid in
 * selectedAdmins, demotes every Jid in memberJids, and navigates up once both loops finish.
 * initUserInterface must run first because it creates sharedAdapter.
 */
package com.app.velvilix.ui.groups.fragments

import app.ui.handlers2.MembersView
import com.app.velvilix.conversation.main.xmpp.Jid
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.chat.admin.DefaultAdminStatusViewModel
import app.chat.admin.GroupInfoView
import app.chat.admin.GroupMembersViewModel
import app.contacts3.ContactClickListener
import app.contacts3.ContactListAdapter
import app.focus.setClickFunction
import app.groups.admin.AdminSaveClickListener
import groupadmin.AdminStatusCallback
import groupadmin.AvatarClickListener
import app.groups.admin.SearchCloseClickListener
import app.groups.admin.SearchMenuItemListener
import app.groups.admin.UnnamedMembersRequest
import statusactions.StatusClickFunction
import android.view.MenuItem
import android.view.View
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.SharedFileAdapter
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.makeMucLightAdmin
import com.app.velvilix.conversation.main.utils.makeMucLightMember
import com.app.velvilix.databinding.FragmentManageAdminBinding
import com.app.velvilix.util.views.CustomLayoutManager
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.contactsync.ContactItem

@Instrumented
class FragmentManageAdminPermission :Hilt_FragmentManageAdminPermission<FragmentManageAdminBinding>(FragmentManageAdminBinding::inflate),
    MembersView,
    OnItemClickListener,
    GroupInfoView,
    ContactClickListener{

    /**
     * Returning true from both callbacks lets the search menu item expand and collapse as usual.
     */
    class SearchViewExpandListener : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            return true
        }
    }

    companion object {

        /**
         * Used only as the size threshold checked before the contact list is cleared in
         * setGroupMembersList.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * The save job AdminSaveClickListener launches: it sends the admin changes and leaves the
     * screen.
     */
    class PermissionUpdateCoroutine(private val fragment: FragmentManageAdminPermission) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.updatePermissions()
        }
    }

    var searchView: SearchView? = null

    /**
     * Created in initUserInterface, so the search listener, notifyList, the click handlers and
     * setGroupMembersList must not run before it, or the lateinit access throws.
     */
    private lateinit var sharedAdapter: SharedFileAdapter<MucOptions.User>



    private val contactsAdapter: Lazy<ContactListAdapter>  = lazy { ContactListAdapter(this) }
    private val groupViewModel: DefaultAdminStatusViewModel by activityViewModels()


    val mucViewModel: GroupMembersViewModel by activityViewModels()
    private val contactItems: Lazy<ArrayList<ContactItem>> = lazy { ArrayList<ContactItem>() }
    /**
     * Jids sent as admin on save, each mapped to its local part; because setGroupMembersList seeds
     * it with the current admins and owners, saving re-sends admin for those members as well.
     */
    private val selectedAdmins: Lazy<HashMap<Jid, String>> = lazy { HashMap<Jid, String>() }
    /**
     * Jids sent as member on save; toggleAdmin adds a Jid only when it leaves selectedAdmins and
     * removes it when the member is picked again.
     */
    private val memberJids: Lazy<HashMap<Jid, String>> = lazy { HashMap<Jid, String>() }
    val cachedState = lazy { SearchViewExpandListener() }



    /**
     * Each keystroke stores the query (null becomes an empty string) and runs the adapter's
     * filter; submit returns false so the SearchView keeps its default submit handling.
     */
    val searchListener = lazy {
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                sharedAdapter.searchText = newText ?: ""
                sharedAdapter.filter.filter(newText)
                return true
            }
        }
    }

    override fun showMembers(list: ArrayList<*>) {

    }
    override fun notifyList() {
        sharedAdapter.notifyDataSetChanged()
    }

    override fun onGroupLeave(leaving: Boolean) {

    }
    fun getSelectedAdmins(): HashMap<Jid, String> {
        return selectedAdmins.value
    }

    fun getContactItems(): ArrayList<ContactItem> {
        return contactItems.value
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    override fun onMembersFailed() {


    }

    override fun prepareAlert(titleId: Int, iconId: Int, message: String) {

    }

    override fun onItemClick(position: Int, view: View) {
        // Rows come from the adapter's items, which setGroupMembersList fills with clones, so the
        // toggle changes the clone rather than the list the callback received.
        val user = sharedAdapter.getItems()[position]
        val userJid = user.realJid.asBareJid()
        // Check if this is the current logged-in user
        val currentUserJid = AccountUtils.accountOrNull?.jid?.asBareJid()
        // When no account is loaded, currentUserJid is null, so this check never matches and every
        // row can be toggled.
        if (userJid == currentUserJid) {

            return
        }

        toggleAdmin(user, position)
    }

    override fun onItemLongClick(position: Int, view: View?) {

    }

    override fun onContactClick(position: Int, contactItem: ContactItem?) {

        // Contact taps are mapped back to a member row by comparing the bare Jid with realJid;
        // only the first match is toggled, and a Jid with no matching row does nothing.
        val jid = contactItem?.jIdObject?.asBareJid()
        if (jid != null) {
            for ((index, _) in sharedAdapter.getItems().withIndex()) {
                val user = sharedAdapter.getItems()[index]

                if (jid== user.realJid) {
                    toggleAdmin(user, index)
                    break
                }
            }
        }
    }



    /**
     * The direction depends on whether the member already has a contact item, matched by a
     * case-insensitive comparison of its Jid string with realJid. If it has one, the item is
     * removed and the member is demoted; if not, an item is appended and the member is promoted to
     * owner. i must be the member's index in sharedAdapter's items.
     */
    fun toggleAdmin(user: MucOptions.User, i: Int) {
        val contactInfo = contactsAdapter.value.getItems().find {
           it.jId.orEmpty().equals(user.realJid.toString(), ignoreCase = true)
        }

      
        if (contactInfo != null) {
            // indexOf runs before remove so that the freed slot can be reported; with items [A, B,
            // C], removing B notifies slot 1.
            val index = getContactItems().indexOf(contactInfo)
            getContactItems().remove(contactInfo)
            contactsAdapter.value.notifyItemRemoved(index)
            user.setAffiliation("member")
            sharedAdapter.notifyItemChanged(i)
            sharedAdapter.updateOriginalListItem(user)
            // Only Jids that were chosen as admins are queued for demotion.
            if (getSelectedAdmins().containsKey(contactInfo.jIdObject)) {
                memberJids.value.put(user.realJid, user.realJid.local)
                getSelectedAdmins().remove(contactInfo.jIdObject)
            }
        } else {

            getContactItems().add(
                ContactItem(

                    user.contact.displayName,user.contact.phoneNumber.orEmpty(),user.contact.jid.asBareJid().toString(),if(user.realJid == AccountUtils.accountOrNull?.jid?.asBareJid()){
                        AccountUtils.accountOrNull?.avatar.orEmpty()
                    }
                    else{
                        user.contact.profilePhoto.orEmpty()
                    },
                    user.realJid,
                    selected = true)
            )

            // The new item was appended, so its slot is size minus one.
            contactsAdapter.value.notifyItemInserted(getContactItems().size - 1)
            user.setAffiliation("owner")
            sharedAdapter.notifyItemChanged(i)
            if(memberJids.value.containsKey(user.realJid)) memberJids.value.remove(user.realJid)
            getSelectedAdmins().put(user.realJid, user.realJid.local)
        }

    }
    /**
     * Both loops run as async jobs in the fragment's lifecycleScope, so they are cancelled with
     * the fragment, and each needs a current conversation or the !! throws. join only waits for
     * the admin job, while await also rethrows a failure from the member job, and such a failure
     * skips the navigation below.
     */
    suspend  fun updatePermissions() {
        val adminUpdates = lifecycleScope.async {
            for ((jid, _) in getSelectedAdmins()) {
                makeMucLightAdmin(VelvilixApp.instance.currentConversation!!, jid)
            }
        }

        val memberUpdates = lifecycleScope.async {
            for ((jid, _) in memberJids.value) {
                makeMucLightMember(VelvilixApp.instance.currentConversation!!, jid)
            }
        }

        adminUpdates.join()
        memberUpdates.await()

        // Navigation has to happen on the main dispatcher, so the call switches context before
        // navigateUp.
        withContext(mainDispatcher) {
            val navController = findNavController()
            navController.navigateUp()
        }
    }

    override fun setParticipantAndOnlineUserCount(participants: Int, online: Int) {

    }

    override fun updateUserInRoom(inRoom: Boolean) {

    }


    override fun setGroupMembersList(listOfUsers: List<MucOptions.User>) {
        // Empty lists and updates arriving once the screen's view is gone are dropped, so a late
        // callback cannot touch a view that is gone.
        if (listOfUsers.isNotEmpty() && view != null) {
            val updatedMemberList = listOfUsers as ArrayList<MucOptions.User>

            // Launched in the view lifecycle's scope, so the update is dropped if the view is
            // destroyed before it runs.
            viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
                // Clear UI-specific resources
                viewDataBinding.sharedList.stopScroll()
                viewDataBinding.sharedList.recycledViewPool.clear()

                // Update adapter data
                sharedAdapter.setItems(
                    ArrayList(updatedMemberList.map { it.clone() as MucOptions.User }))

                // The originals are kept apart from the displayed clones; on demotion toggleAdmin
                // writes a clone back through updateOriginalListItem.
                sharedAdapter.setOriginalUsersList(updatedMemberList)

                // ArrayList.clone is shallow, so the background request gets its own list that
                // holds the same member objects, and it runs on the default dispatcher outside the
                // view lifecycle.
                val clonedMemberList = updatedMemberList.clone() as ArrayList<MucOptions.User>
                lifecycleScope.launch(defaultDispatcher) {

                    UnnamedMembersRequest(clonedMemberList, this@FragmentManageAdminPermission).requestUnnamedMembers()
                }

                val adminUserList = ArrayList<MucOptions.User>()
                if (updatedMemberList.isNotEmpty()) {

                    // Admins are the members whose affiliation is admin or owner (the group's
                    // admins are owners of its room).
                    updatedMemberList.forEach { member ->
                        if (member.affiliation == MucOptions.Affiliation.ADMIN || member.affiliation == MucOptions.Affiliation.OWNER) {
                            adminUserList.add(member)
                        }
                    }
                    // The map also seeds selectedAdmins, so current admins count as chosen before
                    // the user touches anything.
                    val contactItemsList = adminUserList.map { member ->
                        getSelectedAdmins().put(member.realJid, member.realJid.local)
                        ContactItem(
                            name = if (member.realJid == AccountUtils.accountOrNull?.jid?.asBareJid()) {
                                getString(R.string.me)
                            } else {
                                member.contact.displayName
                            },
                            phoneNumber = member.contact?.phoneNumber.orEmpty(),
                            jId = member.realJid.asBareJid().toString(),
                            profileImage = if (member.realJid == AccountUtils.accountOrNull?.jid?.asBareJid()) {
                                AccountUtils.accountOrNull?.avatar.orEmpty()
                            } else {
                                member.contact.profilePhoto.orEmpty()
                            },
                            jIdObject = member.realJid
                        )
                    }.toList()

                    // The contact list is replaced rather than merged, so each update rebuilds the
                    // items from the admins in that list alone.
                    if (getContactItems().size > DEFAULT_VALUE) getContactItems().clear()
                    getContactItems().addAll(contactItemsList)
                    contactsAdapter.value.setItems(getContactItems())
                }



            }
        }
    }

    /**
     * Order matters here: sharedAdapter is created before refreshMembers is requested, and
     * refreshMembers runs only when a current conversation exists.
     */
    override fun initUserInterface(view: View) {
        mucViewModel.setNavigator(this)
        viewDataBinding.header.apply {
            toolbar.inflateMenu(R.menu.manage_participants_menu)

            toolbar.setNavigationOnClickListener(SearchCloseClickListener(this@FragmentManageAdminPermission))

            toolbar.setOnMenuItemClickListener(SearchMenuItemListener(this@FragmentManageAdminPermission, toolbar))
            // Set up avatar click listener
            avatarImage.setOnClickListener(AvatarClickListener(this@FragmentManageAdminPermission))
            nameText.text = getString(R.string.group_admins)

        }
        viewDataBinding.sharedList.apply {
            layoutManager = CustomLayoutManager(requireContext(), 1)
            sharedAdapter = SharedFileAdapter(
                this@FragmentManageAdminPermission,
                MediaType.GROUP_ADMIN
            )
            adapter = sharedAdapter
        }
        viewDataBinding.contactList.adapter = contactsAdapter.value
        VelvilixApp.instance.currentConversation?.let { mucViewModel.refreshMembers(it) }
        // Observed with the view's lifecycle owner, so AdminStatusCallback stops receiving admin
        // status once the view is destroyed.
        groupViewModel.adminLiveData.observe(
            viewLifecycleOwner
        , Observer(AdminStatusCallback(this)))


        viewDataBinding.fab.setOnClickListener(AdminSaveClickListener(this))
        viewDataBinding.header.statusText.setClickFunction(StatusClickFunction(this))


    }
}
