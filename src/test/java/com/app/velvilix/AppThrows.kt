package com.app.velvilix

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Runs [job] and fails if the app throws on any thread meanwhile: an exception that reaches a thread's handler (as
 * kotlinx.coroutines hands it one) stops the app on a device, where Robolectric only prints it.
 */
fun <T> failingOnAppThrows(job: () -> T): T {
    val thrown = ConcurrentLinkedQueue<Throwable>()
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, e -> thrown.add(e); before?.uncaughtException(thread, e) }
    val result = try { job() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
    thrown.firstOrNull()?.let { throw AssertionError("the app threw: $it", it) }
    return result
}
