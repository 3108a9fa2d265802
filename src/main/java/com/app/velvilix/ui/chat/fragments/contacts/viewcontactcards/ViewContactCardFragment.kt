/*
 * Shows a list of contact cards parsed from a JSON string passed in the fragment arguments.
 * onCreate picks a mode and parses the list: the "viewContacts" key gives view mode, and
 * "contactCardJsonArrayString" gives add mode. initUserInterface then binds that list to the
 * adapter, sets the header and secure flag, and registers for EventBus events. Expiring cards
 * close the screen in two ways: onResume checks "expire_date", and a
 * DismissDisappearMessagePreview event pops back to the conversation. Companion helpers turn a
 * ContactItem into a stored Contact, and moveToContactChatScreen opens its chat.
 */
package com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards

import app.contacts.adapter2.ContactListAdapter
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.callbacks.RefreshListener
import app.ui.contactcard.ContactsJsonParser
import app.chat2.ContactLastSeenViewModel
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.conversation.main.calling.event.DismissDisappearMessagePreview
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.databinding.FragmentViewContactCardBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import app.disappear2.setSecureFlag
import com.google.gson.JsonArray
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import app.util4.empty
import app.util4.showView
import javax.inject.Inject
import models.ContactItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.setSafeOnClickListener
import com.app.velvilix.conversation.main.xmpp.Jid

