package com.app.velvilix.ui.googleplaces

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameImageBinding
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.xmpp.Jid
import app.ui.binding.MapPanelBinding
import app.ui.binding.ProgressListBinding
import android.location.Address
import android.location.Geocoder
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.osmdroid.util.GeoPoint
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * A chat's attach-location action (the attachment popup's location entry) opens the place picker (the Huawei one:
 * this host has no Google Play services), which shows the device's location, a place on its map and places found by
 * its search; picking one sends a location message.
 */
@RunWith(RobolectricTestRunner::class)
class PlacePickerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Dexter asks for one thing at a time, through its own screen. A screen an earlier test opened in this JVM (the
     * registration phone step asks for contacts in onStart) leaves that screen unanswered, and Dexter would drop the
     * picker's request: the permission screen is opened and closed, as a user backing out of it does.
     */
    @Before
    fun closeOpenPermissionScreen() {
        Robolectric.buildActivity(DexterActivity::class.java).setup().destroy()
    }

    /** The picker shows the device's location; tapping it sends it; a location set later is the one sent next time. */
    @Test
    fun pickedLocationIsSentAndALaterOneNextTime() {
        shadowOf(app).grantPermissions(*permissions)
        val (chatScreen, chat) = openChat()
        for ((lat, lon) in listOf(52.52 to 13.405, 48.8566 to 2.3522)) {
            setDeviceLocation(lat, lon)
            val started = tapAttachLocation(chatScreen)
            val picker = Robolectric.buildActivity(HuaweiPlacePickerActivity::class.java, started.intent).setup().get()
            idle()
            val row = firstRow((picker.viewDataBinding as MapPanelBinding).itemList)
            assertEquals("My location / $lat, $lon", shownIn(row))

            row.performClick()
            assertTrue(picker.isFinishing)
            shadowOf(chatScreen).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            idle()
            val sent = chat.messages.last()
            val stored = MessageDataBaseManager.findMessageByUUID(sent.uuid)!!
            println("Chat got: ${sent.body} (direction ${sent.messageDirection}); database: ${stored.body}")
            assertTrue(sent.body.startsWith("geo:$lat,$lon@@@My location"))
            assertEquals(2, sent.messageDirection)
            assertEquals(sent.body, stored.body)
            assertEquals(chat.uuid, stored.conversationUuid)
        }
    }

    /** Location access refused (for good) when the picker asks: its settings dialog; cancelled, nothing is sent. */
    @Test
    fun refusedLocationAccessShowsTheSettingsDialogAndSendsNothing() {
        shadowOf(app).grantPermissions(*permissions)
        setDeviceLocation(52.52, 13.405)
        val (chatScreen, chat) = openChat()
        val started = tapAttachLocation(chatScreen)
        // The user takes location access away (in the system settings) before the picker asks for it.
        shadowOf(app).denyPermissions(*permissions)
        val picker = Robolectric.buildActivity(HuaweiPlacePickerActivity::class.java, started.intent).setup().get()
        idle()
        // Dexter asks the system through its own screen; the user refuses.
        val askIntent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == DexterActivity::class.java.name }
        val ask = Robolectric.buildActivity(DexterActivity::class.java, askIntent).setup().get()
        ask.onRequestPermissionsResult(42, permissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        println("Picker shows: $title / ${dialog.findViewById<TextView>(android.R.id.message)!!.text}; rows: ${picker.places.size}")
        assertEquals(app.getString(R.string.request_permission), title.toString())
        assertEquals(0, picker.places.size)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        shadowOf(chatScreen).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        println("Chat messages after the refusal: ${chat.messages.size}")
        assertEquals(0, chat.messages.size)
    }

    /**
     * The device's location is off: the picker opens the location settings; the user comes back from them with the
     * location still off, and the picker stays open without sending the user to the settings again.
     */
    @Test
    fun locationLeftOffInItsSettingsOpensThemOnce() {
        shadowOf(app).grantPermissions(*permissions)
        val (chatScreen, _) = openChat()
        val started = tapAttachLocation(chatScreen)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        val picker = Robolectric.buildActivity(HuaweiPlacePickerActivity::class.java, started.intent).setup().get()
        idle()
        val settings = generateSequence { shadowOf(picker).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS }

        shadowOf(picker).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle()
        val startedAfter = generateSequence { shadowOf(picker).nextStartedActivityForResult }.map { it.intent.action }.toList()
        println("Back from the location settings, the picker starts: $startedAfter")
        assertFalse(startedAfter.contains(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        assertFalse(picker.isFinishing)
    }

    /**
     * The Google picker (which the chat's action starts on a device with Google Play services, with the same intent)
     * follows the device's location while open: a later location replaces the first, and is the one sent.
     */
    @Test
    fun googlePickerFollowsTheDeviceLocation() {
        shadowOf(app).grantPermissions(*permissions)
        setDeviceLocation(52.52, 13.405)
        bindXmppService(app)
        val picker = Robolectric.buildActivity(GooglePlacePickerActivity::class.java, Intent(app, GooglePlacePickerActivity::class.java))
            .setup().get()
        idle()
        val list = (picker.viewDataBinding as ProgressListBinding).recyclerView
        assertEquals("My location / 52.52, 13.405", shownIn(firstRow(list)))
        setDeviceLocation(48.8566, 2.3522)
        idle()
        val row = firstRow(list)
        assertEquals("My location / 48.8566, 2.3522", shownIn(row))
        row.performClick()
        val details = shadowOf(picker).resultIntent.getStringExtra("locationDetails")
        println("Picker returns: $details")
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertTrue(details!!.startsWith("geo:48.8566,2.3522@@@My location"))
    }

    /**
     * The picker the chat opens here (the Huawei one): the user moves the map to a place, which the device's geocoder
     * names, and sends it; then finds another place by the toolbar's search and sends that.
     */
    @Test
    fun aPlaceOnTheMapAndAPlaceFoundBySearchAreSentToTheChat() {
        shadowOf(app).grantPermissions(*permissions)
        setDeviceLocation(52.52, 13.405)
        val (chatScreen, chat) = openChat()
        for (way in listOf("map", "search")) {
            val started = tapAttachLocation(chatScreen)
            val picker = Robolectric.buildActivity(HuaweiPlacePickerActivity::class.java, started.intent).setup().get()
            idle()
            val binding = picker.viewDataBinding as MapPanelBinding
            if (way == "map") {
                geocoder(picker).setFromLocation(listOf(address("Brandenburger Tor", "Pariser Platz, 10117 Berlin", 52.5163, 13.3777)))
                println("The map shows ${binding.mapView.mapCenter}")
                binding.mapView.controller.setCenter(GeoPoint(52.5163, 13.3777)) // the user drags the map there
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            } else {
                geocoder(picker).setFromLocation(listOf(address("Alexanderplatz", "Alexanderplatz, 10178 Berlin", 52.5219, 13.4132)))
                (binding.headerBinding.toolbar.menu.findItem(R.id.action_search).actionView as SearchView).setQuery("Alexanderplatz", true)
                idle()
            }
            val row = firstRow(binding.itemList)
            val name = if (way == "map") "Brandenburger Tor" else "Alexanderplatz"
            assertTrue(shownIn(row).startsWith("$name / "))
            row.performClick()
            shadowOf(chatScreen).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            idle()
            val sent = chat.messages.last().body
            println("Picked by $way, the chat got: $sent")
            val (lat, lon) = sent.substringAfter("geo:").substringBefore("@@@").split(",").map { it.toDouble() }
            assertEquals(if (way == "map") 52.5163 else 52.5219, lat, 1e-4)
            assertEquals(if (way == "map") 13.3777 else 13.4132, lon, 1e-4)
            assertTrue(sent.contains("@@@$name@@@"))
        }
    }

    /**
     * The Google picker (the one the chat opens on a device with Google Play services): the map the Maps SDK hands
     * over shows the device's location; the user drags it to a place, whose name the geocoder gives, and picks it.
     */
    @Test
    fun googlePickerReturnsThePlaceWhereTheMapStops() {
        shadowOf(app).grantPermissions(*permissions)
        setDeviceLocation(52.52, 13.405)
        bindXmppService(app)
        val picker = Robolectric.buildActivity(GooglePlacePickerActivity::class.java, Intent(app, GooglePlacePickerActivity::class.java))
            .setup().get()
        idle()
        val map = TestMap()
        picker.onMapReady(map.map) // the Maps SDK hands its map over (getMapAsync)
        println("The map's camera: ${map.camera.target}")
        assertEquals(LatLng(52.52, 13.405), map.camera.target)
        geocoder(picker).setFromLocation(listOf(address("Museumsinsel", "Bodestrasse 1, 10178 Berlin", 52.5169, 13.4019)))
        map.drag(LatLng(52.5169, 13.4019))
        idle()
        val row = firstRow((picker.viewDataBinding as ProgressListBinding).recyclerView)
        assertEquals("Museumsinsel / Bodestrasse 1, 10178 Berlin", shownIn(row))
        row.performClick()
        val details = shadowOf(picker).resultIntent.getStringExtra("locationDetails")
        println("Picker returns: $details")
        assertTrue(details!!.startsWith("geo:52.5169,13.4019@@@Museumsinsel"))
    }

    /**
     * The map as the Maps SDK gives it (a GoogleMap over its delegate): the camera goes where the picker or the user
     * moves it, and the picker's camera listeners are called as the SDK calls them.
     */
    private class TestMap {
        var camera: CameraPosition = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 15f)
        private val listeners = HashMap<String, Any>()

        init {
            // The SDK's camera updates: a new target, which animateCamera below moves the camera to.
            CameraUpdateFactory.zza(proxy<ICameraUpdateFactoryDelegate> { name, args ->
                if (name == "newLatLng") ObjectWrapper.wrap<Any>(args[0]!!) else null
            })
        }

        val map = GoogleMap(proxy<IGoogleMapDelegate> { name, args ->
            when {
                name == "getCameraPosition" -> camera
                name == "animateCamera" || name == "moveCamera" ->
                    { camera = CameraPosition.fromLatLngZoom(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as LatLng, camera.zoom); null }
                name.startsWith("setOn") -> { listeners[name] = args[0]!!; null }
                else -> null
            }
        })

        /** The user drags the map to [target]: the camera starts moving (a gesture), moves, and stops there. */
        fun drag(target: LatLng) {
            listener("setOnCameraMoveStartedListener", GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
            camera = CameraPosition.fromLatLngZoom(target, camera.zoom)
            listener("setOnCameraMoveListener")
            listener("setOnCameraIdleListener")
        }

        private fun listener(name: String, vararg args: Any) {
            val wrapper = listeners.getValue(name)
            wrapper.javaClass.methods.first { it.name == "zzb" && it.parameterCount == args.size }.apply { isAccessible = true }.invoke(wrapper, *args)
        }

        private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
                answer(method.name, args ?: emptyArray()) ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
            } as T
    }

    /** The device's geocoder as the picker holds it (its view model's). */
    private fun geocoder(picker: androidx.activity.ComponentActivity) =
        shadowOf(ViewModelProvider(picker)[LocationCommonViewModel::class.java].geocoder!!)

    private fun address(name: String, line: String, lat: Double, lon: Double) = Address(Locale.GERMANY).apply {
        featureName = name
        setAddressLine(0, line)
        latitude = lat
        longitude = lon
    }

    private fun firstRow(list: RecyclerView): View {
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun shownIn(row: View): String {
        val shown = row.findViewById<TextView>(R.id.textViewPlaceName)!!.text.toString() + " / " +
            row.findViewById<TextView>(R.id.textViewPlaceAddress)!!.text
        println("Picker shows: $shown")
        return shown
    }

    /** Opens a one-to-one chat (kept in the database) as NewConversationFragmentTest does; returns its activity and chat. */
    private fun openChat(): Pair<ChatActivity, Conversation> {
        bindXmppService(app)
        val chat = Conversation("Alice", null, Jid.of("alice-${System.nanoTime()}@example.com").asBareJid(), 0)
        ConversationDataBaseManager.createConversation(chat)
        VelvilixApp.getInstance().currentConversation = chat
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        idle()
        return activity to chat
    }

    /** The input bar's attach button, then the popup's location entry; returns the picker the chat started for its result. */
    private fun tapAttachLocation(chatScreen: ChatActivity): ShadowActivity.IntentForResult {
        val host = chatScreen.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as NewConversationFragment
        screen.binding!!.attachImage.performClick()
        FrameImageBinding.bind(shadowOf(app).latestPopupWindow.contentView).sendLocation.performClick()
        idle()
        val started = shadowOf(chatScreen).nextStartedActivityForResult
        assertEquals(HuaweiPlacePickerActivity::class.java.name, started.intent.component!!.className)
        return started
    }

    /** The device's location, as the platform's location manager reports it. */
    private fun setDeviceLocation(lat: Double, lon: Double) {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
