package com.app.velvilix.ui.settings.fragment.appblock

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.applock.settings.AppLockUtils
import app.di.AppComponent
import app.settings.model.SettingsKey
import app.settings.model.SettingsScreen
import app.settings3.NestedSettingViewHolder
import app.settings3.SettingsAdapter
import app.ui.binding.FragmentUserSettingsBinding
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.databinding.FragmentPinLockBinding
import com.app.velvilix.pointApiAt
import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.settings.fragment.appblock.pinlock.PinLockFragment
import com.app.velvilix.ui.settings.fragment.privacy.PrivacySettingsFragment
import com.galtero.sdk.ui.authentication.waitFor
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.Security
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * App lock turned on as a user does it: settings, privacy, app lock, the PIN row's switch; the PIN set-up
 * (PinLockFragment) takes the PIN twice (two that differ are refused), the confirmed PIN goes to the API server
 * (a local server that keeps the PIN it decrypts) and is stored; the app lock screen shows the lock on.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockSettingsFragmentTest {
    companion object {
        /** The device's key store, under which the app's settings encrypt the PIN (the host has none). */
        private val keyStore = DeviceKeyStore()

        @BeforeClass @JvmStatic
        fun installKeyStore() {
            Security.addProvider(keyStore)
        }

        @AfterClass @JvmStatic
        fun removeKeyStore() {
            Security.removeProvider(keyStore.name)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val component get() = (app as VelvilixApp).generatedComponent() as AppComponent

    @After
    fun reset() {
        AppLockUtils.pinSetCache = null
        AppLockUtils.lastUnlockTime = 0L
    }

    @Test
    fun appLockIsTurnedOnWithANewPin() {
        val aes = component.aesgcmEncryption.get()
        var serverPin: String? = null
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/sendEncrypted") { exchange ->
            val body = Gson().fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), String::class.java)
            serverPin = JSONObject(aes.decryptForRegistration(body)).getString("pinCode")
            val reply = Gson().toJson(aes.encryptForRegistration(JSONObject().put("status", true).put("pinCode", serverPin).toString()))
            println("Server: ${exchange.requestURI.path} pinCode=$serverPin")
            exchange.sendResponseHeaders(200, reply.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(reply.toByteArray()) }
        }
        server.start()
        try {
            pointApiAt(server.address)
            bindXmppService(app)
            AppLockUtils.pinSetCache = null
            val screen = openSettings()

            // Settings, then privacy's app lock row.
            val list = shown(screen) as UserSettingsFragment
            val rows = (list.viewDataBinding as FragmentUserSettingsBinding).recyclerView.adapter as SettingsAdapter
            waitFor { rows.getItems().any { it.parentSettings == SettingsScreen.PRIVACY_SETTINGS } }
            list.onItemClick(rows.getItems().indexOfFirst { it.parentSettings == SettingsScreen.PRIVACY_SETTINGS }, list.requireView())
            shadowOf(Looper.getMainLooper()).idle()
            val privacy = shown(screen) as PrivacySettingsFragment
            val items = privacy.viewDataBinding.list.adapter as SettingsAdapter
            waitFor { items.getItems().any { it.nestedSettings == SettingsKey.PRIVACY_APP_LOCK } }
            privacy.onItemClick(items.getItems().indexOfFirst { it.nestedSettings == SettingsKey.PRIVACY_APP_LOCK }, privacy.requireView())
            shadowOf(Looper.getMainLooper()).idle()

            // The PIN row's switch, turned on by a tap.
            val lock = shown(screen) as AppLockSettingsFragment
            val toggle = pinRowToggle(lock)
            println("App lock: \"${lock.settingsItemAdapter.getItems()[0].title}\" on=${toggle.isChecked}")
            toggle.isPressed = true
            toggle.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val setup = shown(screen) as PinLockFragment
            val views = setup.viewDataBinding as FragmentPinLockBinding
            views.etPin.setText("135790")
            views.etReTypePin.setText("135791")
            views.tvSavePin.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val refused = ShadowDialog.getLatestDialog() as AlertDialog
            println("Two PINs that differ: \"${refused.findViewById<TextView>(android.R.id.message)!!.text}\"")
            assertNull("nothing is sent for PINs that differ", serverPin)
            refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            views.etReTypePin.setText("135790")
            views.tvSavePin.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.confirm_save_pin), confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { shown(screen) is AppLockSettingsFragment }

            val back = shown(screen) as AppLockSettingsFragment
            waitFor { back.settingsItemAdapter.getItems().any { it.title == app.getString(R.string.app_lock_set_pin) } }
            val stored = component.preferenceManager.get().getPinLockValue()
            println("Turned on: server has $serverPin, stored $stored, toast \"${ShadowToast.getTextOfLatestToast()}\", " +
                "rows ${back.settingsItemAdapter.getItems().map { it.title }.filter { it.isNotEmpty() }}, switch on=${pinRowToggle(back).isChecked}")
            assertEquals("135790", serverPin)
            assertEquals("135790", stored)
            assertEquals(app.getString(R.string.app_locked_successfully), ShadowToast.getTextOfLatestToast())
            assertTrue(pinRowToggle(back).isChecked)
        } finally {
            server.stop(0)
        }
    }

    /** The switch of the app lock screen's PIN row (its list laid out as the screen shows it). */
    private fun pinRowToggle(lock: AppLockSettingsFragment) = lock.viewDataBinding.list.let { list: RecyclerView ->
        waitFor { lock.settingsItemAdapter.itemCount > 0 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(0) as NestedSettingViewHolder).binding.toggle
    }

    /** A registered user, online, opens the settings (as BaseMainActivity does: MAIN_SETTINGS). */
    private fun openSettings(): BaseSettingsActivity {
        component.preferenceManager.get().putBoolean("user_registration_status", true)
        val network = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
        val intent = Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")
        val screen = Robolectric.buildActivity(BaseSettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** The section the settings nav host shows. */
    private fun shown(screen: BaseSettingsActivity): Fragment =
        (screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
}
