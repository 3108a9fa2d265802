package com.app.velvilix.conversation.main.ui.conversation.chatbot.service

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.call.SecureSettings
import app.ui.binding.ChatFragmentBinding
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai.FragmentVelvilixChatBot
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The chat bot screen (the chats list's chatbot conversation, opened in IndependentActivity) opens a new chat on
 * its empty table, then sends a question
 * through VelvilixAISocketService on the chat bot socket to a local socket.io server, which streams its answer
 * back from the question it got; the answer is stored in the chat bot table and shows on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBotSocketTest {
    private val app = RuntimeEnvironment.getApplication()
    private val questions = LinkedBlockingQueue<List<*>>()
    /** The server answers once the question shows: the screen follows the table's last row, as a device would see it. */
    private val answerNow = CountDownLatch(1)
    private val port = ServerSocket(0).use { it.localPort }
    private val server = SocketIOServer(Configuration().apply { hostname = "127.0.0.1"; port = this@ChatBotSocketTest.port }).apply {
        addEventListener("chat", List::class.java) { client, history, _ ->
            questions.add(history)
            answerNow.await(20, TimeUnit.SECONDS)
            val asked = history.last() as Map<*, *>
            val answer = mapOf("type" to "chat", "messageId" to "answer-${questions.size}", "conversationId" to asked["conversationId"])
            // The answer comes in two pieces; the last one ends the stream.
            client.sendEvent("chat", answer + mapOf("message" to "You asked: ", "inProgress" to false))
            client.sendEvent("chat", answer + mapOf("message" to "${asked["message"]}".uppercase(), "inProgress" to false, "end" to true))
        }
        start()
    }

    @After
    fun stop() = server.stop()

    private lateinit var controller: ActivityController<IndependentActivity>
    private lateinit var bot: FragmentVelvilixChatBot
    private lateinit var service: ServiceController<VelvilixAISocketService>
    private var starts = 0

    /** Signed in and online, the chat bot screen opened as the chats list opens it, its table empty. */
    private fun openChatBot() {
        val settings: SecureSettings = (app as VelvilixApp).appComponent().preferenceManager.get()
        settings.putBoolean("user_registration_status", true)
        // As the app leaves them once signed in (the settings encrypt through the AndroidKeyStore, which Robolectric lacks).
        settings.memoryCache["token"] = "session-token"
        settings.memoryCache["chat_bot_conversation_id"] = "bot-conversation-1"
        settings.customCommunicationUrl = "http://127.0.0.1:$port"
        bindXmppService(app)
        // The screen sends only while the network offers internet access.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        val intent = Intent(app, IndependentActivity::class.java).putExtra("default_nav_host_key", R.id.chatBotFragment)
        controller = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup()
        bot = controller.get().navHostFragment.childFragmentManager.primaryNavigationFragment as FragmentVelvilixChatBot
        // Robolectric runs no started service by itself: the test hands each start the screen makes to one service,
        // as a device does, until the screen shows what it waits for.
        service = Robolectric.buildService(VelvilixAISocketService::class.java).create()
    }

    private fun runUntil(shown: (List<String>) -> Boolean): List<String> {
        for (i in 0 until 300) {
            generateSequence { shadowOf(app).nextStartedService }
                .filter { it.component?.className == VelvilixAISocketService::class.java.name }
                .forEach { service.withIntent(it).startCommand(0, ++starts) }
            shadowOf(Looper.getMainLooper()).idle()
            if (shown(bot.messageList.map { it.body })) break
            Thread.sleep(50)
        }
        return bot.messageList.map { it.body }
    }

    @Test
    fun questionGoesOutAndTheAnswerShows() {
        openChatBot()
        val binding = bot.viewDataBinding as ChatFragmentBinding
        // The table is empty: the screen's first read finds no message and starts a new chat, whose row shows.
        // A question sent before that row is stored is older than it, and the screen, following the table's newest
        // row, never shows it: the test waits as a user would (sending at once failed whenever that read was late).
        val newChat = app.getString(R.string.chatbot_clear_conversation)
        assertEquals(listOf(newChat), runUntil { newChat in it })

        binding.textinput.setText("what is the weather")
        binding.sendButton.performClick()
        assertEquals("", binding.textinput.text.toString())
        runUntil { "what is the weather" in it }
        answerNow.countDown()
        val history = questions.poll(20, TimeUnit.SECONDS)!!
        println("Chat bot server got: $history")
        assertEquals("what is the weather", (history.last() as Map<*, *>)["message"])

        val shown = runUntil { "You asked: WHAT IS THE WEATHER" in it }
        println("Chat bot screen shows: $shown")
        assertEquals(listOf(newChat, "what is the weather", "You asked: WHAT IS THE WEATHER"), shown)

        service.destroy()
        controller.pause().stop().destroy()
    }

    @Test
    fun newChatTappedOnTheEmptyScreenStartsANewChat() {
        openChatBot()
        val binding = bot.viewDataBinding as ChatFragmentBinding
        val newChatIcon = binding.attachAttachment
        assertTrue(bot.messageList.isEmpty() && newChatIcon.isShown && newChatIcon.width > 0)

        newChatIcon.performClick()
        val newChat = app.getString(R.string.chatbot_clear_conversation)
        val shown = runUntil { newChat in it }
        println("Chat bot screen shows: $shown")
        assertEquals(newChat, shown.last())

        service.destroy()
        controller.pause().stop().destroy()
    }
}
