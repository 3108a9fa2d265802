package com.app.velvilix.conversation.main.utils

import app.log.Logger2
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Runs queued tasks one at a time, in FIFO order, on a single max-priority thread; a task id, when
 * given, blocks a second copy while the first is still queued.
 */
class MessageEncryptor(private val name: String) {

    /**
     * Each entry pairs an optional id, used only for de-duplication and logging, with the work to
     * run.
     */
    private val tasks = ConcurrentLinkedQueue<Pair<String?, suspend () -> Unit>>()
    @Volatile
    private var isRunning = false

    private var highPriorityThreadFactory = ThreadFactory { runnable ->
        val thread = Thread(runnable)
        thread.priority = Thread.MAX_PRIORITY
        thread
    }
    private val dispatcher = Executors.newSingleThreadExecutor(highPriorityThreadFactory).asCoroutineDispatcher()
    private val scope = CoroutineScope(dispatcher)

    /**
     * Starts the head of the queue; each finished task calls this again, so tasks never overlap on
     * the executor.
     */
    private fun scheduleNext() {
        if (tasks.isNotEmpty()) {
            val task = tasks.poll()
            Logger2.d("MUCHelper", "${tasks.size} remaining tasks on high priority executor '$name' currently running ${task?.first}")
            isRunning = true
            scope.launch {
                try {
                    task?.second?.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    isRunning = false
                    scheduleNext()
                }
            }
        }
    }

    fun execute(taskId: String? = null, task: Runnable) {
        // Check if a job with the same id already exists in the queue
        if (taskId != null && tasks.any { it.first == taskId }) {
            Logger2.d("MUCHelper", "Task with ID $taskId is already scheduled.")
            return
        }

        // Add the new job to the queue
        tasks.offer(Pair(taskId) { task.run() })

        // If no tasks are currently executing, schedule the next task
        if (!isRunning) {
            scheduleNext()
        }
    }

    /**
     * After this, later launches on the cancelled scope do not run.
     */
    @Throws(IOException::class)
    fun shutdown() {
        scope.cancel()
        dispatcher.close() // close the dispatcher to release threads
    }

    companion object {
        /** A thread for [runnable] at maximum priority, as the executor's thread factory makes. */
        @JvmStatic
        fun newHighPriorityThread(runnable: Runnable): Thread {
            val thread = Thread(runnable)
            thread.priority = Thread.MAX_PRIORITY
            return thread
        }
    }
}
