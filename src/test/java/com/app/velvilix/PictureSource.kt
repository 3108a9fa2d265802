package com.app.velvilix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.canhub.cropper.CropImage
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The API server on loopback for pictures, the app's API client pointed at it: a group's picture upload
 * (uploadGroupImage) answers the link it keeps the picture under (the part's file name), a picture's delete
 * (deleteProfileImage) that it was deleted. Each request ("METHOD uri") is added to [asked].
 */
fun pictureApiServer(asked: MutableCollection<String>): HttpServer =
    HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
            asked.add("${exchange.requestMethod} ${exchange.requestURI}")
            val file = Regex("filename=\"([^\"]+)\"").find(body)?.groupValues?.get(1)
            val reply = when (exchange.requestURI.path) {
                "/uploadGroupImage" -> "{\"status\":true,\"message\":\"done\",\"result\":{\"link\":\"http://${address.hostString}/images/$file\"}}"
                "/deleteProfileImage" -> "{\"status\":true,\"message\":\"Deleted ${exchange.requestURI.query}\"}"
                else -> "{\"status\":false,\"message\":\"not found\"}"
            }.toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        start()
        pointApiAt(address)
    }

/**
 * The gallery picker that [activity] asked for hands back a picture the test made ([name]), and the cropper it then
 * asks for hands it back as cropped (the picture itself). Returns the picture.
 */
fun handBackPickedAndCropped(activity: Activity, name: String): File {
    val photo = File(RuntimeEnvironment.getApplication().cacheDir, name)
    photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val picker = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    shadowOf(Looper.getMainLooper()).idle()
    val cropper = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(cropper.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
        CropImage.ActivityResult(Uri.fromFile(photo), Uri.fromFile(photo), null, floatArrayOf(), null, 0, null, 1)))
    shadowOf(Looper.getMainLooper()).idle()
    return photo
}
