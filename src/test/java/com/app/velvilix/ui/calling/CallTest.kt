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
import com.app.velvilix.failingOnAppThrows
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
import android.telephony.TelephonyManager
import com.app.velvilix.conversation.main.xmpp.MucLightRooms
import com.app.velvilix.ui.calling.activity.JitsiMeetCallActivity
import com.app.velvilix.util.services.conference.ConferenceAuthService
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.viewholders.call.IncomingOutgoingCommonViewHolder
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment
import com.app.velvilix.ui.main.fragment.calllogs.logs.missed.MissedCallLogsFragment
import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import app.contactsync.ContactItem
import app.contacts.model.ContactAdapter
import kotlinx.coroutines.runBlocking
import com.app.velvilix.ui.calling.conference.join_link.JoinNorneDexBottomSheetFragment
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import com.app.velvilix.ui.settings.fragment.explore.ExploreTest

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
            // The hang-up's end push (ApiCallService) reached the push server (the API server, which the app also asks
            // for the active conferences).
            val push = checkNotNull(generateSequence { pushes.poll(20, TimeUnit.SECONDS) }.firstOrNull { it.startsWith("POST /e ") }) { "no end-call push" }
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

            // The call menu opens from its button; its add participant row opens the picker.
            call.viewDataBinding.callingMenuButton.performClick()
            idle()
            call.viewDataBinding.callingMenu.titleText.performClick()
            val picker = pickerOpenedFrom(screen)
            println("Add participant opens: ${picker.viewDataBinding.toolbarLayout.toolbar.title} (${picker.mode})")
            assertEquals(NewAddParticipantsFragment.ParticipantsMode.ADD_CONF_CALL_MEMBERS, picker.mode)
        }
    }

    /**
     * Bob asks to switch the audio call to video: Alice's screen shows the request and its end button declines it.
     * Alice asks: Bob is asked, the screen shows her request, and Bob's acceptance switches her screen to the video
     * call screen. The header's call back button (its minimise button is hidden while a peer is on) takes the call into a
     * picture-in-picture window and back; its menu's add participant opens the picker.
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

            // The minimise button stays hidden while a peer is on the call (updateAddButton): the header's call back button
            // (call_back_button) minimises it, tapped where the screen shows it.
            val callBack = waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                video.viewDataBinding.headerIcon.takeIf { it in views(screen.window.decorView) && it.isShown && it.width > 0 && it.height > 0 }
            }
            callBack.performClick()
            idle()
            println("Minimised: picture-in-picture ${screen.isInPictureInPictureMode}")
            assertTrue(screen.isInPictureInPictureMode)
            // The system reports the window, then its return to full screen (the user taps it).
            screen.onPictureInPictureModeChanged(true, screen.resources.configuration)
            assertTrue(screen.mainViewModel.isPipActive)
            screen.onPictureInPictureModeChanged(false, screen.resources.configuration)
            println("Back from picture-in-picture: the call screen shows ${screen.getCurrentFragment()?.javaClass?.simpleName}")
            assertTrue(!screen.mainViewModel.isPipActive && !screen.isFinishing)

            // Its menu opens from its button, as on the audio call screen.
            video.viewDataBinding.menuButton.performClick()
            idle()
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

    /**
     * The Calls tab: its new call menu item opens the contact picker on the app's contacts, whose row calls Bob; the
     * missed calls page's new call button (its list empty) opens the same picker; its conference menu item opens the
     * participants picker of a new conference call.
     */
    @Test
    fun theCallsTabsNewCallAndConferenceOpenTheirPickers() {
        CallPeer(server.port, bob).use { peer ->
            // Bob is among the phone's contacts on the app (as the contact sync stores them).
            runBlocking {
                PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
                PhoneContactsDataBaseManager.insertServerPhoneContacts(listOf(ContactItem("Bob", "+971500000002", bobJid)), "+971500000001")
            }
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.callLogsFragment
            val tab = waitFor { main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? CallLogsFragment }
            val menu = tab.viewDataBinding!!.toolbar.toolbar.menu
            menu.performIdentifierAction(R.id.gotocomera, 0)
            val (pickerScreen, picker) = opened<IndependentContactsFragment>(main)
            val list = waitFor { picker.getRecyclerView()?.takeIf { it.visibility == View.VISIBLE && (it.adapter as ContactAdapter).getItems().any { c -> c.name == "Bob" } } }
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<android.widget.TextView>(R.id.primary_text)?.text == "Bob" }
            println("New call opens \"${picker.viewDataBinding!!.toolbarBinding.titleView?.text}\" with ${(list.adapter as ContactAdapter).getItems().map { it.name }}")
            row.findViewById<View>(R.id.row_view).performClick()
            val intent = waitFor { shadowOf(pickerScreen).nextStartedActivity?.takeIf { it.component?.className == WebrtcCallActivity::class.java.name } }
            Robolectric.buildActivity(WebrtcCallActivity::class.java, intent).setup()
            deliverCallServiceIntents()
            val start = peer.await("START_CALL")
            println("Bob's row calls him: ${start.type}, call type ${start.callType}")
            assertEquals(1, start.callType)
            CallService.getInstance().clearAllData()

            tab.viewDataBinding!!.viewPager.currentItem = 1
            val missed = waitFor { tab.getInstance()?.takeIf { it is MissedCallLogsFragment }?.viewDataBinding?.fab?.takeIf { it.visibility == View.VISIBLE } }
            missed.performClick()
            println("The missed calls page's new call button opens: ${opened<IndependentContactsFragment>(main).second.javaClass.simpleName}")

            menu.performIdentifierAction(R.id.gotocinfo, 0)
            val conference = opened<NewAddParticipantsFragment>(main).second
            println("Conference opens: ${conference.viewDataBinding.toolbarLayout.toolbar.title} (${conference.mode})")
            assertEquals(NewAddParticipantsFragment.ParticipantsMode.CONF_CALL_MEMBERS, conference.mode)
        }
    }

    /** A call bubble in Alice's chat with Bob (a call of his she missed): its call back calls him. */
    @Test
    fun aCallBubblesCallBackCallsBob() {
        CallPeer(server.port, bob).use { peer ->
            val chat = service.findOrCreateConversation(service.accounts[0], Jid.of(bobJid))
            // Bob's missed call, in the call log and in the chat (as the call signal's chat message leaves them).
            val missed = com.app.velvilix.conversation.main.entities.Message.getNewInstanceForCallStatusMessage(chat, "", 2).apply {
                sessionId = UUID.randomUUID().toString(); callType = 1; callDirection = CallMessage.TYPE_INCOMING
            }
            CallMessageDataBaseManager.createOrUpdateCallMessage(missed, true, 1, CallMessage.TYPE_INCOMING, missed.sessionId, null, null, false)
            MessageDataBaseManager.createMessage(missed)
            val fragment = openChat(chat)
            val list = fragment.binding!!.messageList
            val bubble = waitFor {
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it) is IncomingOutgoingCommonViewHolder }
            }
            println("The chat shows the call: ${views(bubble).filterIsInstance<android.widget.TextView>().map { it.text }.filter { it.isNotEmpty() }}")
            callScreenFrom(fragment) { bubble.performClick() }
            val start = peer.await("START_CALL")
            println("Its call back calls Bob: ${start.type}, call type ${start.callType}")
            assertEquals(1, start.callType)
        }
    }

    /**
     * Bob's group with Alice (the local chat server's group rooms): the group chat's call button creates the
     * conference on the API server with the group's members, and the meeting screen opens on it with Alice's join
     * details.
     */
    @Test
    fun aGroupChatsCallButtonStartsTheConferenceAndOpensTheMeeting() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { chat ->
            chat.runtimeContext.registerComponent(MucLightRooms(chat.runtimeContext, "muclight"))
            withChat(chat) { bobChat ->
                val room = "team@muclight.${chat.domain}"
                bobChat.send("<iq to='$room' type='set' id='create-team'><query xmlns='urn:xmpp:muclight:0#create'>" +
                    "<configuration><roomname>Team</roomname></configuration><occupants><user affiliation='member'>${service.accounts[0].jid.asBareJid()}</user></occupants></query></iq>")
                val group = waitFor { service.getConversation(Jid.of(room))?.takeIf { it.mode == 1 && it.mucOptions.users.isNotEmpty() } }
                println("Alice's group: ${group.name}, members ${group.mucOptions.users.map { it.realJid?.asBareJid() }}")
                val fragment = openChat(group)
                fragment.binding!!.topImage.performClick()
                val meeting = waitFor {
                    deliverCallServiceIntents()
                    shadowOf(fragment.requireActivity()).nextStartedActivity?.takeIf { it.component?.className == JitsiMeetCallActivity::class.java.name }
                }
                val options = meeting.getParcelableExtra<JitsiMeetConferenceOptions>("JitsiMeetConferenceOptions")!!
                val made = checkNotNull(conferences[options.room]) { "the meeting's room ${options.room} is no conference of the server's" }
                println("API server made: conference ${made["conference-id"]} \"${made["subject"].asString}\" of ${made["members"].asJsonArray.map { it.asJsonObject["address-value"].asString }}")
                println("The meeting screen opens on: room ${options.room}, ${options.asBundle().getString("serverURL")}, token ${options.asBundle().getString("token")}")
                assertTrue(made["members"].asJsonArray.any { it.asJsonObject["address-value"].asString == bob })
                val screen = Robolectric.buildActivity(JitsiMeetCallActivity::class.java, meeting).setup().get()
                println("Meeting screen shown: ${!screen.isFinishing}")
            }
        }
    }

    /**
     * Bob sends Alice two call links in their chat (the local chat server; call links on): each, tapped, opens its join
     * sheet over the chat. Joining a link the API server doesn't know shows the sheet's error; joining one it holds asks
     * it for the link's conference, and the meeting screen opens on that room with Alice's token.
     */
    @Test
    fun aCallLinkInAChatOpensItsJoinSheetWhichJoinsTheMeeting() {
        val settings = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()
        settings.putBoolean("enable_call_via_link", true)
        ChatServer(app.getString(R.string.chat_server_domain)).use { chat ->
            withChat(chat) { bobChat ->
                // The call links' address, as the server's settings give it (held decrypted, as the token).
                settings.memoryCache["joinConfCallBaseUrl"] = "https://meet.example/join"
                val room = UUID.randomUUID().toString()
                links["team-call"] = room
                for (id in listOf("no-such-link", "team-call")) {
                    val json = "{\"link\":\"https://meet.example/join?linkId=$id\",\"title\":\"Join $id\",\"messageBody\":\"https://meet.example/join?linkId=$id\"}"
                    bobChat.send("<message to='${service.accounts[0].jid.asBareJid()}' type='chat' id='$id'><body>${json.replace("\"", "&quot;")}</body>" +
                        "<message_type>55</message_type></message>")
                }
                val fragment = openChat(waitFor { service.getConversation(Jid.of(bobJid))?.takeIf { c -> c.messages.count { it.linksMetadata != null } == 2 } })
                val host = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.callLinkPreviewFragment) as NavHostFragment
                fun sheetOf(id: String): JoinNorneDexBottomSheetFragment {
                    val list = fragment.binding!!.messageList
                    val card = waitFor {
                        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                        list.layout(0, 0, 1080, 1920)
                        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> views(row).any { (it as? android.widget.TextView)?.text?.toString() == "Join $id" } }
                            ?.findViewById<View>(R.id.link_container)
                    }
                    com.galtero.sdk.ui.fragments.profile.saveScreen(fragment.requireActivity(), "target/chat-call-link.png")
                    // The card knows the link for a call link once it has checked it against the call links' address.
                    waitFor { service.getConversation(Jid.of(bobJid))!!.messages.first { it.linksMetadata?.link?.endsWith(id) == true }
                        .linksMetadata.mediaType?.takeIf { it == com.app.velvilix.conversation.main.utils.LinksMediaType.JOIN_GROUP_VIA_LINK } }
                    card.performClick()
                    val sheet = waitFor { host.childFragmentManager.fragments.filterIsInstance<JoinNorneDexBottomSheetFragment>().firstOrNull { it.dialog?.isShowing == true } }
                    println("The link $id opens ${sheet.javaClass.simpleName} for ${sheet.requireArguments().getString("conf_call_link_id")}: " +
                        views(sheet.requireDialog().window!!.decorView).filterIsInstance<android.widget.TextView>().map { it.text })
                    assertEquals(id, sheet.requireArguments().getString("conf_call_link_id"))
                    sheet.requireDialog().findViewById<View>(R.id.btnJoin).performClick()
                    return sheet
                }

                val unknown = sheetOf("no-such-link")
                val error = waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
                val shown = error.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
                println("API server asked: ${pushes.first { it.contains("/links/no-such-link/") }}; the sheet shows \"$shown\"")
                assertEquals(app.getString(R.string.conference_not_found), shown)
                error.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                // Its OK closes the sheet.
                waitFor { (unknown.dialog?.isShowing != true).takeIf { it } }

                sheetOf("team-call")
                val meeting = waitFor { shadowOf(fragment.requireActivity()).nextStartedActivity?.takeIf { it.component?.className == JitsiMeetCallActivity::class.java.name } }
                val options = meeting.getParcelableExtra<JitsiMeetConferenceOptions>("JitsiMeetConferenceOptions")!!
                println("API server asked: ${pushes.first { it.contains("/links/team-call/") }}")
                println("The meeting screen opens on: room ${options.room}, token ${options.asBundle().getString("token")}")
                assertEquals(room, options.room)
                assertEquals("token-of-$alice", options.asBundle().getString("token"))
            }
        }
    }

    /**
     * Bob sends Alice a call link whose join details the API server answers with a gateway's error page (HTML, not
     * JSON, a 502 whose text holds "code"): joining it from its sheet shows that the link is not found.
     */
    @Test
    fun aCallLinkAnsweredWithAnErrorPageShowsNotFound() = failingOnAppThrows<Unit> {
        val settings = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()
        settings.putBoolean("enable_call_via_link", true)
        ChatServer(app.getString(R.string.chat_server_domain)).use { chat ->
            withChat(chat) { bobChat ->
                settings.memoryCache["joinConfCallBaseUrl"] = "https://meet.example/join"
                val id = "gateway-down"
                linkPages[id] = 502 to "<html><head><title>502 Bad Gateway</title></head><body>error code 502</body></html>"
                val json = "{\"link\":\"https://meet.example/join?linkId=$id\",\"title\":\"Join $id\",\"messageBody\":\"https://meet.example/join?linkId=$id\"}"
                bobChat.send("<message to='${service.accounts[0].jid.asBareJid()}' type='chat' id='$id'><body>${json.replace("\"", "&quot;")}</body>" +
                    "<message_type>55</message_type></message>")
                val fragment = openChat(waitFor { service.getConversation(Jid.of(bobJid))?.takeIf { c -> c.messages.any { it.linksMetadata != null } } })
                val host = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.callLinkPreviewFragment) as NavHostFragment
                val list = fragment.binding!!.messageList
                val card = waitFor {
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                    list.layout(0, 0, 1080, 1920)
                    (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> views(row).any { (it as? android.widget.TextView)?.text?.toString() == "Join $id" } }
                        ?.findViewById<View>(R.id.link_container)
                }
                waitFor { service.getConversation(Jid.of(bobJid))!!.messages.first { it.linksMetadata != null }
                    .linksMetadata.mediaType?.takeIf { it == com.app.velvilix.conversation.main.utils.LinksMediaType.JOIN_GROUP_VIA_LINK } }
                card.performClick()
                val sheet = waitFor { host.childFragmentManager.fragments.filterIsInstance<JoinNorneDexBottomSheetFragment>().firstOrNull { it.dialog?.isShowing == true } }
                sheet.requireDialog().findViewById<View>(R.id.btnJoin).performClick()
                val error = waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
                val shown = error.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
                println("API server asked: ${pushes.first { it.contains("/links/$id/") }}; it answered an error page and the sheet shows \"$shown\"")
                assertEquals(app.getString(R.string.conference_not_found), shown)
            }
        }
    }

    /** The app opened on a call link (its intent's deepLinkJoinConfCall, call links on): the chats screen opens its join sheet. */
    @Test
    fun theAppOpenedOnACallLinkOpensItsJoinSheet() {
        ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get().putBoolean("enable_call_via_link", true)
        val intent = MainActivity.IntentBuilder.buildIntent(app, false).putExtra("deepLinkJoinConfCall", "team-call")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
        val sheet = waitFor { host.fragments.filterIsInstance<JoinNorneDexBottomSheetFragment>().firstOrNull { it.dialog?.isShowing == true } }
        println("The app opened on a call link shows ${sheet.javaClass.simpleName} for ${sheet.requireArguments().getString("conf_call_link_id")}")
        assertEquals("team-call", sheet.requireArguments().getString("conf_call_link_id"))
    }

    /**
     * Explore's "new group call" row (its section from the API server) opens the participants picker of a new conference
     * call; Bob and Carol picked, its audio call creates the conference of both on the API server and the meeting
     * screen opens on it.
     */
    @Test
    fun exploresNewGroupCallRowStartsAConferenceOfTheContactsPicked() {
        val carol = "ca201000-0000-4000-8000-000000000003"
        runBlocking {
            PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
            PhoneContactsDataBaseManager.insertServerPhoneContacts(listOf(ContactItem("Bob", "+971500000002", bobJid),
                ContactItem("Carol", "+971500000003", StringUtils.addDomain(carol))), "+971500000001")
        }
        ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get().putBoolean("is_first_time_explore_opened", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.viewDataBinding.navBar.bottomNavigation.findViewById<View>(R.id.exploreSettingsFragment).performClick()
        val explore = waitFor { main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? ExploreSettingsFragment }
        waitFor { explore.viewDataBinding!!.recycler.getChildAt(0)?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) }.performClick()
        val (_, picker) = opened<NewAddParticipantsFragment>(main)
        println("New group call opens: ${picker.viewDataBinding.toolbarLayout.toolbar.title} (${picker.mode})")
        assertEquals(NewAddParticipantsFragment.ParticipantsMode.CONF_CALL_MEMBERS, picker.mode)
        val list = picker.viewDataBinding.recyclerViewContacts
        for (name in listOf("Bob", "Carol")) waitFor {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> views(row).any { (it as? android.widget.TextView)?.text == name } }
        }.performClick()
        picker.viewDataBinding.toolbarLayout.toolbar.menu.performIdentifierAction(R.id.menu_add_member_add, 0)
        val meeting = waitFor {
            deliverCallServiceIntents()
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == JitsiMeetCallActivity::class.java.name }
        }
        val options = meeting.getParcelableExtra<JitsiMeetConferenceOptions>("JitsiMeetConferenceOptions")!!
        val made = checkNotNull(conferences[options.room]) { "the meeting's room ${options.room} is no conference of the server's" }
        val members = made["members"].asJsonArray.map { it.asJsonObject["address-value"].asString }
        println("API server made: conference ${made["conference-id"]} of $members; the meeting screen opens on it")
        assertTrue(members.any { it.startsWith(bob) } && members.any { it.startsWith(carol) })
        PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
    }

    /**
     * Alice takes a phone (GSM) call during her call with Bob (the phone's call state broadcasts): Bob is told she is
     * on a phone call (GSM_CALL_ONGOING) and the call is put on hold.
     */
    @Test
    fun aPhoneCallDuringACallTellsTheOtherSideAndHoldsTheCall() {
        CallPeer(server.port, bob).use { peer ->
            connectedCall(peer)
            val phone = { state: String -> app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)); idle() }
            phone(TelephonyManager.EXTRA_STATE_RINGING)
            phone(TelephonyManager.EXTRA_STATE_OFFHOOK)
            println("Alice answers a phone call: Bob is told ${peer.await("GSM_CALL_ONGOING").type}, then ${peer.await("ON_HOLD").type}")
            val session = CallService.getInstance().currentCallSession!!
            println("Alice's call: on hold ${session.isCallOnHold}")
            assertTrue(session.isCallOnHold)
            phone(TelephonyManager.EXTRA_STATE_IDLE)
        }
    }

    /**
     * The network drops during Alice's call with Bob (WebRTC reports the connection disconnected): the call shows it
     * reconnecting, and the reconnect timer restarts the connection with a new offer to Bob.
     */
    @Test
    fun aCallWhoseNetworkDropsIsRestartedByTheReconnectTimer() {
        CallPeer(server.port, bob).use { peer ->
            val (screen, _) = connectedCall(peer)
            // The call screen is in front: the process lifecycle (one for all tests, left stopped by earlier tests'
            // screens) reports the app in the foreground, as the device does.
            (androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry)
                .handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
            val connection = CallService.getInstance().currentCallSession!!.webrtcCallSession()!!.peerConnectionList.values.single()
            connection.onIceConnectionChange(org.webrtc.PeerConnection.IceConnectionState.DISCONNECTED)
            idle()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
            waitFor { states.lastOrNull()?.takeIf { it == 10 } }
            println("Connection lost: the call screen shows ${(screen.getCurrentFragment() as AudioCallFragment).viewDataBinding.textViewCallState.text}")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
            val offer = Gson().fromJson(peer.await("OFFER").message, OfferSignal::class.java)
            println("The reconnect timer restarts it: Bob gets a new offer (${offer.sdp.lines().first { it.startsWith("m=") }})")
        }
    }

    /**
     * Streams reach Alice's connected call with Bob (WebRTC reports each stream it adds, here the same one twice): the
     * call stays connected, and the call screen is told so.
     */
    @Test
    fun streamsAddedToAConnectedCallKeepItConnected() {
        CallPeer(server.port, bob).use { peer ->
            connectedCall(peer)
            val session = CallService.getInstance().currentCallSession!!.webrtcCallSession()!!
            val connection = session.peerConnectionList.values.single()
            connection.onAddStream(org.webrtc.MediaStream(0))
            connection.onAddStream(org.webrtc.MediaStream(0))
            idle()
            println("After the streams: the call's state ${session.callState}, any peer connected ${session.checkIfAnyPeerConnected()}, the screen saw $states")
            assertEquals(7, session.callState)
            assertTrue(session.checkIfAnyPeerConnected())
            assertEquals(7, states.last())
        }
    }

    /** The screen of type [T] that [from] opened in IndependentActivity (its first screen), with that activity. */
    private inline fun <reified T : Fragment> opened(from: Activity): Pair<IndependentActivity, T> {
        val intent = waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == IndependentActivity::class.java.name } }
        val host = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup().get()
        idle()
        return host to host.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().single()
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
        val fragment = openChat(chat)
        // The header's voice (1) or video (2) call button.
        return callScreenFrom(fragment) { (if (callType == 1) fragment.binding!!.topImage else fragment.binding!!.muteImage).performClick() }
    }

    /** The chat screen of [chat] (ChatActivity's first screen). */
    private fun openChat(chat: Conversation): NewConversationFragment {
        VelvilixApp.getInstance().currentConversation = chat
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        idle()
        val host = chatScreen.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as NewConversationFragment
    }

    /** The call screen that [tap] on the chat screen [fragment] opens. */
    private fun callScreenFrom(fragment: NewConversationFragment, tap: () -> Unit): WebrtcCallActivity {
        tap()
        // The permissions are granted (see registerAndConnect): Dexter's check passes at once.
        val intent = waitFor { shadowOf(fragment.requireActivity()).nextStartedActivity?.takeIf { it.component?.className == WebrtcCallActivity::class.java.name } }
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
            // A conference request (a group call): the conference service, started for it.
            if (intent.component?.className == ConferenceAuthService::class.java.name) {
                Robolectric.buildService(ConferenceAuthService::class.java, intent).create().startCommand(0, 1)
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

        /**
         * The push server on this machine: it takes each call push and answers with the receiver it names; as the API
         * server it also answers conferences, call links and Explore's sections (its calls section's new group call row).
         */
        private val pushServer by lazy {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                createContext("/") { exchange ->
                    val body = exchange.requestBody.readBytes().decodeToString()
                    val path = exchange.requestURI.path
                    pushes.add("${exchange.requestMethod} $path $body")
                    val (status, reply) = if (path.startsWith("/conferences")) conference(exchange.requestMethod, path, body)
                    else if (path.startsWith("/links/")) link(path, body)
                    else if (path == "/getBillerOptions") 200 to Gson().toJson(mapOf("status" to true, "result" to listOf(ExploreTest.section("MENU_VIEW",
                        "Calls", 1, ExploreTest.item("New group call", "https://app.example.com/comeraapp/newgroupcall", 1)))))
                    else {
                        val receiver = runCatching { JsonParser.parseString(body).asJsonObject["receiver"].asString }.getOrDefault("")
                        200 to "{\"result\":\"pushed to $receiver\"}"
                    }
                    exchange.sendResponseHeaders(status, reply.toByteArray().size.toLong())
                    exchange.responseBody.use { it.write(reply.toByteArray()) }
                }
                start()
            }
        }

        /** The conferences the API server made, by id. */
        private val conferences = java.util.concurrent.ConcurrentHashMap<String, com.google.gson.JsonObject>()

        /**
         * The conference requests of the API server: a new conference (its id, and a member id for each member it is
         * sent), a conference, the active ones, and a member's join details (a token for the member, the meeting's
         * address); a conference it did not make is not found.
         */
        private fun conference(method: String, path: String, body: String): Pair<Int, String> {
            val parts = path.trim('/').split('/')
            if (method == "POST" && parts.size == 1) {
                val request = JsonParser.parseString(body).asJsonObject
                val members = com.google.gson.JsonArray().apply {
                    request["members"].asJsonArray.forEach { add(it.asJsonObject.deepCopy().apply { addProperty("member-id", UUID.randomUUID().toString()) }) }
                }
                val made = com.google.gson.JsonObject().apply {
                    addProperty("conference-id", UUID.randomUUID().toString())
                    addProperty("owner-user-id", members.first { it.asJsonObject["role"].asString == "MODERATOR" }.asJsonObject["address-value"].asString)
                    addProperty("subject", request["conference-subject"].asString)
                    addProperty("state", "ACTIVE")
                    add("members", members)
                }
                conferences[made["conference-id"].asString] = made
                return 200 to made.toString()
            }
            if (parts.size == 1) return 200 to "{\"data\":[]}"
            val found = conferences[parts[1]] ?: return 404 to "{\"message\":\"conference not found\"}"
            return when {
                parts.size == 2 -> 200 to found.toString()
                parts.size == 5 && parts[4] == "join-info" ->
                    200 to "{\"access-token\":\"token-of-${parts[3]}\",\"conference-url\":\"http://127.0.0.1:${pushServer.address.port}/meet\"}"
                else -> 200 to "{}"
            }
        }

        /** The call links the API server holds: a link's id, and the conference it joins. */
        private val links = java.util.concurrent.ConcurrentHashMap<String, String>()

        /** The call links whose join details the API server answers with a page of its own: a link's id, its status and body. */
        private val linkPages = java.util.concurrent.ConcurrentHashMap<String, Pair<Int, String>>()

        /**
         * A call link's join details for the member the request names (`links/{id}/user-join-info`): the link's
         * conference, a token for the member and the meeting's address; a link the server doesn't hold is not found.
         */
        private fun link(path: String, body: String): Pair<Int, String> {
            linkPages[path.split('/')[2]]?.let { return it }
            val conference = links[path.split('/')[2]] ?: return 404 to "{\"code\":\"LINK_NOT_FOUND\"}"
            val member = JsonParser.parseString(body).asJsonObject["name"].asString
            return 200 to "{\"conferenceId\":\"$conference\",\"conferenceType\":\"Audio\",\"accessToken\":\"token-of-$member\"," +
                "\"conferenceUrl\":\"http://127.0.0.1:${pushServer.address.port}/meet\"}"
        }

        /** A remote ICE candidate (Bob's). */
        private const val CANDIDATE = "candidate:1 1 udp 2122260223 192.0.2.200 50000 typ host"

        /** Bob's offer: an audio and a video section. */
        private const val OFFER_SDP = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE 0 1\r\n" +
            "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=setup:actpass\r\na=mid:0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n" +
            "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=setup:actpass\r\na=mid:1\r\na=sendrecv\r\na=rtpmap:96 VP8/90000\r\n"
    }
}
