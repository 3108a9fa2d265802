package com.galtero.sdk.ui.notification

import app.lists.DetailAdapter as AccountSelection
import androidx.activity.viewModels
import app.binding2.ActivityNotificationListBinding
import app.notification.sync.NotificationActivityBase as NotificationBaseActivity
import app.notification.sync.NotificationRepository
import app.notification.sync.NotificationListFlow
import app.notification.sync.NotificationScrollListener
import app.notification.sync.loadHistory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.ActionClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import velvilix.Loader
import app.notification2.Notification as NotificationModel

class NotificationListActivity : NotificationBaseActivity<ActivityNotificationListBinding>(ActivityNotificationListBinding::inflate) {

    val viewModel: NotificationRepository by viewModels()

    /**
     * The list starts empty and belongs to this activity; it is not passed in from outside.
     */
    val notifications = ArrayList<NotificationModel>()

    lateinit var adapter: AccountSelection

    /**
     * currentPage and startPage both begin at 1, so the first page requested is page one and not
     * page zero.
     */
    var currentPage = 1
    var startPage = 1
    var filterType = "1"
    /**
     * Ten items are requested per page, and hasMore begins as true so that the first fetch is
     * allowed to run.
     */
    val pageSize = 10
    var hasMore = true

    /**
     * The back arrow closes the list; the list shows the notifications the server gives, the next page
     * as it is scrolled to its end (NotificationScrollListener), and the first page is asked for at once.
     */
    override fun initUserInterface() {
        val views = binding as ActivityNotificationListBinding
        views.imageViewBack.setOnClickListener(ActionClickListener(this, 2))
        adapter = AccountSelection()
        views.recyclerView.layoutManager = LinearLayoutManager(this)
        views.recyclerView.adapter = adapter
        views.recyclerView.addOnScrollListener(NotificationScrollListener(this))
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = NotificationListFlow(this, null) as suspend CoroutineScope.() -> Unit)
        fetchPage()
    }

    /**
     * Asks for page [currentPage] of [pageSize] notifications, unless the last page is in; until the page
     * comes (NotificationListFlow.Collector) no further page is asked for.
     */
    fun fetchPage() {
        if (!hasMore) return
        hasMore = false
        lifecycleScope.launch { viewModel.loadHistory(pageSize.toString(), currentPage) }
    }

    companion object {
        @JvmField
        var instanceCounter = 0

        // Loads the native library that backs the external methods
        init {
            System.loadLibrary("velvilix")
            Loader.l(-778306755)
        }
    }
}
