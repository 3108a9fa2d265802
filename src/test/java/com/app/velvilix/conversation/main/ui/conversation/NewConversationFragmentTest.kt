package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.bindXmppService
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A one-to-one chat opened as the app opens one (ChatActivity.createIntent): its chat screen shows
 * the compress progress of its own media (ConversationFragmentExtension's receiver) and ignores
 * another chat's. The opener makes the chat current first; the screen is the one the chat's nav host shows.
 */
@RunWith(RobolectricTestRunner::class)
class NewConversationFragmentTest {
    @Test
    fun compressProgressOfThisChatShowsAndEndsAtCompletion() {
        val app = RuntimeEnvironment.getApplication()
        // As in StartTest: the screens bind to the XMPP service, which Robolectric does not create for a bind.
        val service = bindXmppService(app)
        val chat = Conversation("Alice", null, Jid.of("alice@example.com").asBareJid(), 0)
        VelvilixApp.getInstance().currentConversation = chat
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as NewConversationFragment

        screen.initCompressProgressReceiver()
        val binding = screen.binding!!
        fun progress(uuid: String, value: Int) {
            LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                Intent("com.app.velvilix.PROGRESS_COMPRESS_INTENT").putExtra("progress", value).putExtra("progress_uuid", uuid)
            )
        }
        progress(chat.uuid, 40)
        assertEquals(View.VISIBLE, binding.loadingBar.visibility)
        assertEquals(40, binding.loadingBar.progress)
        progress(chat.uuid, 97)
        assertEquals(100, binding.loadingBar.progress)
        assertEquals(View.GONE, binding.loadingBar.visibility)
        progress(chat.uuid, 10)
        progress("another-chat", 50)
        assertEquals(View.GONE, binding.replyLayout.visibility)
        screen.unRegisterCompressProgressReceiver()
        assertEquals(null, screen.progress)
    }
}
