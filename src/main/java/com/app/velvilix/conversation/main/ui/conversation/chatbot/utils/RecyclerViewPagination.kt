package com.app.velvilix.conversation.main.ui.conversation.chatbot.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls loadMore when scrolling takes the summed item count and last visible position back under
 * the fetch limit after they have once reached it.
 */
abstract class RecyclerViewPagination : RecyclerView.OnScrollListener() {

    private var endWithAuto = true

    /**
     * setLayoutManager must run before the first scroll callback, or reading the lateinit property
     * throws.
     */
    private lateinit var layoutManager: RecyclerView.LayoutManager

    private val threshold = 2

    private val totalItemCount: Int
        get() = layoutManager.itemCount

    /**
     * Layout managers other than LinearLayoutManager always count as position 0.
     */
    private val lastVisibleItemPosition: Int
        get() = when (layoutManager) {
            is LinearLayoutManager -> {
                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
            else -> 0
        }

    var isLoading: Boolean = false

    var isLastPage: Boolean = false

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
    }

    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val totalItemCount = this.totalItemCount
        val lastVisibleItem = this.lastVisibleItemPosition

        // Loading and last-page checks return before endWithAuto changes, so crossings during a
        // load are not recorded.
        if (isLoading) {
            return
        }
        if (isLastPage) {
            return
        }
        // Example: 15 items with last visible position 3 gives 15 + 3 + 2 = 20, which reaches the
        // limit of 20 and arms the trigger.
        if (totalItemCount + lastVisibleItem + threshold >= VelvilixAIConstants.MAX_FETCH_MESSAGE_LIMIT) {
            this.endWithAuto = false
        } else if (!endWithAuto) {
            endWithAuto = true
            loadMore()
        }
    }
}
