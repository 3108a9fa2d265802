/*
 * Creates the Huawei push provider at startup and queues a push token sync with delay 200. Because
 * of dependencies(), androidx.startup runs the three Huawei initializers listed there first.
 */
package com.app.velvilix.startup

import androidx.startup.Initializer
import android.content.Context
import com.app.velvilix.util.workers.PushTokenSyncWorker
import com.huawei.hms.support.api.push.PushProvider

class HuaweiPushProvider : Initializer<PushProvider> {
    override fun create(context: Context): PushProvider {
        val pushProvider = PushProvider()
        // The Firebase path queues the same worker with delay 0.
        PushTokenSyncWorker.enqueue(context = context.applicationContext, delay = 200)
        return pushProvider
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            HuaweiUpdateProvider::class.java,
            HuaweiUpdateSdkFileProvider::class.java,
            HuaweiAGConnectInitializeProvider::class.java,
        )
    }
}
