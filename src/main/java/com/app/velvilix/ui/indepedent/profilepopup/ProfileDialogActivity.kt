/*
 * Shows a profile popup for one conversation, found from either a conversation UUID or a user JID
 * in the launching intent, and offers message, audio call, video call, info and avatar actions.
 * initUserInterface fills the name, status, nickname and avatar views and wires all five icons to
 * onClick. onClick routes by view id: to the chat screen or back to the caller through EventBus,
 * through permission checks to a call, to a group, channel or contact info screen, or to a media
 * viewer. The conversation field is the state every handler reads. The activity is registered with
 * EventBus between onCreate and onDestroy, so status and picture updates for the shown contact can
 * refresh the views.
 */
package com.app.velvilix.ui.indepedent.profilepopup

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ui3.hideKeyboard
import app.call.bridge.FeatureFlags as ConnectivityCheck
import app.call.bridge.AvatarImages
import app.call.bridge.CallPermissionsListener
import app.call.bridge.PermissionSettings
import app.call.bridge.ChatUtils2.showConfirmDialog
import app.call.bridge.ChatUtils2.showNotAvailableDialog
import app.util4.simpleTagName
import app.util4.removeWhitespace
import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import app.group.GroupManager
import app.compat.isAtLeastTiramisu
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.conversation.compat.EmojiWrapper
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MemberStatusUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MoveToConversationEvent
import com.app.velvilix.conversation.main.calling.event.MoveToConversationEventFromVelvilixSearchActivity
import com.app.velvilix.conversation.main.calling.event.MoveToConversationEventFromIndependentActivity
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.fetchMucLightConferenceConfiguration
import com.app.velvilix.databinding.ActivityProfileDialogBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.mediaview.activity.MediaViewerActivity
import com.app.velvilix.R
import com.karumi.dexter.Dexter
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.XmppUri
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The layout comes from ProfileDialogBindingInflater, and the activity is the click listener for
 * every icon, so each id registered in initUserInterface needs a matching branch in onClick.
 */
