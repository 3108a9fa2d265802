package com.galtero.sdk.ui.notification

import app.lists.DetailAdapter as AccountSelection
import androidx.activity.viewModels
import app.binding2.ActivityNotificationListBinding
import app.notification.sync.NotificationActivityBase as NotificationBaseActivity
import app.notification.sync.NotificationRepository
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

    external override fun initUserInterface()

    external fun fetchPage()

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
