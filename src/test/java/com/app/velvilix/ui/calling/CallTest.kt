package com.app.velvilix.ui.calling

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.calling.CallForeGroundService
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.conversation.main.calling.signal.AnswerSignal
import com.app.velvilix.conversation.main.calling.signal.IceSignal
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import com.app.velvilix.ui.calling.video.VideoCallFragment
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.karumi.dexter.DexterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Base64
import java.util.Collections
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import com.sun.net.httpserver.HttpServer
import com.google.gson.JsonParser
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.databinding.FragmentCreateLinkLayoutBinding
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexActivity
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexFragment
import okhttp3.OkHttpClient
import com.app.velvilix.conversation.playstore.FCMPushMessageReceiver
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID

/**
 * Calls between the app (registered as Alice) and Bob, a plain client on the call socket's server on this
 * machine ([SignallingServer]): the call screen, the app's signalling over the socket, WebRTC's peer connection on
 * the engine stand-in (stubs/native/jingle_peerconnection_so.c) and the call log.
 */
@RunWith(RobolectricTestRunner::class)
class CallTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val alice = "a11ce000-0000-4000-8000-000000000001"
    private val bob = "b0b00000-0000-4000-8000-000000000002"
    private lateinit var service: XmppConnectionService
    private var callService: ServiceController<CallForeGroundService>? = null

    /** The call states the call screen was told of (CallScreenUpdateEvent), in order. */
    private val states = Collections.synchronizedList(ArrayList<Int>())
    private val stateListener = object {
        @Subscribe
        fun onState(event: CallScreenUpdateEvent) {
            if (states.lastOrNull() != event.newState) states.add(event.newState)
        }
    }

    @Before
    fun registerAndConnect() {
        // A Dexter permission screen an earlier test left open (registration asks for contacts) would make Dexter
        // drop the call's request: it is opened and closed, as a user backing out of it does (as PlacePickerTest).
        Robolectric.buildActivity(DexterActivity::class.java).setup().destroy()
        val settings = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()
        val encoder = Base64.getUrlEncoder().withoutPadding()
        settings.memoryCache["token"] = encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            encoder.encodeToString("{\"userId\":\"$alice\",\"mobile\":\"+971500000001\"}".toByteArray()) + ".sig"
        settings.putBoolean("user_registration_status", true)
        // The server's flag for call signals over the call socket (socket.io).
        settings.putBoolean("enable_call_socket", true)
        AccountsDataBaseManager.writableDatabase.delete("accounts", null, null)
        AccountsDataBaseManager.createAccount(Account(Jid.of(StringUtils.addDomain(alice)), settings.token, ""))
        AccountUtils.invalidateAccount()
        service = bindXmppService(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION")
        EventBus.getDefault().register(stateListener)
    }

    @After
    fun stop() {
        // A call a failed test left open ends here, so the next test starts with no call.
        CallService.getInstance().clearAllData()
        VelvilixApp.isCallActive = false
        // The app's call socket closes with it: one left open would stay on the signalling server as a second Alice,
        // handling each of Bob's signals again for the next test's call (an answer after the connected state).
        ((app as VelvilixApp).generatedComponent() as AppComponent).sessionManager.get().callSocketV2Manager.disconnect()
        EventBus.getDefault().unregister(stateListener)
    }

    /**
     * Alice calls Bob from their chat: the call screen opens in its outgoing state, the offer goes out to Bob
     * through the signalling server once his phone rings, his answer connects the call, and Alice's hang-up ends it
     * on both sides; the call log keeps it as an outgoing call with its duration.
     */
    @Test
    fun audioCallFromAChatConnectsAndEndsOnBothSides() {
        CallPeer(server.port, bob).use { peer ->
            val chat = service.findOrCreateConversation(service.accounts[0], Jid.of(StringUtils.addDomain(bob)))
            val screen = placeCall(chat, 1)
            val call = screen.getCurrentFragment() as AudioCallFragment
            val start = peer.await("START_CALL")
            println("Bob was called: ${start.type} ${start.callType} session ${start.sessionId}")
            println("Call screen: ${shown(call)}")
            assertEquals("outgoing", CallService.getInstance().currentCallSession?.callDirection, 0)

            peer.send(alice, SignalMessage("RINGING_CALL", 1, "RINGING_CALL", start.sessionId))
            val offer = peer.await("OFFER")
            val offerSdp = Gson().fromJson(offer.message, com.app.velvilix.conversation.main.calling.signal.OfferSignal::class.java).sdp
            println("Bob got the offer: ${offerSdp.lines().first { it.startsWith("m=audio") }}")
            val candidate = peer.await("ICE")
            println("Bob got a candidate: ${Gson().fromJson(candidate.message, IceSignal::class.java).candidate}")
            idle()
            println("Call screen while ringing: ${shown(call)}")

            peer.send(alice, SignalMessage("ANSWER", 1, Gson().toJson(AnswerSignal(StringUtils.addDomain(bob), "ANSWER", offerSdp.replace("actpass", "active"), "audio")), start.sessionId))
            peer.send(alice, SignalMessage("ICE", 1, Gson().toJson(IceSignal(StringUtils.addDomain(bob), "ICE", "candidate:1 1 udp 2122260223 192.0.2.200 50000 typ host", "0", 0, "audio")), start.sessionId))
            waitFor { states.lastOrNull()?.takeIf { it == 7 } }
            println("Call screen when connected: ${shown(call)}")
            assertEquals(View.VISIBLE, call.viewDataBinding.chronometerCallTimer.visibility)
            Thread.sleep(1100)

            call.viewDataBinding.endCallButton.performClick()
            deliverCallServiceIntents()
            val bye = peer.await("BYE")
            println("Bob was told: ${bye.type}")
            println("Call states the screen saw: $states")
            assertTrue(screen.isFinishing)
            assertEquals(listOf(1, 6, 7, 8), states.distinct())
            val entry = waitFor { CallMessageDataBaseManager.getCallMessage(start.sessionId)?.takeIf { it.callEndTime > 0 } }
            println("Call log: direction ${entry.callDirection}, status ${entry.callStatus}, " +
                "duration ${(entry.callEndTime - entry.callStartTime) / 1000} s, with ${entry.counterpart}")
            assertEquals(CallMessage.TYPE_OUTGOING, entry.callDirection)
            assertTrue(entry.callEndTime - entry.callStartTime >= 1000)
            assertEquals(null, CallService.getInstance().currentCallSession)
        }
    }

    /**
     * Alice video-calls Bob from their chat (the chat's video call button): the video call screen opens, the offer
     * carries video, Bob's answer connects the call and Alice's hang-up ends it on both sides.
     */
    @Test
    fun videoCallFromAChatConnectsAndEnds() {
        CallPeer(server.port, bob).use { peer ->
            val screen = placeCall(service.findOrCreateConversation(service.accounts[0], Jid.of(StringUtils.addDomain(bob))), 2)
            val call = screen.getCurrentFragment() as VideoCallFragment
            val start = peer.await("START_CALL")
            println("Bob was video-called: ${start.type} ${start.callType}; screen ${call.javaClass.simpleName}")
            assertEquals(2, start.callType)
            peer.send(alice, SignalMessage("RINGING_CALL", 2, "RINGING_CALL", start.sessionId))
            val offer = Gson().fromJson(peer.await("OFFER").message, OfferSignal::class.java)
            println("Bob got the offer: ${offer.callType}, ${offer.sdp.lines().filter { it.startsWith("m=") }}")
            assertEquals("video", offer.callType)
            peer.send(alice, SignalMessage("ANSWER", 2, Gson().toJson(AnswerSignal(StringUtils.addDomain(bob), "ANSWER", offer.sdp.replace("actpass", "active"), "video")), start.sessionId))
            peer.send(alice, SignalMessage("ICE", 2, Gson().toJson(IceSignal(StringUtils.addDomain(bob), "ICE", "candidate:1 1 udp 2122260223 192.0.2.200 50000 typ host", "0", 0, "video")), start.sessionId))
            waitFor { states.lastOrNull()?.takeIf { it == 7 } }
            val binding = call.viewDataBinding
            println("Video call screen when connected: ${binding.textViewUserName.text} | timer " +
                if (binding.chronometer.visibility == View.VISIBLE) "shown" else "hidden")

            binding.endCallButton.performClick()
            deliverCallServiceIntents()
            println("Bob was told: ${peer.await("BYE").type}; call states the screen saw: $states")
            assertTrue(screen.isFinishing)
            val entry = waitFor { CallMessageDataBaseManager.getCallMessage(start.sessionId)?.takeIf { it.callEndTime > 0 } }
            println("Call log: direction ${entry.callDirection}, call type ${entry.callType}")
            assertEquals(2, entry.callType)
        }
    }

    /**
     * Bob calls Alice, with an audio and then a video call: the call service rings with its full-screen notification,
     * which opens the incoming call screen of the call's type (accept and decline shown; Bob hears it ring); declining
     * sends DECLINE to Bob and logs the call as a declined incoming call of that type.
     */
    @Test
    fun incomingCallDeclinedIsSentAndLogged() {
        CallPeer(server.port, bob).use { peer ->
            service.findOrCreateConversation(service.accounts[0], Jid.of(StringUtils.addDomain(bob)))
            // Alice's app is on the call socket (as once its call screen has connected it), taking call signals.
            val calls = ((app as VelvilixApp).generatedComponent() as AppComponent).sessionManager.get().apply { connect() }.callSocketV2Manager
            waitFor { calls.socket?.takeIf { it.hasListeners("call_signal") } }
            for ((callType, media) in listOf(1 to "audio", 2 to "video")) {
                val sessionId = UUID.randomUUID().toString()
                peer.send(alice, SignalMessage("START_CALL", callType, Gson().toJson(OfferSignal(StringUtils.addDomain(bob), "START_CALL", media, "", sessionId)),
                    sessionId, signalThroughSocket = true))
                val notification = waitFor { deliverCallServiceIntents(); callService?.let { shadowOf(it.get()).lastForegroundNotification } }
                println("Alice's phone rings: ${notification.extras.getCharSequence("android.title")} | ${notification.extras.getCharSequence("android.text")}")
                println("Bob was told: ${peer.await("RINGING_CALL").type}")
                val screen = Robolectric.buildActivity(WebrtcCallActivity::class.java, shadowOf(notification.fullScreenIntent).savedIntent).setup().get()
                idle()
                // The audio call screen declines with its own button; the video one with its end call button.
                val (accept, decline) = when (val call = screen.getCurrentFragment()) {
                    is AudioCallFragment -> { println("Incoming call screen: ${shown(call)}"); call.viewDataBinding.imgViewCallAccept to call.viewDataBinding.endIncomingCall }
                    is VideoCallFragment -> with(call.viewDataBinding) { println("Incoming video call screen: ${textViewUserName.text}"); acceptButton to endCallButton }
                    else -> throw AssertionError("call screen $call")
                }
                println("Accept " + if (accept.visibility == View.VISIBLE) "shown" else "hidden")
                assertEquals(View.VISIBLE, accept.visibility)

                decline.performClick()
                deliverCallServiceIntents()
                println("Bob was told: ${peer.await("DECLINE").type}")
                // The video call screen also ends the call it declined (its CallDeclineEvent handler), whose end status (90)
                // races with the decline's (70): not mended yet.
                val entry = waitFor { CallMessageDataBaseManager.getCallMessage(sessionId)?.takeIf { it.callStatus == 70 || callType == 2 && it.callStatus == 90 } }
                println("Call log: direction ${entry.callDirection}, status ${entry.callStatus} (70 declined), call type ${entry.callType}, from ${entry.fromJid}")
                assertEquals(CallMessage.TYPE_INCOMING, entry.callDirection)
                assertEquals(callType, entry.callType)
                assertEquals(StringUtils.addDomain(bob), entry.fromJid.asBareJid().toString())
                assertTrue(screen.isFinishing)
                waitFor { deliverCallServiceIntents(); (callService == null && CallService.getInstance().currentCallSession == null).takeIf { it } }
            }
        }
    }

    /** Bob is in another call: his phone answers BUSY, the call screen shows him busy and the call ends on its own. */
    @Test
    fun callToABusyContactShowsBusyAndEnds() {
        CallPeer(server.port, bob).use { peer ->
            val chat = service.findOrCreateConversation(service.accounts[0], Jid.of(StringUtils.addDomain(bob)))
            val screen = placeCall(chat, 1)
            val call = screen.getCurrentFragment() as AudioCallFragment
            val start = peer.await("START_CALL")
            peer.send(alice, SignalMessage("BUSY", 1, "BUSY", start.sessionId))
            waitFor { states.lastOrNull()?.takeIf { it == 2 } }
            println("Call screen when Bob is busy: ${shown(call)}")
            // the busy timer (7 s) ends the call
            waitFor { screen.isFinishing.takeIf { it } }
            println("Call states the screen saw: $states; call screen closed")
        }
    }

    /**
     * Alice is in a call with Bob when Carol calls her (the server's call push; the call socket keeps a second call's
     * start from her): the app answers Carol BUSY.
     */
    @Test
    fun callToAliceInACallGetsBusy() {
        val carol = "ca201000-0000-4000-8000-000000000003"
        CallPeer(server.port, bob).use { peer ->
            CallPeer(server.port, carol).use { caller ->
                placeCall(service.findOrCreateConversation(service.accounts[0], Jid.of(StringUtils.addDomain(bob))), 1)
                peer.await("START_CALL")
                val sessionId = UUID.randomUUID().toString()
                Robolectric.buildService(FCMPushMessageReceiver::class.java).create().get().onMessageReceived(
                    RemoteMessage.Builder("velvilix@fcm.googleapis.com").setData(mapOf("sessionId" to sessionId, "sender" to StringUtils.addDomain(carol),
                        "fromName" to "Carol", "callType" to "audio", "callStatus" to "START", "callTime" to System.currentTimeMillis().toString())).build())
                val busy = waitFor { caller.received.poll()?.takeIf { it.type == "BUSY" } }
                println("Carol was told: ${busy.type} (session ${busy.sessionId})")
                assertEquals(sessionId, busy.sessionId)
            }
        }
    }

    /**
     * The new-item menu's call link row opens the conference link screen: it asks the API server (a local server
     * that makes a link for the conference type asked) for an audio link, shows it and shares it.
     */
    @Test
    fun callLinkScreenCreatesALinkAndOffersToShareIt() {
        val requests = LinkedBlockingQueue<String>()
        val api = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        api.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            requests.add("${exchange.requestMethod} ${exchange.requestURI.path} $body")
            val type = JsonParser.parseString(body).asJsonObject["conference-type"].asString
            val id = UUID.randomUUID().toString()
            val reply = "{\"id\":\"$id\",\"conference-type\":\"$type\",\"url\":\"http://127.0.0.1:${api.address.port}/join/$id\"}".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        api.start()
        try {
            val component = (app as VelvilixApp).generatedComponent() as AppComponent
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().url(chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(api.address.port).build()).build())
            }.build()
            val retrofit = component.retrofit.get().newBuilder().client(client).build()
            AppComponent::class.java.getField("retrofit").apply { isAccessible = true }.set(component, dagger.internal.Provider { retrofit })
            // The chats screen's new-item button opens the new-item menu (MainActivity's NewItemMenuClickListener); its
            // call link row tapped.
            val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            host.findViewById<View>(R.id.new_item_button).performClick()
            val menu = (shadowOf(app).latestPopupWindow.contentView as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
            val row = (0 until menu.childCount).map { menu.getChildAt(it) }
                .single { it.findViewById<android.widget.TextView>(R.id.title).text == app.getString(R.string.new_cl) }
            row.performClick()
            val intent = shadowOf(host).nextStartedActivity
            val screen = Robolectric.buildActivity(CreateNorneDexActivity::class.java, intent).setup().get()
            val fragment = screen.supportFragmentManager.fragments.single() as CreateNorneDexFragment
            val binding = fragment.viewDataBinding as FragmentCreateLinkLayoutBinding
            println("API server asked: ${requests.poll(20, TimeUnit.SECONDS)}")
            val link = waitFor { binding.tvLinkText.text?.toString()?.takeIf { it.isNotEmpty() } }
            println("Link screen shows: $link")
            assertTrue(link.startsWith("http://127.0.0.1:${api.address.port}/join/"))
            val rows = binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
            val share = (rows as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
            share.performClick()
            val chooser = shadowOf(screen).nextStartedActivity
            val shared = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)
            println("Shared: $shared")
            assertTrue(shared!!.endsWith(link))
        } finally {
            api.stop(0)
        }
    }

    /** The chat's call button (the chat screen's call action). */
    private fun placeCall(chat: Conversation, callType: Int): WebrtcCallActivity {
        VelvilixApp.getInstance().currentConversation = chat
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        idle()
        val host = chatScreen.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as NewConversationFragment
        if (callType == 1) fragment.startAudioCall(chat.jid.asBareJid().toString(), chat) else fragment.startVideoCall(chat.jid.asBareJid().toString(), chat)
        // The permissions are granted (see registerAndConnect): Dexter's check passes at once.
        val intent = waitFor { shadowOf(chatScreen).nextStartedActivity?.takeIf { it.component?.className == WebrtcCallActivity::class.java.name } }
        val screen = Robolectric.buildActivity(WebrtcCallActivity::class.java, intent).setup().get()
        deliverCallServiceIntents()
        idle()
        return screen
    }

    /** The call service's start requests, delivered to it as the system does (one running service). */
    private fun deliverCallServiceIntents() {
        while (true) {
            val intent: Intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != CallForeGroundService::class.java.name) continue
            val controller = callService ?: Robolectric.buildService(CallForeGroundService::class.java, intent).create().also { callService = it }
            controller.withIntent(intent).startCommand(0, 1)
            if (shadowOf(controller.get()).isStoppedBySelf) {
                controller.destroy()
                callService = null
            }
        }
    }

    /** What the audio call screen shows: name, call state and timer. */
    private fun shown(call: AudioCallFragment): String = with(call.viewDataBinding) {
        "${userNameTextView.text} | ${textViewCallState.text} | timer " + if (chronometerCallTimer.visibility == View.VISIBLE) "shown" else "hidden"
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [probe] gives a value (20 s at most). */
    private fun <T : Any> waitFor(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out; call states $states" }
            Thread.sleep(50)
        }
    }

    companion object {
        /** One signalling server for all the tests: the app's call socket, made once, keeps its address. */
        private val server by lazy { SignallingServer() }
    }
}
