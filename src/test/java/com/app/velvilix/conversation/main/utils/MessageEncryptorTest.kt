package com.app.velvilix.conversation.main.utils

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The serial task queue runs tasks one at a time in order, drops a queued duplicate id and survives a failing task. */
@RunWith(RobolectricTestRunner::class)
class MessageEncryptorTest {
    @Test
    fun tasksRunInOrderWithoutQueuedDuplicates() {
        val queue = MessageEncryptor("test")
        val gate = CountDownLatch(1)
        val done = CountDownLatch(3)
        val ran = Collections.synchronizedList(mutableListOf<String>())
        queue.execute("a", Runnable { gate.await(5, TimeUnit.SECONDS); ran.add("a"); done.countDown() })
        queue.execute("b", Runnable { ran.add("b"); done.countDown() })
        queue.execute("b", Runnable { ran.add("b again"); done.countDown() })
        queue.execute(null, Runnable { throw IllegalStateException("boom") })
        queue.execute(null, Runnable { ran.add("c"); done.countDown() })
        gate.countDown()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("a", "b", "c"), ran)
        queue.shutdown()
    }
}
