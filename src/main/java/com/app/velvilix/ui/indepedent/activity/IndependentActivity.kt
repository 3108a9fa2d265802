package com.app.velvilix.ui.indepedent.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel
import com.app.velvilix.conversation.main.ui.util.Attachment
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.conversation.main.calling.event.FeedbackDialogEvent
import com.app.velvilix.conversation.main.calling.event.MoveToConversationEventFromIndependentActivity
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.interfaces.OnBackendConnected
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationArchived
import com.app.velvilix.conversation.main.ui.interfaces.OnConversationSelected
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived
import app.ui.binding.ConstraintSectionBinding
import velvilix.Loader
import app.pin.PinDialogHost as DialogListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import app.call.bridge.HuaweiPushViewModel
import app.velvilix.voicenote.GroupInfoFetcher
import app.velvilix.voicenote.GroupLinkFetcher
import app.velvilix.voicenote.VoiceNotePresenter
import com.app.velvilix.conversation.main.xmpp.Jid

class IndependentActivity : Hilt_IndependentActivity<ConstraintSectionBinding>(ConstraintSectionBinding::inflate),
    XmppConnectionService.OnConversationUpdate, GroupInfoFetcher,
    OnConversationSelected, OnConversationArchived {

    val viewModel: HuaweiPushViewModel by viewModels()

    /**
     * Lateinit: reading any of these before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var conversationController: NavInflater
    lateinit var navigationHelper: NavGraph
    lateinit var toolbarController: NavHostController
    lateinit var navHostFragment: NavHostFragment

      val uiStateHolder = VoiceNotePresenter()

    /** The media viewer's model, shared with the fragments' activityViewModels. */
    val mediaDetailsViewModel: FragmentMediaDetailsViewModel by viewModels()

    /**
     * Opens the media viewer at positionSelected over the attachments of the bot screens; with no
     * attachment the user gets a "no media found" toast instead.
     */
    fun openMediaDetails(
        message: Message?,
        positionSelected: Int,
        attachments: List<Attachment>,
        deleteRequestCallBack: (Boolean) -> Unit
    ) {
        if (attachments.isNotEmpty()) {
            val openMedia = FragmentMediaDetails()
            openMedia.setClickItemData(positionSelected, deleteRequestCallBack)
            mediaDetailsViewModel.selectedMessage = message
            mediaDetailsViewModel.mediaList = attachments
            openMedia.show(supportFragmentManager, "MediaDetails")
        } else {
            showToast(getString(R.string.no_media_found))
        }
    }
    val eventRouter = GroupLinkFetcher()

    /**
     * The base sets the layout (the voice-note bar over the nav host); then the nav host gets the independent
     * graph, started on the screen the caller names under "default_nav_host_key" (a destination or nested graph
     * of it, or one of its global actions, which starts on the action's destination). The intent's extras are the
     * first screen's arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.independent_container) as NavHostFragment
        toolbarController = navHostFragment.navController as NavHostController
        conversationController = toolbarController.navInflater
        navigationHelper = conversationController.inflate(R.xml.independent_navigation)
        val key = intent.getIntExtra("default_nav_host_key", navigationHelper.startDestinationId)
        navigationHelper.setStartDestination(navigationHelper.getAction(key)?.destinationId ?: key)
        toolbarController.setGraph(navigationHelper, intent.extras)
    }

    external override fun onConversationUpdate(update: Events.ConversationUpdate)


    external fun t1(conversation: Conversation)


    /**
     * Sticky subscription: an event posted before this activity registers is still delivered once
     * it does, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    external fun onFeedbackDialogEvent(event: FeedbackDialogEvent)

    /**
     * Delivered on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    external fun onPauseAudioEvent(event: PauseAudioPlayerEvent)


    external override fun onConversationSelected(conversation: Conversation?, isPinRequired: Boolean)

    external override fun onConversationArchived(conversation: Conversation)


    external override fun onConversationRemoveMessage(xmppMessageId: String)

    /**
     * The service is bound (XmppActivity calls this after each bind): the screen shown in the nav host hears of it
     * through its own onBackendConnected.
     */
    override fun onBackendConnected() {
        (navHostFragment.childFragmentManager.primaryNavigationFragment as? OnBackendConnected)?.onBackendConnected()
    }

        external override fun onNewIntent(intent: Intent)

        override fun onDestroy() {
            super.onDestroy()
        }

        external fun dispatchEvent(jid: Jid)

        external override fun refreshUiReal()
        @Subscribe
        external fun onMoveToConversationEvent(event: MoveToConversationEventFromIndependentActivity)

        external override fun processFingerprintVerification(uri: XmppUri)
        /** The screen is set up in onCreate, once the base has set the layout that holds the nav host. */
        override fun initUserInterface() {
        }
        external fun w1(page: Int, singlePage: Boolean)
        /** Looks up the group or channel behind a join link (the QR scanner's group and channel codes). */
        override fun fetchGroupInfo(groupId: String,
                                             content: String, key: Boolean, onIqPacketReceived: OnIqPacketReceived?) {
            if (eventRouter.activity == null) eventRouter.attach(viewModel, this)
            eventRouter.fetchGroupInfo(groupId, content, key, onIqPacketReceived)
        }

        external fun s1(hasConversation: Boolean): Boolean

     external  fun u1(conversation: Conversation, isPinRequired: Boolean)
        external fun v1()

    external fun x1(intent: Intent, inExistingInstance: Boolean)

    companion object{
        @JvmField
        var activeCount = 0

        init {
            // Every external method on this class is bound from the velvilix native library, so the
            // library must be loaded here before any of them can be called.
            System.loadLibrary("velvilix")
            // This registration call runs once, when the companion is first initialized, right
            // after the library is loaded and before any instance method runs.
            Loader.l(-1472353864)
        }
    }

    /**
     * Holds the activity and the pending event together so the dialog callbacks can act on them
     * after the user verifies the PIN or dismisses the dialog.
     */
    class MoveToConversationDialogListener(val activity: IndependentActivity, val event: MoveToConversationEventFromIndependentActivity) :
        DialogListener {

        external override fun pinVerifiedSuccessFully()

        external override fun dialogDismissed()

        companion object{
            init {
                Loader.l(1038611887)
            }
        }

    }

    /**
     * Same pattern as the listener above, but it carries the conversation chosen while a PIN was
     * required.
     */
    class ConversationDialogListener(val activity: IndependentActivity, val conversation: Conversation) :
        DialogListener {
        external override fun pinVerifiedSuccessFully()

        external override fun dialogDismissed()

        companion object{
            init {
                Loader.l(-483683998)
            }
        }

    }
}
