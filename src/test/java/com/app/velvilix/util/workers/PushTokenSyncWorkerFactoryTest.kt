package com.app.velvilix.util.workers

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.app.velvilix.VelvilixApp
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's WorkManager configuration builds the token sync worker with its injected arguments; on a fresh install (no country stored) the run asks for a retry. */
@RunWith(RobolectricTestRunner::class)
class PushTokenSyncWorkerFactoryTest {
    @Test
    fun configurationFactoryBuildsWorkerThatRetriesWithoutCountry() {
        val app = RuntimeEnvironment.getApplication() as VelvilixApp
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })

        val worker = factory.createWorker(app, PushTokenSyncWorker::class.java.name, params)
        assertTrue(worker is PushTokenSyncWorker)
        assertEquals(ListenableWorker.Result.retry(), runBlocking { (worker as PushTokenSyncWorker).doWork() })
        executor.shutdown()
    }
}
