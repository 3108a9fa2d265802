package com.app.velvilix

import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test, lets EventBus hand events to the main thread again (registered in META-INF/services). For an
 * event posted from another thread to a MAIN subscriber, EventBus's main poster queues it, sends the main looper one
 * message and counts itself busy until that message runs. The host clears the main looper between tests, so a test
 * that ended with the message still queued left the poster busy for good: no later test got such an event. The
 * events that the cleared message was to deliver are dropped with it, as the message was.
 */
class EventBusMainDelivery : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val bus = field(EventBus::class.java, "defaultInstance", null) ?: return
        val poster = field(EventBus::class.java, "mainThreadPoster", bus) ?: return
        val queue = field(poster.javaClass, "queue", poster)!!
        val poll = queue.javaClass.getDeclaredMethod("poll").apply { isAccessible = true }
        synchronized(poster) {
            while (poll.invoke(queue) != null) continue
            poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
        }
    }

    private fun field(type: Class<*>, name: String, owner: Any?): Any? =
        type.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
