package com.galtero.sdk.ui.notification

import android.os.Looper
import android.widget.TextView
import app.binding2.ActivityNotificationListBinding
import app.crypto2.RequestMapper
import app.di.AppComponent
import com.app.velvilix.DeviceKeyStore
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.pointApiAt
import com.galtero.sdk.ui.authentication.WalletPinServer
import com.galtero.sdk.ui.authentication.waitFor
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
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
 * The wallet's notifications list (NotificationListActivity, which the wallet home's bell opens) loads the server's
 * notifications a page at a time: the first page at once, the next as the list is scrolled to its end, none after
 * the last. The local server holds 25 notifications and answers each page the request asks for.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationListActivityTest {
    @Test
    fun theListLoadsTheServersNotificationsPageByPageAsItScrolls() {
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        val keyStore = DeviceKeyStore()
        Security.addProvider(keyStore)
        val aes = WalletPinServer.useWalletKey("0f".repeat(16))
        val asked = CopyOnWriteArrayList<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val page = query.getValue("page").toInt()
            val limit = query.getValue("limit").toInt()
            asked += "${exchange.requestURI.path}?${exchange.requestURI.query}"
            val items = (1..25).drop((page - 1) * limit).take(limit).map {
                mapOf("sNo" to it, "notificationId" to "n$it", "notificationType" to "fundIn",
                    "notificationTitle" to "Notification $it", "notificationMessage" to "Money in ($it)", "createdAt" to "")
            }
            val reply = mapOf("status" to true, "message" to "",
                "result" to mapOf("totalPage" to (25 + limit - 1) / limit, "notifications" to items))
            val bytes = Gson().toJson(RequestMapper.toRequest(reply, aes)).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            pointApiAt(server.address)
            (app.generatedComponent() as AppComponent).sdkPreferenceManager.get().setBearerToken("session")

            val list = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
            val views = list.binding as ActivityNotificationListBinding
            fun shown() = (0 until views.recyclerView.childCount).map {
                views.recyclerView.getChildAt(it).findViewById<TextView>(R.id.title).text.toString()
            }
            waitFor { list.notifications.size == 10 }
            shadowOf(Looper.getMainLooper()).idle()
            println("First page: ${list.notifications.size} notifications, rows shown: ${shown()}")
            for (count in listOf(20, 25)) {
                views.recyclerView.scrollBy(0, 100_000)
                waitFor { list.notifications.size == count }
                shadowOf(Looper.getMainLooper()).idle()
                println("Scrolled to the end: ${list.notifications.size} notifications, rows shown: ${shown()}")
            }
            views.recyclerView.scrollBy(0, 100_000)
            shadowOf(Looper.getMainLooper()).idle()
            println("Server was asked: $asked")
            assertEquals(listOf("/getNotifications?page=1&limit=10", "/getNotifications?page=2&limit=10",
                "/getNotifications?page=3&limit=10"), asked)
            assertEquals((1..25).map { "Notification $it" }, list.notifications.map { it.notificationTitle })
            assertEquals("Notification 25", shown().last())
        } finally {
            server.stop(0)
            Security.removeProvider(keyStore.name)
        }
    }
}