@Instrumented
@AndroidEntryPoint
class ViewContactCardFragment :
    Hilt_ViewContactCardFragment<FragmentViewContactCardBinding>(FragmentViewContactCardBinding::inflate), AlertPresenter,
    RefreshListener {

    /**
     * Parses the contact JSON; onCreate sets this fragment as its navigator.
     */
    private val viewModel: ContactsJsonParser by viewModels()
    private var alertDialog: AlertDialog? = null

    /**
     * Assigned in onCreate, so initUserInterface depends on onCreate having run first.
     */
    private lateinit var viewContactCardAdapter: ContactListAdapter
    /**
     * Replaced by the parsed list in onCreate and stays empty when there are no arguments.
     */
    private var contactCards: ArrayList<ContactItem> = ArrayList()

    private lateinit var lastSeenViewModel: ContactLastSeenViewModel

    @Inject
    lateinit var shareUtil: ShareUtil

    companion object {
        /**
         * Copies each string into a Gson array in list order; a null list yields an empty array,
         * and ["a","b"] yields ["a","b"].
         */
        fun toJsonArray(list: ArrayList<String>?): JsonArray {
            val jsonArry = JsonArray()
            list?.let { items ->
                for (i in items) {
                    jsonArry.add(i)
                }
            }
            return jsonArry
        }

        /**
         * Reuses the stored contact for the card's jid, or builds one from the parsed jid and
         * persists it. In both cases systemName is overwritten from the card, even with null.
         */
        fun getOrCreateContact(contactItem: ContactItem): Contact {
            var contact: Contact? =
                contactItem.contactInfo?.jid?.let { ContactsDataBaseManager.getContactByJid(it) }
            if (contact == null) {
                contact = Contact(Jid.parse(contactItem.contactInfo?.jid))
                contact.systemName = contactItem.contactInfo?.systemName
                ContactsDataBaseManager.addContact(contact)
            } else {
                contact.systemName = contactItem.contactInfo?.systemName
            }
            return contact
        }

        /**
         * True only when the card carries a jid and that jid does not belong to the user's own
         * account.
         */
        fun hasNonOwnJid(contactItem: ContactItem): Boolean {
            val jid = contactItem.contactInfo?.jid
            return jid != null && !AccountUtils.isOwnJid(jid)
        }
    }

    override fun initUserInterface(view: View) {
        viewDataBinding.apply {
            fab.setOnClickListener {
                findNavController().navigate(R.id.addUpdateContactFragment)
            }
            val headerLayout = this.header
            headerLayout.avatarImage.setSafeOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            headerLayout.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            // The "viewContacts" key selects view mode with the fab hidden. Any other arguments
            // select add mode. With no arguments at all, the title and fab keep their layout
            // defaults.
            arguments?.let {
                if (it.containsKey("viewContacts")) {
                    headerLayout.nameText.text = getString(R.string.view_contacts)
                    fab.visibility = View.GONE
                } else {
                    headerLayout.nameText.text = getString(R.string.add_contacts)
                    fab.visibility = View.VISIBLE
                }
            }
            recyclerView.apply {
                adapter = viewContactCardAdapter
                layoutManager = LinearLayoutManager(activity)
            }
            // Fills the adapter with the list parsed in onCreate.
            viewContactCardAdapter.setItems(contactCards)

            recyclerView.showView()
        }

        // Scoped to the activity, so this instance is shared with other fragments hosted by the
        // same activity.
        lastSeenViewModel = ViewModelProvider(requireActivity())[ContactLastSeenViewModel::class.java]

        // The guard avoids a second registration, which EventBus would reject with an exception
        // when the view is recreated.
        EventBus.getDefault().run {
            if (!isRegistered(this@ViewContactCardFragment)) {
                register(this@ViewContactCardFragment)
            }
        }

        // Expiring cards always get the secure flag. Otherwise the flag follows whether the
        // current conversation is hidden, and it is left untouched when there is no current
        // conversation.
        if (arguments?.containsKey("expire_date") == true) {
            setSecureFlag(activity, true)
        } else {
            VelvilixApp.instance.currentConversation?.let { conv ->
                setSecureFlag(activity, isHidden(conv))
            }
        }

    }

    /**
     * Does nothing when the connection service is absent or no conversation comes back. Otherwise
     * it records the conversation as current and launches ChatActivity with NEW_TASK and
     * CLEAR_TOP.
     */
    fun moveToContactChatScreen(contact: Contact) {
        val service = XmppConnectionService.xmppConnectionServiceRef
        if (service != null) {
            val conversation: Conversation? = service.findOrCreateConversation(contact.jid)
            if (conversation != null) {
                val intent = ChatActivity.createIntent(requireContext(), conversation, true)
                VelvilixApp.instance.currentConversation = conversation
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }
    }

    /**
     * Clears the current chat id and pops this fragment's navigation back stack; the doBackPress
     * callback is not invoked here.
     */
    fun onBackPressed(doBackPress: () -> Unit) {
        val app = VelvilixApp.instance
        app.currentChatId = null

        view?.findNavController()?.popBackStack()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        viewContactCardAdapter = ContactListAdapter(this, this, this)
        arguments?.let {
            // View mode parses with flags (false, true) and add mode with (true, false). A missing
            // string is parsed as an empty one.
            if (it.containsKey("viewContacts")) {
                contactCards =
                    viewModel.parseContacts(it.getString("viewContacts") ?: String.empty(), false, true)
            } else {
                it.getString("contactCardJsonArrayString") ?: String.empty()
                contactCards = viewModel.parseContacts(
                    it.getString("contactCardJsonArrayString") ?: String.empty(),
                    true,
                    false
                )
            }
        }
    }

    override fun onDestroyView() {
        // Balances the registration made in initUserInterface so that a destroyed view receives no
        // events.
        EventBus.getDefault().run { if (isRegistered(this@ViewContactCardFragment)) unregister(this@ViewContactCardFragment) }
        super.onDestroyView()
    }

    /**
     * Runs on the main thread. It dismisses any showing dialog, then pops back to
     * chatConversationFragment, keeping that destination on the stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisappearMessageExpired(disappearMessageExpired: DismissDisappearMessagePreview) {
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        findNavController().popBackStack(R.id.chatConversationFragment, false)
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }


    override fun prepareAlert(titleRes: Int, messageRes: Int, message: String) {

    }

    override fun onResume() {
        super.onResume()

        // expire_date is compared as epoch milliseconds against the clock: with an expiry of 1000
        // and a current time of 1001, the screen is popped. The check repeats on every resume, so
        // returning after expiry closes the screen.
        arguments?.let {
            if (it.containsKey("expire_date")) {
                val expire = it.getLong("expire_date")
                if (System.currentTimeMillis() > expire) {
                    val navController = findNavController()
                    navController.popBackStack()
                }
            }
        }

    }

    /**
     * A refresh request opens the invite-friends share flow through shareUtil.
     */
    override fun onRefresh() {
        shareUtil.inviteFriendsWithOutShowingVelvilixAppInShareDialog(requireContext())
    }

}
