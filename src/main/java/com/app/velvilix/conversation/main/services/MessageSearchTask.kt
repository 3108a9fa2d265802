package com.app.velvilix.conversation.main.services

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.interfaces.OnSearchResultsAvailable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Searches the stored messages for the terms of the search screen on a background thread. Only one
 * search counts at a time: a newer search or [cancelRunningTasks] drops the result of the one
 * still running, so the screen never gets results for text it no longer shows.
 */
class MessageSearchTask private constructor(
    private val term: List<String>,
    private val onSearchResultsAvailable: OnSearchResultsAvailable
) : Runnable {

    @Volatile
    private var isCancelled = false

    override fun run() {
        val results = ArrayList<Message>()
        try {
            MessageDataBaseManager.dbBackend.updateListWithRelevantInfo(
                MessageDataBaseManager.getMessageSearchCursor(term),
                results
            )
        } catch (e: Exception) {
            // A failed query reports no results instead of leaving the screen waiting.
            results.clear()
        }
        if (isCancelled) return
        // The result rows highlight the terms they were found for.
        for (message in results) message.searchedTerms.addAll(term)
        onSearchResultsAvailable.onSearchResultsAvailable(term, results)
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        private var runningTask: MessageSearchTask? = null

        @JvmStatic
        fun search(term: List<String>, onSearchResultsAvailable: OnSearchResultsAvailable) {
            val task = MessageSearchTask(term, onSearchResultsAvailable)
            synchronized(this) {
                runningTask?.isCancelled = true
                runningTask = task
            }
            executor.execute(task)
        }

        @JvmStatic
        fun cancelRunningTasks() {
            synchronized(this) {
                runningTask?.isCancelled = true
                runningTask = null
            }
        }
    }
}
