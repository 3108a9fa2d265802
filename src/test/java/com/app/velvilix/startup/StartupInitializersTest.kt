package com.app.velvilix.startup

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.app.velvilix.util.workers.PushTokenSyncWorker
import com.huawei.hms.support.api.push.PushProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The manifest's startup provider lists both initializers; Firebase without its options queues nothing, the push one, run by androidx.startup after its
 * dependencies, queues the token sync through the app's WorkManager configuration.
 */
@RunWith(RobolectricTestRunner::class)
class StartupInitializersTest {
    @Test
    fun pushInitializerQueuesTokenSync() {
        val app = RuntimeEnvironment.getApplication()
        val metaData = app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java),
            PackageManager.GET_META_DATA).metaData
        assertEquals("androidx.startup", metaData.getString(FirebaseInitializer::class.java.name))
        assertEquals("androidx.startup", metaData.getString(HuaweiPushProvider::class.java.name))

        val tag = PushTokenSyncWorker::class.java.name
        AppInitializer.getInstance(app).initializeComponent(FirebaseInitializer::class.java)
        assertEquals(0, WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size)
        assertTrue(AppInitializer.getInstance(app).initializeComponent(HuaweiPushProvider::class.java) is PushProvider)
        val work = WorkManager.getInstance(app).getWorkInfosByTag(PushTokenSyncWorker::class.java.name).get()
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work[0].state)
    }
}
