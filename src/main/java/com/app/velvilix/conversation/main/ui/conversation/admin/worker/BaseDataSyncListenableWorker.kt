/*
 * Gives the admin sync workers a shared base that runs their network calls on an IO coroutine
 * scope. It also supplies the foreground notification that WorkManager shows when one of these
 * workers runs as foreground work. Subclasses launch their use cases on coroutineScope.
 * WorkManager calls getForegroundInfoAsync, which builds the notification through
 * createForegroundInfo and returns it in a future that is already complete.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.app.velvilix.R

abstract class BaseDataSyncListenableWorker(val context: Context, workerParams: WorkerParameters) :
        ListenableWorker(context, workerParams) {

    /**
     * Created once per worker instance. Subclasses pass it to their use cases so the calls run on
     * the IO dispatcher.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    private fun createForegroundInfo(): ForegroundInfo {
        // Posts to the channel id "foreground" and is marked ongoing, so the user cannot swipe it
        // away while the sync runs.
        val notification = NotificationCompat.Builder(context, "foreground").apply {
            setContentTitle(context.getString(R.string.sync_in_progress))
            setContentText(context.getString(R.string.check_mailbox_for_new_messages))
            setTicker(context.getString(R.string.check_mailbox_for_new_messages))
            setOngoing(true)
            setSmallIcon(R.drawable.ic_autorenew_24dp)
        }.build()
        val id = 4194305
        // From Android 10 (Q) the foreground service type is declared as data sync. Older versions
        // have no type parameter, so the two-argument constructor is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(id, notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(id, notification)
        }
    }

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        // The value is set before the future is returned, so callers get a completed future and no
        // asynchronous work takes place.
        val future: SettableFuture<ForegroundInfo> = SettableFuture.create()
        future.set(createForegroundInfo())
        return future
    }
}
