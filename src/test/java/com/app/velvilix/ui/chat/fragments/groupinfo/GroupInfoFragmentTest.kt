package com.app.velvilix.ui.chat.fragments.groupinfo

import com.app.velvilix.bindXmppService
import android.content.Intent
import android.os.Looper
import app.call.SecureSettings
import app.chat.admin.ClearHistoryConfirmListener
import app.ui.binding.TripleData
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.event.GroupLinkReset
import com.app.velvilix.conversation.main.calling.event.GroupNameUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.GroupInfoUpdateAction
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The group info screen, opened as the chat's profile popup opens it (IndependentActivity, on the group the app
 * marks as current). Confirming "clear history"
 * shows the loading dialog, and the screen dismisses it once the service reports the clear complete. The
 * screen's group event observer applies the group updates the chat's info model reports.
 */
@RunWith(RobolectricTestRunner::class)
class GroupInfoFragmentTest {
    private lateinit var service: XmppConnectionService

    /**
     * Opens the screen on [group] as the chat's profile popup does (the group made current, then IndependentActivity
     * keyed with the group-info action); returns that activity and the group info screen.
     */
    private fun openGroupInfo(group: Conversation): Pair<IndependentActivity, GroupInfoFragment> {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        service = bindXmppService(app)
        VelvilixApp.getInstance().currentConversation = group
        val intent = Intent(app, IndependentActivity::class.java)
            .putExtra("default_nav_host_key", R.id.action_fragment_conversation_to_groupInfoFragment)
        val activity = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as GroupInfoFragment
        assertEquals("Team", (fragment.viewDataBinding as TripleData).tvGroupName.text.toString())
        return activity to fragment
    }

    @Test
    fun clearHistoryShowsLoadingUntilTheClearCompletes() {
        val group = Conversation("Team", null, Jid.of("team@groups.example"), 1)
        val message = Message(group, "hello", 0, 1)
        group.messages.add(message)
        val (activity, fragment) = openGroupInfo(group)
        ConversationDataBaseManager.createConversation(group)
        MessageDataBaseManager.createMessage(message)
        assertNotNull(MessageDataBaseManager.findMessageByUUID(message.uuid))

        // The service clears the group's history in the app's database, then makes the completion call.
        ClearHistoryConfirmListener(fragment, activity, group).onPositiveButtonClicked()
        val loading = ShadowDialog.getLatestDialog()
        assertNotNull("the loading dialog was shown for the clear", loading)
        assertEquals("the service removed the history", 0, group.messages.size)
        assertNull("and its messages are gone from the database", MessageDataBaseManager.findMessageByUUID(message.uuid))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the clear is complete: the loading dialog is gone", loading.isShowing)
    }

    /**
     * The screen's group event observer applies the updates the chat's info model reports: a new name of this
     * group is shown (one of another group is not), and a reset invite link is kept on the group.
     */
    @Test
    fun groupUpdatesReachTheScreen() {
        val group = Conversation("Team", null, Jid.of("team@groups.example"), 1)
        val (_, fragment) = openGroupInfo(group)
        val name = (fragment.viewDataBinding as TripleData).tvGroupName

        fragment.groupRefViewModel.setState(
            GroupInfoUpdateAction.GROUP_NAME_UPDATE_EVENT, GroupNameUpdateEvent("team@groups.example", "Team 2")
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Team 2", name.text.toString())

        fragment.groupRefViewModel.setState(
            GroupInfoUpdateAction.GROUP_NAME_UPDATE_EVENT, GroupNameUpdateEvent("other@groups.example", "Other")
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Team 2", name.text.toString())

        fragment.groupRefViewModel.setState(GroupInfoUpdateAction.GROUP_LINK_UPDATE_EVENT, GroupLinkReset("Ab12"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ab12", group.getAttribute("group_link"))
    }
}
