/*
 * Sets up Firebase when androidx.startup runs this initializer, which needs no other initializer
 * first. On success it queues a push token sync with no delay and, only when the stored
 * "enable_big_query" setting is true, turns on export of message delivery metrics to BigQuery. On
 * failure it logs and does nothing else.
 */
package com.app.velvilix.startup

import androidx.startup.Initializer
import android.content.Context
import app.log.Logger2 as Log2
import app.call.SecureSettings
import app.util4.simpleTagName
import com.app.velvilix.util.workers.PushTokenSyncWorker
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val application = context.applicationContext
        // initializeApp returns null when the app has no default Firebase options, and then no
        // Firebase work is started.
        val firebaseApp = FirebaseApp.initializeApp(application)
        if (firebaseApp == null) {
            Log2.log(this.simpleTagName(), "FirebaseApp initialization unsuccessful")
        } else {
            PushTokenSyncWorker.enqueue(context.applicationContext, delay = 0L)
            val secureSettings = SecureSettings(application)
            // BigQuery export stays off unless the setting is true, and false is passed as the
            // fallback value.
            val isBigQueryEnabled = secureSettings.getBooleanOr("enable_big_query", false)
            if (isBigQueryEnabled) {
                FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true)
            }
            Log2.log(this.simpleTagName(), "FirebaseApp initialization successful")
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
