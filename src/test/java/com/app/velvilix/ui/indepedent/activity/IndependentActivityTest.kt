package com.app.velvilix.ui.indepedent.activity

import com.app.velvilix.bindXmppService
import android.content.Intent
import android.os.Looper
import android.view.View
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentGifViewBinding
import com.app.velvilix.ui.indepedent.gifview.GifPreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A sticker picked in a chat's GIPHY panel opens its preview in IndependentActivity, as the chat builds the intent
 * (ConversationStickerEmojiCommonFragment's GIF selection listener: the sticker's url, the chat's name and picture,
 * "default_nav_host_key" 2131429451): the nav host starts on the GIF preview, under the chat's name, and shows the
 * sticker once its presenter has fetched it.
 */
@RunWith(RobolectricTestRunner::class)
class IndependentActivityTest {
    @Test
    fun pickedStickerOpensItsPreview() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        // The sticker's address: a local file stands in for GIPHY's server.
        val sticker = File.createTempFile("sticker", ".gif").apply { writeBytes("GIF89a".toByteArray()) }
        val intent = Intent(app, IndependentActivity::class.java)
        intent.putExtra("url", sticker.toURI().toString())
        intent.putExtra("picture", "")
        intent.putExtra("default_nav_host_key", 2131429451)
        intent.putExtra("name", "Alice")

        val controller = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        assertEquals(R.id.sticker_emoji_nav_host_destination, screen.toolbarController.currentDestination!!.id)
        val preview = screen.navHostFragment.childFragmentManager.primaryNavigationFragment as GifPreviewFragment
        val binding = preview.viewDataBinding as FragmentGifViewBinding
        assertEquals("Alice", binding.titleText.text.toString())
        // The sticker is fetched off the main thread; the presenter then shows the preview on the main thread, which
        // hides the progress bar (the image view is shown from the start, so it cannot tell).
        for (i in 0 until 100) {
            if (binding.progressBar.visibility == View.GONE) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, binding.gifImage.visibility)
        assertEquals(View.GONE, binding.progressBar.visibility)

        // Leaving the screen.
        controller.pause().stop().destroy()
    }
}
