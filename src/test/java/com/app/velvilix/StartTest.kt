package com.app.velvilix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.call.SecureSettings
import app.country.CountryItem
import com.sun.net.httpserver.HttpServer
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment
import com.app.velvilix.ui.splash.SplashActivity
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start as a device runs it: the application, then the launcher SplashActivity, then the screen it
 * sends the user to (registration on a fresh install, the main screen once registered). Prints the visible
 * views of that first screen and saves it as target/start.png (target/start-main.png for the main screen).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun freshInstallStartsRegistration() {
        val screen = start()
        assertEquals(RegistrationActivity::class.java, screen.javaClass)
        show(screen, "target/start.png")
    }

    @Test
    fun registeredUserStartsMainScreen() {
        SecureSettings(RuntimeEnvironment.getApplication()).putBoolean("user_registration_status", true)
        val screen = start()
        assertEquals(MainActivity::class.java, screen.javaClass)
        // The main nav host starts on the chats screen: its tabs over the pager of conversation lists.
        assertNotNull("the chats screen shows its tabs", screen.findViewById<View>(R.id.tab_layout_conversations))
        show(screen, "target/start-main.png")
    }

    /** The chats screen opens a tapped chat (openChatActivity) in ChatActivity, through the main graph, on that chat. */
    @Test
    fun chatListOpensTheChatScreen() {
        SecureSettings(RuntimeEnvironment.getApplication()).putBoolean("user_registration_status", true)
        val screen = start() as MainActivity
        val list = generateSequence(listOf<Fragment>(screen.supportFragmentManager.primaryNavigationFragment!!)) {
            it.flatMap { f -> f.childFragmentManager.fragments }.takeIf { f -> f.isNotEmpty() }
        }.flatten().filterIsInstance<ConversationOverviewBaseFragment>().first()
        val chat = Conversation("Alice", null, Jid.of("alice@example.com").asBareJid(), 0)
        list.openChatActivity(chat)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val host = chatScreen.supportFragmentManager.findFragmentById(R.id.nav_host_chat)!!
        assertSame(chat, (host.childFragmentManager.primaryNavigationFragment as NewConversationFragment).conversation)
    }

    /**
     * Fresh install: a number entered on the phone step and confirmed goes out as the OTP request through the app's
     * API client. (Its reply cannot be read yet: the registration key is set nowhere in the tree.)
     */
    @Test
    fun freshInstallRequestsOtpForEnteredNumber() {
        // A local server stands in for the OTP service and records the paths it is asked for.
        val paths = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            paths.add(exchange.requestURI.path)
            val reply = "\"\"".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            pointApiAt(server.address)
            val screen = start() as RegistrationActivity
            val phoneStep = screen.supportFragmentManager.primaryNavigationFragment!!
                .childFragmentManager.primaryNavigationFragment as PhoneNumberVerificationFragment
            // The country a user picks in the country list (CountrySelectFragment.onItemClick), then the number.
            phoneStep.registrationViewModel.phoneData.value = CountryItem("India", "IN", "+91")
            phoneStep.viewDataBinding.phoneInput.setText("9876543210")
            shadowOf(android.os.Looper.getMainLooper()).idle()
            phoneStep.viewDataBinding.continueButton.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            // The OTP request goes out on the IO dispatcher (other calls, such as the error log, may come first).
            val otpPath = "/1263cd77-91d1-4ce7-857c-d705b8de2ab4"
            var path: String? = null
            for (i in 0 until 100) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                path = paths.poll(100, TimeUnit.MILLISECONDS)?.also { println("Server asked for: $it") }
                if (path == otpPath) break
            }
            assertEquals(otpPath, path)
        } finally {
            server.stop(0)
        }
    }

    /** Runs the application and the splash screen, then the screen the splash screen starts. */
    private fun start(): Activity {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is VelvilixApp)
        // The screens bind to the XMPP service in onStart; on a device the bind creates it. Robolectric creates
        // no service for a bind, so the service is created here and its binder handed out for the bind.
        val service = bindXmppService(app)
        // SplashActivity finishes in onCreate, so (as on a device) it is not started or resumed.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        assertTrue("SplashActivity finishes itself", splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertNotNull("SplashActivity goes on to the first screen", next)
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(next.component!!.className) as Class<out Activity>
        val screen = Robolectric.buildActivity(screenClass, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("First screen: ${screenClass.name}")
        return screen
    }

    private fun show(screen: Activity, png: String) {
        val root = screen.window.decorView
        val shown = ArrayList<String>()
        collect(root, 0, shown)
        shown.forEach(::println)
        assertTrue("the first screen shows views", shown.size > 1)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun collect(view: View, depth: Int, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        out.add("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), depth + 1, out)
    }
}
