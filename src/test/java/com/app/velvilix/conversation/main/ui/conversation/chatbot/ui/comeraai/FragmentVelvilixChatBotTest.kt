package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai

import android.content.Intent
import android.os.Looper
import app.call.SecureSettings
import app.call.bridge.ChatUtils2
import app.chatbot.ChatBotMessage
import app.ui.binding.ChatFragmentBinding
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.VelvilixChatBotDBRepositoryImpl
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.ChatBotFragmentEnum
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import app.config3.CommunicationUrlHolder.ConversationInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chat list's chatbot conversation (ConversationOverviewBaseFragment.openChatActivity, "default_nav_host_key"
 * R.id.chatBotFragment) opens the chatbot in IndependentActivity; its view model reads the first page of the
 * chatbot table and the history list shows the stored message.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentVelvilixChatBotTest {
    @Test
    fun chatBotOpensWithItsStoredHistory() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        bindXmppService(app)
        // A bot answer already in the app's database.
        val dao = (app as VelvilixApp).appComponent().database.get().chatBotDao()
        runBlocking {
            VelvilixChatBotDBRepositoryImpl(dao).insertChat(ChatBotMessage(
                messageId = "bot-1", body = "Hello, I am the bot", status = 0, type = 0,
                timeStamp = ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis() - 60_000, false).toString(),
                conversationJID = ConversationInfo.CHAT_BOT_USER_ID,
                conversationType = ChatBotFragmentEnum.CHAT_BOT.chatBotType, messageDirection = 1))
        }

        val intent = Intent(app, IndependentActivity::class.java)
        intent.putExtra("default_nav_host_key", R.id.chatBotFragment)
        val controller = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        assertEquals(R.id.chatBotFragment, screen.toolbarController.currentDestination!!.id)
        val bot = screen.navHostFragment.childFragmentManager.primaryNavigationFragment as FragmentVelvilixChatBot
        val binding = bot.viewDataBinding as ChatFragmentBinding
        assertEquals("Ask me anything about your data", binding.headerText.text.toString())

        // The page is read off the main thread, then collected on it.
        for (i in 0 until 100) {
            if (bot.messageList.isNotEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Hello, I am the bot"), bot.messageList.map { it.body })
        assertEquals(1, binding.historyRecyclerView.adapter!!.itemCount)

        controller.pause().stop().destroy()
    }
}
