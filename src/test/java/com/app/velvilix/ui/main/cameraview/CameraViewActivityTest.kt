package com.app.velvilix.ui.main.cameraview

import app.camera.listeners.ImageSaveCallback
import com.app.velvilix.bindXmppService
import android.Manifest
import android.app.Activity
import android.view.View
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.camera.core.ImageCapture
import androidx.navigation.fragment.NavHostFragment
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsOutGoingMessage
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A photo taken from a chat's camera button (the camera choice, 770): the chat starts the camera screen; the camera
 * hands its picture over (here an image the test makes, written where the capture writes it); the picture opens in
 * the media editor, and sent from there it becomes an outgoing media message of the chat.
 */
@RunWith(RobolectricTestRunner::class)
class CameraViewActivityTest {
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun capturedPhotoIsSentToTheChat() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val chat = Conversation("Alice", null, Jid.of("alice@example.com").asBareJid(), 0)
        VelvilixApp.getInstance().currentConversation = chat
        val chatActivity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = chatActivity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as NewConversationFragment

        // The device has a camera and its permission is granted: the input bar's camera button starts the camera
        // screen.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        screen.binding!!.root.findViewById<View>(R.id.attach_camera).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cameraIntent = shadowOf(chatActivity).nextStartedActivityForResult.intent
        assertEquals(CameraViewActivity::class.java.name, cameraIntent.component?.className)
        // CameraX finds no camera here: the screen is not made visible, so its preview never binds one (the camera
        // device's part), and the capture runs from where the camera hands its picture over.
        val camera = Robolectric.buildActivity(CameraViewActivity::class.java, cameraIntent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The camera writes the picture into the file the screen asked for and reports it saved.
        val photo = camera.fileBackend.takePhotoFile
        photo.outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        ImageSaveCallback(camera, photo).onImageSaved(ImageCapture.OutputFileResults(null))
        shadowOf(Looper.getMainLooper()).idle()
        val editorIntent = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaEditorActivity::class.java.name, editorIntent.component?.className)

        val editor = Robolectric.buildActivity(MediaEditorActivity::class.java, editorIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        editor.viewDataBinding.captionLayout.buttonSendEditMedia.performClick()
        idleUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        shadowOf(camera).receiveResult(editorIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        shadowOf(chatActivity).receiveResult(cameraIntent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        idleUntil { chat.messages.any { it.isMessageConsiderAsOutGoingMessage() } }
        val sent = chat.messages.firstOrNull { it.isMessageConsiderAsOutGoingMessage() }
        println("captured ${photo.name}: chat messages ${chat.messages.map { "type ${it.type} status ${it.status} ${it.relativeFilePath}" }}")
        assertNotNull("the photo became an outgoing message of the chat", sent)
        assertEquals(50, sent!!.type)
    }
}
