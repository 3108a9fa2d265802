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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The chat bot screen (the chats list's chatbot conversation, opened in IndependentActivity) sends a question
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

    @Test
    fun questionGoesOutAndTheAnswerShows() {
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
        val controller = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val bot = controller.get().navHostFragment.childFragmentManager.primaryNavigationFragment as FragmentVelvilixChatBot
        val binding = bot.viewDataBinding as ChatFragmentBinding
        binding.textinput.setText("what is the weather")
        binding.sendButton.performClick()

        // Robolectric runs no started service by itself: the test runs each the screen started.
        val services = generateSequence { shadowOf(app).nextStartedService }
            .filter { it.component?.className == VelvilixAISocketService::class.java.name }
            .map { Robolectric.buildService(VelvilixAISocketService::class.java, it).create().startCommand(0, 1) }.toList()
        assertTrue("the screen started the chat bot service", services.isNotEmpty())

        val history = questions.poll(20, TimeUnit.SECONDS)!!
        println("Chat bot server got: $history")
        assertEquals("what is the weather", (history.last() as Map<*, *>)["message"])

        var shown = emptyList<String>()
        for (i in 0 until 200) {
            if (answerNow.count > 0 && "what is the weather" in bot.messageList.map { it.body }) answerNow.countDown()
            shadowOf(Looper.getMainLooper()).idle()
            shown = bot.messageList.map { it.body }
            if ("You asked: WHAT IS THE WEATHER" in shown) break
            Thread.sleep(50)
        }
        println("Chat bot screen shows: $shown")
        assertTrue(shown.containsAll(listOf("what is the weather", "You asked: WHAT IS THE WEATHER")))
        assertEquals("", binding.textinput.text.toString())

        services.forEach { it.destroy() }
        controller.pause().stop().destroy()
    }
}
