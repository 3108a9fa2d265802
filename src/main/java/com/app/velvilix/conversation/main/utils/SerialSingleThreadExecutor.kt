package com.app.velvilix.conversation.main.utils

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs its tasks one after another, in the order given, on a single thread named [name] (the
 * service's database writer, database reader and message resender).
 */
class SerialSingleThreadExecutor(private val name: String) : Executor {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, name)
    }

    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
