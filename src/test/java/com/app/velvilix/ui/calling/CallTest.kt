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
import android.app.Notification
import android.app.PendingIntent
import android.media.AudioManager
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import app.call.bridge.MissedCallNotifier
import app.calling.screen.CallScreenPresenter
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.conversation.main.xmpp.TestXmppClient
import com.app.velvilix.pointApiAt
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.util.services.ApiCallService
import androidx.fragment.app.Fragment
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import org.robolectric.shadows.ShadowDialog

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
    private val bobJid get() = StringUtils.addDomain(bob)
    /** Alice's session token: her user id and number (the call signals carry the number). */
    private val token = Base64.getUrlEncoder().withoutPadding().let { encoder ->
        encoder.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            encoder.encodeToString("{\"userId\":\"$alice\",\"mobile\":\"+971500000001\"}".toByteArray()) + ".sig"
    }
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
        settings.memoryCache["token"] = token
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
        // The push server (ApiCallService's end-call pushes) is the local one below.
        pointApiAt(pushServer.address)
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
            // The hang-up's end push (ApiCallService) reached the push server.
            val push = checkNotNull(pushes.poll(20, TimeUnit.SECONDS)) { "no end-call push" }
            println("Push server got: $push")
            assertTrue(push.startsWith("POST /e ") && push.contains("\"sessionId\":\"${start.sessionId}\"") && push.contains("\"callStatus\":\"END\""))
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
                // The call screen also ends the call it declined (its CallDeclineEvent handler): the entry stays declined.
                val entry = waitFor { CallMessageDataBaseManager.getCallMessage(sessionId)?.takeIf { it.callStatus == 70 } }
                println("Call log: direction ${entry.callDirection}, status ${entry.callStatus} (70 declined), call type ${entry.callType}, from ${entry.fromJid}")
                assertEquals(CallMessage.TYPE_INCOMING, entry.callDirection)
                assertEquals(callType, entry.callType)
                assertEquals(StringUtils.addDomain(bob), entry.fromJid.asBareJid().toString())
                assertTrue(screen.isFinishing)
                waitFor { deliverCallServiceIntents(); (callService == null && CallService.getInstance().currentCallSession == null).takeIf { it } }
                assertEquals("the entry once the call has ended", 70, CallMessageDataBaseManager.getCallMessage(sessionId)!!.callStatus)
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

    /**
     * Bob calls Alice three times: an audio call she answers on the incoming call screen, a video call she answers
     * with the notification's Accept (its notification then shows the call connected), each connected on both
     * sides and hung up; and an audio call she declines with the notification's Decline, which ends Bob's call.
     */
    @Test
    fun incomingCallsAreAnsweredFromTheScreenAndTheNotificationAndDeclinedFromIt() {
        CallPeer(server.port, bob).use { peer ->
            service.findOrCreateConversation(service.accounts[0], Jid.of(bobJid))
            takeCalls()
            var (sessionId, notification) = ring(peer, 1)
            val screen = Robolectric.buildActivity(WebrtcCallActivity::class.java, shadowOf(notification.fullScreenIntent).savedIntent).setup().get()
            offer(peer, sessionId, 1)
            (screen.getCurrentFragment() as AudioCallFragment).viewDataBinding.imgViewCallAccept.performClick()
            connect(peer, sessionId, 1)
            println("Answered on the screen: ${shown(screen.getCurrentFragment() as AudioCallFragment)}")
            hangUp(peer, screen)

            ring(peer, 2).let { sessionId = it.first; notification = it.second }
            println("Notification actions: ${notification.actions.map { it.title }}")
            offer(peer, sessionId, 2)
            val accept = notification.actions.single { it.title == app.getString(R.string.action_accept) }
            val videoScreen = Robolectric.buildActivity(WebrtcCallActivity::class.java, shadowOf(accept.actionIntent).savedIntent).setup().get()
            connect(peer, sessionId, 2)
            val ongoing = waitFor { deliverCallServiceIntents(); shadowOf(callService!!.get()).lastForegroundNotification.takeIf { it.actions == null } }
            println("Answered from the notification on ${videoScreen.getCurrentFragment()?.javaClass?.simpleName}; it now reads: " +
                ongoing.extras.getCharSequence("android.text"))
            assertEquals(app.getString(R.string.connected), ongoing.extras.getCharSequence("android.text").toString())
            hangUp(peer, videoScreen)

            ring(peer, 1).let { sessionId = it.first; notification = it.second }
            val decline = notification.actions.single { it.title == app.getString(R.string.action_decline) }
            callService!!.withIntent(shadowOf(decline.actionIntent).savedIntent).startCommand(0, 2)
            println("Declined from the notification; Bob was told: ${peer.await("DECLINE").type}")
            val entry = waitFor { CallMessageDataBaseManager.getCallMessage(sessionId)?.takeIf { it.callStatus == 70 } }
            println("Call log: status ${entry.callStatus} (70 declined)")
            waitFor { deliverCallServiceIntents(); (callService == null && CallService.getInstance().currentCallSession == null).takeIf { it } }
        }
    }

    /**
     * During a connected audio call: mute tells Bob, the speaker button routes the call to the speaker, the volume
     * keys set the call's volume, Bob's hold and resume show on the call's notification, and the call menu's add
     * participant opens the participants picker in its add-to-call mode.
     */
    @Test
    fun anAudioCallsControlsWork() {
        CallPeer(server.port, bob).use { peer ->
            val (screen, start) = connectedCall(peer)
            val call = screen.getCurrentFragment() as AudioCallFragment
            val session = CallService.getInstance().currentCallSession!!
            call.viewDataBinding.muteButton.performClick()
            println("Muted: Bob was told ${peer.await("MUTE").type}")
            call.viewDataBinding.audioOutputButton.performClick()
            waitFor { (session.audioOption == AudioOutputTypes.SPEAKER.ordinal).takeIf { it } }
            println("Speaker: audio output ${AudioOutputTypes.values()[session.audioOption]}")

            val audio = app.getSystemService(AudioManager::class.java)
            audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0)
            val volume = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP))
            println("Volume up: call volume $volume -> ${audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL)}")
            assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))

            for ((signal, text) in listOf("ON_HOLD" to R.string.call_state_on_hold, "RESUME" to R.string.connected)) {
                peer.send(alice, SignalMessage(signal, 1, signal, start.sessionId))
                val shown = waitFor {
                    deliverCallServiceIntents()
                    shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
                        .mapNotNull { it.extras.getCharSequence("android.text")?.toString() }.firstOrNull { it == app.getString(text) }
                }
                println("Bob sent $signal: the call's notification reads \"$shown\"")
            }

            call.viewDataBinding.callingMenu.titleText.performClick()
            val picker = pickerOpenedFrom(screen)
            println("Add participant opens: ${picker.viewDataBinding.toolbarLayout.toolbar.title} (${picker.mode})")
            assertEquals(NewAddParticipantsFragment.ParticipantsMode.ADD_CONF_CALL_MEMBERS, picker.mode)
        }
    }

    /**
     * Bob asks to switch the audio call to video: Alice's screen shows the request and its end button declines it.
     * Alice asks: Bob is asked, the screen shows her request, and Bob's acceptance switches her screen to the video
     * call screen. Its minimise button takes the call into a picture-in-picture window and back; its menu's add
     * participant opens the picker.
     */
    @Test
    fun anAudioCallSwitchesToVideoAndIsMinimised() {
        CallPeer(server.port, bob).use { peer ->
            val (screen, start) = connectedCall(peer)
            val call = screen.getCurrentFragment() as AudioCallFragment
            peer.send(alice, SignalMessage("SWITCH_TO_VIDEO", 1, "SWITCH_TO_VIDEO", start.sessionId))
            waitFor { call.viewDataBinding.imgViewCallAccept.takeIf { it.visibility == View.VISIBLE } }
            println("Bob asks for video: Alice's screen shows accept")
            call.viewDataBinding.endCallButton.performClick()
            println("Alice declines: Bob was told ${peer.await("SWITCH_TO_VIDEO_DECLINED").type}")

            call.viewDataBinding.videoCallButton.performClick()
            println("Alice asks for video: Bob was told ${peer.await("SWITCH_TO_VIDEO").type}; her screen shows " +
                "\"${call.viewDataBinding.requestForVideoCallTextView.text}\"")
            assertEquals(View.VISIBLE, call.viewDataBinding.relativeRequestForVideoCallView.visibility)
            peer.send(alice, SignalMessage("SWITCH_TO_VIDEO_ACCEPTED", 2, "SWITCH_TO_VIDEO_ACCEPTED", start.sessionId))
            val video = waitFor { screen.getCurrentFragment() as? VideoCallFragment }
            println("Bob accepted: Alice's screen is now ${video.javaClass.simpleName}, call type ${CallService.getInstance().currentCallSession?.callType}")

            video.viewDataBinding.minimizeButton.performClick()
            println("Minimised: picture-in-picture ${screen.isInPictureInPictureMode}")
            assertTrue(screen.isInPictureInPictureMode)
            // The system reports the window, then its return to full screen (the user taps it).
            screen.onPictureInPictureModeChanged(true, screen.resources.configuration)
            assertTrue(screen.mainViewModel.isPipActive)
            screen.onPictureInPictureModeChanged(false, screen.resources.configuration)
            println("Back from picture-in-picture: the call screen shows ${screen.getCurrentFragment()?.javaClass?.simpleName}")
            assertTrue(!screen.mainViewModel.isPipActive && !screen.isFinishing)

            video.viewDataBinding.toolbar.leftIcon.performClick()
            println("The video call menu's add participant opens: ${pickerOpenedFrom(screen).mode}")
        }
    }

    /**
     * Bob calls Alice while she can't talk: on the incoming call screen she picks a busy reply, which reaches Bob's
     * chat (the local chat server, Bob a plain client on it), and the call is declined.
     */
    @Test
    fun aBusyReplyReachesTheCallersChat() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { chat ->
            withChat(chat) { bobChat ->
                CallPeer(server.port, bob).use { peer ->
                    takeCalls()
                    val (_, notification) = ring(peer, 1)
                    val screen = Robolectric.buildActivity(WebrtcCallActivity::class.java, shadowOf(notification.fullScreenIntent).savedIntent).setup().get()
                    (screen.getCurrentFragment() as AudioCallFragment).viewDataBinding.optionsButton.performClick()
                    idle()
                    val replies = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RecyclerView>().single()
                    replies.measure(0, 0); replies.layout(0, 0, 1080, 1920)
                    val row = replies.findViewHolderForAdapterPosition(0)!!.itemView
                    println("Busy replies offered: ${views(replies).filterIsInstance<android.widget.TextView>().map { it.text }}")
                    row.performClick()
                    deliverCallServiceIntents()
                    val body = bobChat.await("<body>(.*?)</body>").groupValues[1]
                    println("Bob's chat got: \"$body\"; his call was told ${peer.await("DECLINE").type}")
                    assertEquals(app.resources.getStringArray(R.array.busy_call_replies)[0], body)
                }
            }
        }
    }

    /**
     * The missed-call notification's intents, as MissedCallNotifier builds them, handed to the app: its tap opens
     * the main screen on the Calls tab, its "call back" calls Bob back, and its reply reaches Bob's chat.
     */
    @Test
    fun theMissedCallNotificationsIntentsOpenTheCallsCallBackAndReply() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { chat ->
            withChat(chat) { bobChat ->
                CallPeer(server.port, bob).use { peer ->
                    val conversation = service.findOrCreateConversation(service.accounts[0], Jid.of(bobJid))
                    val tap = MainActivity.IntentBuilder.buildIntent(app, false).setAction("missed_call.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val mainScreen = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
                    idle()
                    val bar = mainScreen.get().viewDataBinding.navBar.bottomNavigation
                    println("The tap opens the main screen on: ${bar.menu.findItem(bar.selectedItemId).title}")
                    assertEquals(R.id.callLogsFragment, bar.selectedItemId)
                    mainScreen.destroy()

                    val callBackIntent = MainActivity.IntentBuilder.buildIntent(app, false).putExtra("callAction", "ACTION_CALL_BACK_FROM_NOTIFICATION")
                        .putExtra("jid", bobJid).putExtra("callType", 1).putExtra("callStatus", 40).putExtra("fromUserName", "Bob")
                    val builder = NotificationCompat.Builder(app, "calls")
                    MissedCallNotifier.addMissedCallActions(40, conversation, builder,
                        PendingIntent.getActivity(app, 1, callBackIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE))
                    val actions = builder.build().actions
                    println("Missed call actions: ${actions.map { it.title }}")

                    val reply = actions.first { it.remoteInputs != null }
                    val replyIntent = shadowOf(reply.actionIntent).savedIntent
                    RemoteInput.addResultsToIntent(reply.remoteInputs.map { RemoteInput.Builder(it.resultKey).build() }.toTypedArray(), replyIntent,
                        android.os.Bundle().apply { putCharSequence("text_reply", "Sorry, call you soon") })
                    service.onStartCommand(replyIntent, 0, 2)
                    println("The reply reaches Bob's chat: \"${bobChat.await("<body>(.*?)</body>").groupValues[1]}\"")

                    val callBack = actions.single { it.title == app.getString(R.string.label_call_back) }
                    val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(callBack.actionIntent).savedIntent).setup()
                    val intent = waitFor { shadowOf(home.get()).nextStartedActivity?.takeIf { it.component?.className == WebrtcCallActivity::class.java.name } }
                    home.destroy()
                    Robolectric.buildActivity(WebrtcCallActivity::class.java, intent).setup()
                    deliverCallServiceIntents()
                    val start = peer.await("START_CALL")
                    println("Call back: Bob is called (${start.type}, call type ${start.callType})")
                    assertEquals(1, start.callType)
                }
            }
        }
    }

    /** Alice's app on the local chat server [chat] as her account, with Bob a plain client on it (his chat). */
    private fun withChat(chat: ChatServer, block: (TestXmppClient) -> Unit) {
        val links = ChatLinkTest()
        service = links.connect(links.registerAs(alice, chat))
        // Her token again as the calls know it (with her number); the chat server keeps the one it was given.
        ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get().memoryCache["token"] = token
        chat.addUser(bob, "bob-secret")
        TestXmppClient(chat.port, chat.domain, bob, "bob-secret", chat.certificate).use { block(it) }
        service.accounts[0].xmppConnection?.disconnect()
    }

    /** The participants picker the call screen [screen] opened (IndependentActivity's first screen). */
    private fun pickerOpenedFrom(screen: Activity): NewAddParticipantsFragment {
        val intent = waitFor { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == IndependentActivity::class.java.name } }
        val host = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup().get()
        idle()
        return host.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<NewAddParticipantsFragment>().single()
    }

    /** Alice calls Bob from their chat and Bob answers: the call screen once connected, and Bob's start signal. */
    private fun connectedCall(peer: CallPeer): Pair<WebrtcCallActivity, SignalMessage> {
        val screen = placeCall(service.findOrCreateConversation(service.accounts[0], Jid.of(bobJid)), 1)
        val start = peer.await("START_CALL")
        peer.send(alice, SignalMessage("RINGING_CALL", 1, "RINGING_CALL", start.sessionId))
        val sdp = Gson().fromJson(peer.await("OFFER").message, OfferSignal::class.java).sdp
        peer.send(alice, SignalMessage("ANSWER", 1, Gson().toJson(AnswerSignal(bobJid, "ANSWER", sdp.replace("actpass", "active"), "audio")), start.sessionId))
        peer.send(alice, SignalMessage("ICE", 1, Gson().toJson(IceSignal(bobJid, "ICE", CANDIDATE, "0", 0, "audio")), start.sessionId))
        waitFor { states.lastOrNull()?.takeIf { it == 7 } }
        return screen to start
    }

    /** Alice's app is on the call socket (as once a call screen has connected it), taking call signals. */
    private fun takeCalls() {
        val calls = ((app as VelvilixApp).generatedComponent() as AppComponent).sessionManager.get().apply { connect() }.callSocketV2Manager
        waitFor { calls.socket?.takeIf { it.hasListeners("call_signal") } }
    }

    /** Bob calls Alice ([callType]): her phone rings with the call service's notification and Bob hears it ring. */
    private fun ring(peer: CallPeer, callType: Int): Pair<String, Notification> {
        val sessionId = UUID.randomUUID().toString()
        peer.send(alice, SignalMessage("START_CALL", callType, Gson().toJson(OfferSignal(bobJid, "START_CALL", media(callType), "", sessionId)),
            sessionId, signalThroughSocket = true))
        val notification = waitFor { deliverCallServiceIntents(); callService?.let { shadowOf(it.get()).lastForegroundNotification } }
        peer.await("RINGING_CALL")
        return sessionId to notification
    }

    /** Bob's offer for the call [sessionId]; waits until Alice's side holds it. */
    private fun offer(peer: CallPeer, sessionId: String, callType: Int) {
        peer.send(alice, SignalMessage("OFFER", callType, Gson().toJson(OfferSignal(bobJid, "OFFER", media(callType), OFFER_SDP, sessionId)), sessionId))
        waitFor { CallScreenPresenter.getFirstPeer()?.getSessionDescription() }
    }

    /** Alice's answer reaches Bob, his candidate her, and the call is connected. */
    private fun connect(peer: CallPeer, sessionId: String, callType: Int) {
        println("Bob got the answer: ${Gson().fromJson(peer.await("ANSWER").message, AnswerSignal::class.java).sdp.lines().first { it.startsWith("m=") }}")
        peer.send(alice, SignalMessage("ICE", callType, Gson().toJson(IceSignal(bobJid, "ICE", CANDIDATE, "0", 0, media(callType))), sessionId))
        waitFor { states.lastOrNull()?.takeIf { it == 7 } }
    }

    /** Alice hangs up on [screen] (its end call button): Bob is told and the call service stops. */
    private fun hangUp(peer: CallPeer, screen: WebrtcCallActivity) {
        when (val call = screen.getCurrentFragment()) {
            is AudioCallFragment -> call.viewDataBinding.endCallButton.performClick()
            is VideoCallFragment -> call.viewDataBinding.endCallButton.performClick()
        }
        deliverCallServiceIntents()
        peer.await("BYE")
        waitFor { deliverCallServiceIntents(); (callService == null && CallService.getInstance().currentCallSession == null).takeIf { it } }
        states.clear()
    }

    private fun media(callType: Int) = if (callType == 2) "video" else "audio"

    /** A view and all the views under it. */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The chat's call button (the chat screen's call action). */
    private fun placeCall(chat: Conversation, callType: Int): WebrtcCallActivity {
        VelvilixApp.getInstance().currentConversation = chat
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        idle()
        val host = chatScreen.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as NewConversationFragment
        // The header's voice (1) or video (2) call button.
        (if (callType == 1) fragment.binding!!.topImage else fragment.binding!!.muteImage).performClick()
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
            // A call push (CallUtils.sendEndCallApi): the push service, started for it.
            if (intent.component?.className == ApiCallService::class.java.name) {
                Robolectric.buildService(ApiCallService::class.java, intent).create().startCommand(0, 1)
                continue
            }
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

        /** What reached the push server: method, path and body. */
        private val pushes = LinkedBlockingQueue<String>()

        /** The push server on this machine: it takes each call push and answers with the receiver it names. */
        private val pushServer by lazy {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                createContext("/") { exchange ->
                    val body = exchange.requestBody.readBytes().decodeToString()
                    pushes.add("${exchange.requestMethod} ${exchange.requestURI.path} $body")
                    val receiver = runCatching { JsonParser.parseString(body).asJsonObject["receiver"].asString }.getOrDefault("")
                    val reply = "{\"result\":\"pushed to $receiver\"}".toByteArray()
                    exchange.sendResponseHeaders(200, reply.size.toLong())
                    exchange.responseBody.use { it.write(reply) }
                }
                start()
            }
        }

        /** A remote ICE candidate (Bob's). */
        private const val CANDIDATE = "candidate:1 1 udp 2122260223 192.0.2.200 50000 typ host"

        /** Bob's offer: an audio and a video section. */
        private const val OFFER_SDP = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE 0 1\r\n" +
            "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=setup:actpass\r\na=mid:0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n" +
            "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=setup:actpass\r\na=mid:1\r\na=sendrecv\r\na=rtpmap:96 VP8/90000\r\n"
    }
}
