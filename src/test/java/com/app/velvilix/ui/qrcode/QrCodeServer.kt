package com.app.velvilix.ui.qrcode

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import app.di.AppComponent
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.utils.StringUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper standing in for the app's QR code service, on loopback. The app's API client is pointed at it (as
 * StartTest does). It answers from what each request carries: a group's code request names the link's
 * id, and it draws (zxing) the invite link the app shares for it (ChatUtils2.buildQrCodeUrl over the remote config's
 * base); the own code is the signed-in user's profile link (a = user, b = the code's stamp, which a reset renews);
 * a scanned profile code's lookup names a user and stamp and gets that user, verified when the stamp is current.
 * The images go back base64 as a data URI, as the screens read them. The paths are the app's placeholders.
 */
class QrCodeServer(private val groupBase: String) : AutoCloseable {
    class User(val id: String, val number: String, val nick: String, var stamp: Long) {
        /** False for a user the service names no chat jid for (a lookup's bio then has none). */
        var hasJid = true
    }

    val profileBase = "https://velvilix.example/profile"
    val users = ConcurrentHashMap<String, User>()
    /** The user the app's session belongs to (the app's client sends no session header). */
    var signedIn: User? = null
    /** Each request as "METHOD path?query body". */
    val requests = LinkedBlockingQueue<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { answer(it) }
        server.start()
        val component = (RuntimeEnvironment.getApplication() as VelvilixApp).generatedComponent() as AppComponent
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.address.hostString).port(server.address.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        val retrofit = component.retrofit.get().newBuilder().client(client).build()
        AppComponent::class.java.getField("retrofit").apply { isAccessible = true }.set(component, dagger.internal.Provider { retrofit })
    }

    fun register(id: String, number: String, nick: String) = User(id, number, nick, System.currentTimeMillis()).also { users[id] = it }

    /**
     * Signs [user] in as registration leaves the app: the session token the server hands out (its userId claim
     * names the user) and the nick name in the app's settings. They encrypt through the AndroidKeyStore, which the
     * host lacks: the values are put where a read finds them first, the decrypted cache.
     */
    fun signIn(user: User) {
        signedIn = user
        val enc = Base64.getUrlEncoder().withoutPadding()
        val settings = ((RuntimeEnvironment.getApplication() as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()
        settings.memoryCache["token"] = enc.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            enc.encodeToString("{\"userId\":\"${user.id}\"}".toByteArray()) + ".sig"
        settings.memoryCache["nick_name"] = user.nick
        settings.putBoolean("user_registration_status", true)
    }

    /** The user's jid on the chat server (whose domain the app's settings name). */
    fun jidOf(user: User): String = StringUtils.addDomain(user.id)

    fun profileLink(user: User) = "$profileBase?a=${user.id}&b=${user.stamp}"

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val body = exchange.requestBody.readBytes().decodeToString()
        requests += "${exchange.requestMethod} ${uri.path}${uri.rawQuery?.let { "?$it" } ?: ""} $body".trim()
        val query = uri.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val reply = JsonObject()
        var code = 200
        when (uri.path.substringAfterLast("/")) {
            "getGroupQrCode" -> {
                val id = query["groupId"]
                reply.addProperty("status", id != null)
                reply.add("data", JsonObject().apply {
                    addProperty("isValid", !id.isNullOrEmpty())
                    if (!id.isNullOrEmpty()) addProperty("link", image("$groupBase?resourceId=$id"))
                })
            }
            "getQrCode", "resetQrCode" -> {
                val user = signedIn
                if (user != null && uri.path.endsWith("resetQrCode")) user.stamp = maxOf(user.stamp + 1, System.currentTimeMillis())
                reply.addProperty("status", user != null)
                reply.add("result", JsonObject().apply {
                    addProperty("QRCodeGenerated", user != null)
                    if (user != null) addProperty("QRCode", image(profileLink(user)))
                })
            }
            "decodeQrCode" -> {
                val request = JsonParser.parseString(body).asJsonObject
                val user = users[request.get("userId")?.asString]
                if (user == null) {
                    code = 422
                    reply.addProperty("status", false)
                    reply.addProperty("message", "No user has this QR code")
                } else {
                    reply.addProperty("status", true)
                    reply.add("result", JsonObject().apply {
                        addProperty("verified", request.get("timeStamp")?.asString == user.stamp.toString())
                        addProperty("userNumber", user.number)
                        add("userBioDetails", com.google.gson.JsonArray().apply {
                            add(JsonObject().apply {
                                if (user.hasJid) addProperty("jid", jidOf(user))
                                addProperty("nickname", user.nick)
                                addProperty("mobile", user.number)
                                add("xmlItems", com.google.gson.JsonArray().apply {
                                    add("<item><nick xmlns='http://jabber.org/protocol/nick'>${user.nick}</nick></item>")
                                })
                            })
                        })
                    })
                }
            }
            else -> code = 404
        }
        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    companion object {
        /** [text] drawn as a QR code, a PNG as a base64 data URI. */
        fun image(text: String): String {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
            for (y in 0 until matrix.height) for (x in 0 until matrix.width) image.setRGB(x, y, if (matrix.get(x, y)) 0 else 0xFFFFFF)
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png)
        }

        /** Runs the main looper until [done] or about [tries] x 20 ms have passed. */
        fun until(tries: Int = 500, done: () -> Boolean) {
            for (i in 0 until tries) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            }
        }

        /** The text of the code [icon] shows once it shows one, saved as target/[file]; the icon is cleared for the next. */
        fun shownCode(icon: ImageView, file: String): String? {
            until { icon.drawable is BitmapDrawable }
            val bitmap = (icon.drawable as? BitmapDrawable)?.bitmap ?: return null
            icon.setImageDrawable(null)
            return read(bitmap, File("target", file))
        }

        /**
         * The text of the QR code [bitmap] shows (zxing, read as a code alone, as the server draws it: the default
         * search misses the corner squares of a few codes); the bitmap is saved as a PNG at [file].
         */
        fun read(bitmap: Bitmap, file: File): String {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_RGB)
            image.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
            file.parentFile.mkdirs()
            ImageIO.write(image, "png", file)
            return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
                mapOf(DecodeHintType.PURE_BARCODE to true)).text
        }
    }
}
