package com.galtero.sdk.ui.settings.myProfile

import android.content.Intent
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.databinding.ActivityMyProfileBinding
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.authentication.WalletApiServer
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet home's user icon opens MyProfileActivity: it shows the profile the server holds (nickname, phone
 * number, photo) and stores it; tapping the photo opens its preview (ImagePreviewActivity) on that photo.
 */
@RunWith(RobolectricTestRunner::class)
class WalletAccountProfileTest {
    @Test
    fun profileShowsTheServersProfileAndOpensThePhoto() {
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val asked = CopyOnWriteArrayList<String>()
        val profile = mapOf("id" to "u-7", "nickname" to "Annie", "phoneNumber" to "+971501234567",
            "profileImage" to "http://127.0.0.1/annie.png", "isKycRequired" to true)
        val server = WalletApiServer("0f".repeat(16)) { path, _ ->
            asked += path
            if (path == "/reset") mapOf("status" to true, "message" to "", "result" to profile)
            else mapOf("status" to false, "message" to "Unknown call")
        }
        try {
            val app = RuntimeEnvironment.getApplication() as VelvilixApp
            val prefs = (app.generatedComponent() as AppComponent).sdkPreferenceManager.get()
            prefs.setBearerToken("session")

            // The intent HomeFragment's user icon starts.
            val screen = Robolectric.buildActivity(MyProfileActivity::class.java, Intent(app, MyProfileActivity::class.java)).setup().get()
            val views = screen.binding as ActivityMyProfileBinding
            waitFor { views.tvName.text.isNotEmpty() }
            println("Server was asked: $asked; profile shows \"${views.tvName.text}\" / \"${views.phoneNumber.text}\", stored nickname \"${prefs.getUserNickName()}\"")
            assertEquals(listOf("/reset"), asked)
            assertEquals("Annie", views.tvName.text.toString())
            assertEquals("+971501234567", views.phoneNumber.text.toString())
            assertEquals("Annie", prefs.getUserNickName())

            views.avatarImage.performClick()
            val preview = shadowOf(screen).nextStartedActivity
            println("Photo tap opens ${preview.component!!.className} on ${preview.getStringExtra("image_url")}")
            assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
            assertEquals("http://127.0.0.1/annie.png", preview.getStringExtra("image_url"))
            Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        } finally {
            server.close()
            Security.removeProvider(keyStore.name)
        }
    }
}
