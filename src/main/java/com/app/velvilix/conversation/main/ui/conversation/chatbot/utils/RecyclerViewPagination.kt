package com.app.velvilix.conversation.main.ui.conversation.chatbot.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls loadMore when scrolling brings the first visible position within the threshold of the top
 * of the list, where the oldest messages are, after it has once been further away.
 */
abstract class RecyclerViewPagination : RecyclerView.OnScrollListener() {

    private var endWithAuto = true

    /**
     * setLayoutManager must run before the first scroll callback, or reading the lateinit property
     * throws.
     */
    private lateinit var layoutManager: RecyclerView.LayoutManager

    private val threshold = 2

    /**
     * Layout managers other than LinearLayoutManager always count as position 0.
     */
    private val firstVisibleItemPosition: Int
        get() = when (layoutManager) {
            is LinearLayoutManager -> {
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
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

        val firstVisibleItem = this.firstVisibleItemPosition

        // Loading and last-page checks return before endWithAuto changes, so crossings during a
        // load are not recorded.
        if (isLoading) {
            return
        }
        if (isLastPage) {
            return
        }
        // Example: first visible position 5 is past the threshold of 2 and arms the trigger; scrolling
        // back up to position 2 or less then loads the older page.
        if (firstVisibleItem > threshold) {
            this.endWithAuto = false
        } else if (!endWithAuto) {
            endWithAuto = true
            loadMore()
        }
    }
}
