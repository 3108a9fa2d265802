package com.app.velvilix.ui.chat.fragments.broadcast.detail

import com.app.velvilix.bindXmppService
import android.content.Intent
import android.os.Looper
import app.call.SecureSettings
import app.config3.CommunicationUrlHolder
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A broadcast list's info opened as the chat's profile popup opens it (the list made current, IndependentActivity
 * keyed with action_fragment_conversation_to_broadcastInfoFragment): the screen's BroadcastInfoViewModel, built by
 * the view-model component with its dispatchers, loads the starred count and the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastInfoFragmentTest {
    @Test
    fun profilePopupOpensTheBroadcastInfo() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val list = Conversation("Friends", null, Jid.of("friends@" + CommunicationUrlHolder.ConversationInfo.broadcastDomain), 1)
        VelvilixApp.getInstance().currentConversation = list
        val intent = Intent(app, IndependentActivity::class.java)
            .putExtra("default_nav_host_key", R.id.action_fragment_conversation_to_broadcastInfoFragment)
        val activity = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.broadcastInfoFragment, activity.toolbarController.currentDestination!!.id)
        val info = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as BroadcastInfoFragment
        assertTrue(info.isResumed)
        assertTrue(info.viewDataBinding.createdText.text.isNotEmpty())
    }
}
