package com.app.velvilix.ui.mediaview.editor.painter

import com.app.velvilix.bindXmppService
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.call.SecureSettings
import app.painter.ImagePainterFunction
import com.app.velvilix.conversation.main.ui.util.Attachment
import ja.burhanrashid52.photoeditor.DrawingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

/**
 * The painters opened as the media editor opens them (the attachment under "ATTACHMENT"): a picture drawn on
 * (a stroke with the brush, a text as the text editor hands it over) is saved to a new file that goes back to the
 * editor; a video painted on (its player under the drawing) is exported to a new video file, and its player is released
 * with the painter.
 */
@RunWith(RobolectricTestRunner::class)
class ImagePainterActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, done())
    }

    private fun picture(name: String): File = File(app.cacheDir, name).apply {
        outputStream().use {
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    private fun stroke(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80f, 60f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150f, 120f, 0))
    }

    private fun drawingView(group: ViewGroup): DrawingView =
        (0 until group.childCount).map { group.getChildAt(it) }.first { it is DrawingView } as DrawingView

    @Test
    fun drawnPictureIsSavedAndGoesBackToTheEditor() {
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val source = picture("beach.jpg")
        val attachment = Attachment.of(UUID.randomUUID().toString(), source, "image/jpeg")
        val activity = Robolectric.buildActivity(ImagePainterActivity::class.java,
            Intent(app, ImagePainterActivity::class.java).putExtra("ATTACHMENT", attachment)).setup().get()
        val binding = activity.getBinding()
        waitFor("the picture is on the canvas") { binding.photoEditorView.source.drawable != null }

        binding.toolIconOne.performClick()
        assertEquals(1, activity.mode)
        stroke(drawingView(binding.photoEditorView))
        ImagePainterFunction(activity).invoke("Hello", Color.BLUE)
        val layer = binding.photoEditorView
        val text = (0 until layer.childCount).map { layer.getChildAt(it) }
            .mapNotNull { it.findViewById<TextView>(com.app.velvilix.R.id.tvPhotoEditorText) }.single()
        assertEquals("Hello", text.text.toString())
        assertFalse("the stroke and the text are on the canvas", activity.photoEditor!!.isCacheEmpty)
        binding.fab.performClick()
        waitFor("the painter ends") { activity.isFinishing }

        val result = shadowOf(activity).resultIntent
        val saved = File(result.getStringExtra("FILE_PATH")!!)
        println("painted ${source.name}: result ${shadowOf(activity).resultCode} RESULT=${result.getBooleanExtra("RESULT", false)} -> $saved (${saved.length()} bytes)")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(result.getBooleanExtra("RESULT", false))
        assertNotNull(result.getParcelableExtra<Attachment>("ATTACHMENT"))
        assertNotEquals(source.path, saved.path)
        assertTrue("the drawing is saved as a new file", saved.length() > 0)
    }

    @Test
    fun paintedVideoIsExported() {
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The device's media framework reports the video's size.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        val attachment = Attachment.of(UUID.randomUUID().toString(), video, "video/mp4")
        val screen = Robolectric.buildActivity(VideoPainterActivity::class.java,
            Intent(app, VideoPainterActivity::class.java).putExtra("ATTACHMENT", attachment)).setup()
        val activity = screen.get()
        val binding = activity.getBinding()
        // The video plays under the drawing: the player view lies beneath the photo editor screen.
        val playerView = activity.viewDataBinding.playerView
        val player = playerView.player!!
        println("Under the drawing: ${player.currentMediaItem?.localConfiguration?.uri}, play when ready ${player.playWhenReady}, layers ${(0 until activity.viewDataBinding.root.childCount).map { activity.viewDataBinding.root.getChildAt(it).javaClass.simpleName }}")
        assertEquals(Uri.fromFile(video), player.currentMediaItem?.localConfiguration?.uri)
        assertTrue(player.playWhenReady)
        assertEquals(listOf(playerView, binding.root), (0 until activity.viewDataBinding.root.childCount).map { activity.viewDataBinding.root.getChildAt(it) })
        binding.toolIconOne.performClick()
        stroke(drawingView(binding.photoEditorView))
        binding.fab.performClick()
        waitFor("the export ends the painter") { activity.isFinishing }

        val result = shadowOf(activity).resultIntent
        val exported = File(result.getStringExtra("FILE_PATH")!!)
        println("painted ${video.name} (${activity.videoWidth}x${activity.videoHeight}): drawing ${activity.outputFile}, exported to $exported (${exported.length()} bytes)")
        assertTrue(result.getBooleanExtra("RESULT", false))
        assertTrue(exported.name.endsWith("_painted.mp4"))
        assertEquals(video.length(), exported.length())
        // The ended painter is destroyed: its player is released and its playback thread ends.
        val playback = activity.player!!.playbackLooper.thread
        screen.pause().stop().destroy()
        playback.join(5_000)
        assertFalse("the player's playback thread ends with the painter", playback.isAlive)
    }
}
