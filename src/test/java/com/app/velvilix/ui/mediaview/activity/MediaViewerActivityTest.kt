package com.app.velvilix.ui.mediaview.activity

import com.app.velvilix.bindXmppService
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.call.SecureSettings
import com.app.velvilix.conversation.main.calling.event.MemberAccountDeleted
import com.app.velvilix.conversation.main.xmpp.Jid
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A profile photo opened as its openers open it (ProfilePictureClickListener, ProfileDialogActivity: the picture's
 * address under "profileImage", the bare jid under "jid", a new task): the viewer shows the picture; when that
 * account is deleted the viewer closes, another account's deletion leaves it open.
 */
@RunWith(RobolectricTestRunner::class)
class MediaViewerActivityTest {
    @Test
    fun profilePhotoShowsAndClosesWhenTheAccountIsDeleted() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val photo = File(app.cacheDir, "alice-photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, MediaViewerActivity::class.java)
            .putExtra("profileImage", photo.path)
            .putExtra("jid", "alice@example.com")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val activity = Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup().get()
        val image = activity.viewDataBinding.imageView
        // Glide decodes the picture on its own threads and hands it over on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (image.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("viewer of ${activity.mediaHelper}: ${activity.viewModel.filePath} shown as ${image.drawable}")
        assertNotNull("the photo is shown", image.drawable)

        EventBus.getDefault().post(MemberAccountDeleted(Jid.of("bob@example.com")))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        EventBus.getDefault().post(MemberAccountDeleted(Jid.of("alice@example.com")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("alice's account is gone: the viewer closes", activity.isFinishing)
    }
}
