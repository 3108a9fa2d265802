package com.app.velvilix.util.contactsync

import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.call.bridge.ServiceUtil

import com.app.velvilix.VelvilixApp

class ContactServerSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {


    /**
     * Starts the contact sync service directly in the foreground and defers it in the background,
     * since background starts can be refused; any exception becomes a failed result.
     */
    override fun doWork(): Result {
        return try {


            val serviceIntent = Intent(applicationContext, ContactSyncService::class.java)

            // Deciding in the worker keeps startService off the background path.
            if (ServiceUtil.isAppInBackground(VelvilixApp.instance)) {
                ServiceUtil.scheduleServiceRestart(serviceIntent)
            } else {
                applicationContext.startService(serviceIntent)
            }

            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Failure is final for this run; WorkManager will not retry it.
            Result.failure()
        }
    }
}