class ProfileDialogActivity : Hilt_ProfileDialogActivity<ActivityProfileDialogBinding>(ProfileDialogBindingInflater), BaseNavigator,
    View.OnClickListener {

    /**
     * Stays null when the service reference is null or the UUID matches no conversation; most
     * click branches then do nothing.
     */
    var conversation: Conversation? = null
    var conversationUuid: String = ""
    var userJid: String = ""
    /**
     * Set on an avatar tap and cleared 400 ms later, so a second tap inside that window is
     * ignored.
     */
    var clickLocked = false

    /**
     * Arrives as the serializable CALLING_ACTIVITY extra and decides which move-to-conversation
     * event is posted for a hidden conversation.
     */
    enum class CallingActivityType {
        MAIN_ACTIVITY,
        INDEPENDENT_ACTIVITY,
        VELVILIX_SEARCH_ACTIVITY
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun initUserInterface() {

        // A UUID extra takes precedence, and the conversation is then only looked up, never
        // created; an empty UUID leaves conversation null.
        if (intent != null && intent.hasExtra("SELECTED_CONVERSATION_KEY")) {
            conversationUuid = intent?.getStringExtra("SELECTED_CONVERSATION_KEY") ?: ""
            if (conversationUuid.isNotEmpty()) {
                conversation = XmppConnectionService.xmppConnectionServiceRef
                    ?.findConversationByUuid(conversationUuid)
            }
        } else {
            // Without a UUID, the JID extra is parsed and a conversation is found or created for
            // it; a missing extra becomes an empty string.
            userJid = intent?.getStringExtra("SELECTED_USER_JID_KEY") ?: ""
            conversation = XmppConnectionService.xmppConnectionServiceRef
                ?.findOrCreateConversation(JidUtils.parse(userJid))
        }

        viewDataBinding.textViewUserName.text =
            conversation?.contact?.displayName

        viewDataBinding.textViewUserStatus.text =
            conversation?.contact?.bioStatus


        // The roster entry is looked up by the conversation's JID, so the nickname row is only set
        // up for contacts in the roster.
        val rosterContact: Contact? =
            AccountUtils.getAccount().roster.getContact(conversation?.jid)
        if (rosterContact != null) {

            // The server name is only shown when no local name is set or it matches the system name
            val localName = rosterContact.localName
            // Whitespace is stripped from the local name before comparing: a local name of "John
            // Smith" with system name "JohnSmith" matches, so the server name is shown, while a
            // system name of "Jon" gives an empty text.
            val contactName: String? = if (!TextUtils.isEmpty(localName)) {

                if (localName?.removeWhitespace() != rosterContact.systemName) {
                    ""
                } else {
                    rosterContact.serverName
                }
            } else {
                rosterContact.serverName
            }
            viewDataBinding.textViewNickName.text =
                contactName ?: ""
            // Repeats the same local-name test, and also hides the row when the chosen server name
            // is empty.
            viewDataBinding.textViewNickName.visibility =
                if (!TextUtils.isEmpty(localName) &&
                    localName?.removeWhitespace() != rosterContact.systemName
                ) {
                    View.GONE
                } else {
                    if (!TextUtils.isEmpty(rosterContact.serverName)) View.VISIBLE else View.GONE
                }
        }

        if (conversation != null) {
            // Group and mode-2 conversations hide both call icons and replace the contact display
            // name with the conversation name, passed through EmojiWrapper.
            if (conversation!!.mode == Conversation.MODE_MULTI || conversation!!.mode == 2) {
                viewDataBinding.imageViewAudioCall.visibility =
                    View.GONE
                viewDataBinding.imageViewVideoCall.visibility =
                    View.GONE
                viewDataBinding.textViewUserName.text =
                    EmojiWrapper.transform(conversation!!.name)
            }
        }

        // Runs even when conversation is null.
        AvatarImages.loadAvatarFor(
            viewDataBinding.imageViewUserProfile,
            this.conversation
        )

        viewDataBinding.imageViewMessageIcon.setOnClickListener(
            this
        )
        viewDataBinding.imageViewAudioCall.setOnClickListener(
            this
        )
        viewDataBinding.imageViewVideoCall.setOnClickListener(
            this
        )
        viewDataBinding.imageViewProfileInfo.setOnClickListener(
            this
        )
        viewDataBinding.imageViewUserProfile.setOnClickListener(
            this
        )

        // Only MODE_MULTI conversations fetch the conference configuration, after the views are
        // set up.
        if (conversation != null && conversation!!.mode == Conversation.MODE_MULTI) {
            fetchMucLightConferenceConfiguration(this.conversation!!, null)
        }
    }

    /**
     * The navigation library stores pop animations in the intent, with -1 meaning absent. When
     * only one is set, the other becomes 0 (no animation). This runs after super, so it applies to
     * the closing transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = this.intent
        if (intent != null) {
            val enterAnim =
                intent.getIntExtra(
                    "android-support-navigation:ActivityNavigator:popEnterAnim",
                    -1
                )
            val exitAnim =
                intent.getIntExtra(
                    "android-support-navigation:ActivityNavigator:popExitAnim",
                    -1
                )
            if (enterAnim != -1 || exitAnim != -1) {
                overridePendingTransition(if (enterAnim != -1) enterAnim else 0, if (exitAnim != -1) exitAnim else 0)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageViewMessageIcon -> {
                // A null conversation counts as not hidden and falls through to the branch below,
                // which also skips null.
                val isHidden = conversation?.let { isHidden(it) } == true
                if (isHidden) {
                    val intent = getIntent()
                    // Without the CALLING_ACTIVITY extra the popup stays open. With it, finish
                    // runs even when the value cannot be read as a CallingActivityType.
                    if (intent != null && intent.hasExtra("CALLING_ACTIVITY")) {
                        // Tiramisu and later use the typed overload. Older versions cast, and as?
                        // yields null for a value of another type.
                        val type = if (isAtLeastTiramisu()) {
                            intent.getSerializableExtra("CALLING_ACTIVITY", CallingActivityType::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getSerializableExtra("CALLING_ACTIVITY") as? CallingActivityType
                        }
                        type?.let {
                            when (it) {
                                CallingActivityType.MAIN_ACTIVITY -> {
                                    EventBus.getDefault()
                                        .post(MoveToConversationEvent(conversation))
                                }
                                CallingActivityType.INDEPENDENT_ACTIVITY -> {
                                    EventBus.getDefault()
                                        .post(MoveToConversationEventFromIndependentActivity(conversation))
                                }
                                CallingActivityType.VELVILIX_SEARCH_ACTIVITY -> {
                                    EventBus.getDefault()
                                        .post(MoveToConversationEventFromVelvilixSearchActivity(conversation))
                                }
                            }
                        }
                        finish()
                    }
                } else {
                    // Sets the app-wide current conversation, starts ChatActivity with the VIEW
                    // action and the conversation UUID, then closes the popup.
                    conversation?.let {
                        VelvilixApp.getInstance().currentConversation = it
                        val intent = Intent(this, ChatActivity::class.java)
                        intent.action = "eu.siacs.conversations.action.VIEW"
                        intent.putExtra("conversationUuid", it.uuid)
                        VelvilixApp.getInstance().currentConversation = it
                        startActivity(intent)
                        finish()
                    }
                }
            }

            R.id.imageViewAudioCall -> {
                // When offline, a not-available dialog appears. A blocked contact gets an unblock
                // confirmation instead, and no permission request follows.
                if (ConnectivityCheck.instance.isConnected) {
                    if (AccountUtils.checkIfContactIsBlocked(
                            AccountUtils.getUserBareJid(
                                conversation
                            )
                        )
                    ) {
                        confirmUnblock(conversation!!)
                        return
                    }
                    // Request code 1 selects the audio permission set and is echoed back to
                    // CallPermissionsListener.
                    requestPermissions(PermissionSettings.getCallPermissions(1), 1)
                } else {
                    showNotAvailableDialog(this)
                }
            }

            R.id.imageViewVideoCall -> {
                if (ConnectivityCheck.instance.isConnected) {
                    if (AccountUtils.checkIfContactIsBlocked(
                            AccountUtils.getUserBareJid(
                                conversation
                            )
                        )
                    ) {
                        confirmUnblock(conversation!!)
                        return
                    }
                    // Request code 2 selects the video permission set, following the same path as
                    // the audio branch.
                    requestPermissions(PermissionSettings.getCallPermissions(2), 2)
                } else {
                    showNotAvailableDialog(this)
                }
            }

            R.id.imageViewProfileInfo -> {
                if (conversation?.mode == Conversation.MODE_MULTI) {
                    VelvilixApp.getInstance().currentConversation = conversation
                    if (conversation != null) {
                        // A multi conversation whose JID domain starts with broadcastDomain is a
                        // broadcast. Only BROADCAST gets its own navigation action; every other
                        // type opens group info.
                        val type = when {
                            conversation!!.mode == Conversation.MODE_MULTI && conversation!!.jid.domain.toString()
                                .startsWith(CommunicationUrlHolder.ConversationInfo.broadcastDomain) -> GroupManager.GroupType.BROADCAST

                            conversation?.mode == 2 -> GroupManager.GroupType.CHANNEL

                            else -> GroupManager.GroupType.GROUP
                        }
                        val navGraphId = when (type) {
                            GroupManager.GroupType.BROADCAST -> R.id.action_fragment_conversation_to_broadcastInfoFragment
                            else -> R.id.action_fragment_conversation_to_groupInfoFragment
                        }
                        // IndependentActivity receives only the navigation action id; the
                        // conversation reaches it through the currentConversation set above.
                        val intent = Intent(this@ProfileDialogActivity, IndependentActivity::class.java)
                        intent.putExtra(
                            "default_nav_host_key", navGraphId
                        )
                        startActivity(intent)
                        finish()
                    }
                } else if (conversation?.mode == 2) {
                    VelvilixApp.getInstance().currentConversation = conversation
                    if (conversation != null) {
                        val navGraphId = R.id.action_move_to_fragment_conversation_channel
                        val intent = Intent(this@ProfileDialogActivity, IndependentActivity::class.java)
                        intent.putExtra(
                            "default_nav_host_key", navGraphId
                        )
                        startActivity(intent)
                        finish()
                    }

                } else {
                    // For one-to-one chats, contact details are opened with no extras after the
                    // current conversation is stored. The branch returns early when there is no
                    // contact, and unlike the other branches it leaves the popup open.
                    VelvilixApp.getInstance().currentConversation = conversation
                    val c = conversation?.contact ?: return
                    val b: ConstraintLayout = viewDataBinding.root
                    hideKeyboard(this)
                    startActivity(Intent(this, NewContactDetailsActivity::class.java))
                }
            }

            R.id.imageViewUserProfile -> {
                if (!clickLocked) {
                    clickLocked = true
                    // Launched in lifecycleScope, so the unlock is cancelled if the activity is
                    // destroyed first.
                    lifecycleScope.launch {
                        delay(400L)
                        clickLocked = false
                    }
                    // Lazy, so the contact is read only if the conversation picture check fails or
                    // a single chat needs it.
                    val contact = lazy { conversation?.contact }
                    // The viewer opens only if the conversation picture or the contact photo is a
                    // valid URL; otherwise the tap does nothing beyond starting the debounce.
                    if (StringUtils.isValidUrl((conversation?.picture).orEmpty()) ||
                        StringUtils.isValidUrl((contact.value?.profilePhoto).orEmpty())
                    ) {

                        val intent = Intent(this, MediaViewerActivity::class.java)
                        val jid: String
                        val urlImage: String

                        // Single chats show the contact's bare JID and photo; other modes use the
                        // conversation's JID and picture.
                        if (conversation?.mode == Conversation.MODE_SINGLE) {
                            jid = contact.value?.jid?.asBareJid()?.toString().orEmpty()
                            urlImage = (contact.value?.profilePhoto).orEmpty()
                        } else {
                            jid = conversation?.jid?.asBareJid()?.toString().orEmpty()
                            urlImage = (conversation?.picture).orEmpty()
                        }
                        intent.putExtra("profileImage", urlImage)
                        intent.putExtra("jid", jid)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        // The popup finishes 400 ms after the viewer starts rather than at once.
                        lifecycleScope.launch {
                            delay(400L)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Guests get a dialog and no permission prompt. Otherwise Dexter checks the list and passes
     * the result, the request code and the conversation to CallPermissionsListener, so
     * conversation must be non-null here.
     */
    fun requestPermissions(list: ArrayList<String>, requestCode: Int) {
        if (VelvilixApp.getInstance().isGuestUser()) {
            showGuestDialog()
            return
        }
        Dexter.withContext(this)
            .withPermissions(
                list
            )
            .withListener(CallPermissionsListener(requestCode, conversation!!, this, this, simpleTagName())).check()
    }

    /** A guest (a user who has not registered) cannot place calls: a dialog says so. */
    private fun showGuestDialog() {
        DialogManager().showMessageDialog(this, "", getString(R.string.guest_user_call_message), isCancelable = true)
    }

    /**
     * Both BaseNavigator callbacks are empty in this popup.
     */
    override fun prepareAlert(iconResId: Int, titleResId: Int, errorMessage: String) {
    }

    override fun processFingerprintVerification(uri: XmppUri) {
    }

    /**
     * The confirmation text includes the conversation name, and UnblockContactTask is handed to
     * the dialog as its action.
     */
    fun confirmUnblock(conversation: Conversation) {
        showConfirmDialog(
            this,
            getString(R.string.unblock_message_msg, conversation.name.toString()),
            UnblockContactTask(conversation),
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the @Subscribe handlers below to receive events; paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@ProfileDialogActivity)
    }

    /**
     * Delivered on the main thread so the views can be updated. Bare JIDs are compared as strings,
     * and the status is re-read from the contact rather than taken from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberStatusUpdateEvent(memberStatusUpdateEvent: MemberStatusUpdateEvent) {
        if (memberStatusUpdateEvent.jid.asBareJid().toString() == conversation?.contact?.jid?.asBareJid()
                .toString()
        ) {
            viewDataBinding.textViewUserStatus.text =
                conversation?.contact?.bioStatus
        }
    }

    /**
     * Ignores updates with an empty picture URL. On a match, the avatar is reloaded from the
     * conversation rather than from dpUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(memberDpUpdateEvent: MemberDpUpdateEvent) {
        if (memberDpUpdateEvent.jid.asBareJid()
                .toString() == conversation?.contact?.jid?.asBareJid().toString() && memberDpUpdateEvent.dpUrl.isNotEmpty()
        ) {
            val conversation = conversation
            AvatarImages.loadAvatarFor(
                viewDataBinding.imageViewUserProfile,
                conversation
            )
        }
    }
}
