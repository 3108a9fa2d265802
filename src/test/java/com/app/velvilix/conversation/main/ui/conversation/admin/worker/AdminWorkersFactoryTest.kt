package com.app.velvilix.conversation.main.ui.conversation.admin.worker

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import api.ApiDelegate
import app.call.SecureSettings
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.xmpp.PushMessageAckWorker
import com.app.velvilix.conversation.main.ui.conversation.spamreport.GetSpamMessageKeywordsUseCase
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import report.SpamKeywordsResponse
import retrofit2.Response
import service.QrCodeService

/** The app's WorkManager configuration builds the admin data-sync workers and the push ack worker; a fetched keyword list succeeds and stores its time. */
@RunWith(RobolectricTestRunner::class)
class AdminWorkersFactoryTest {
    private val app = RuntimeEnvironment.getApplication() as VelvilixApp
    private val executor = Executors.newSingleThreadExecutor()

    private fun params(factory: WorkerFactory, input: Data = Data.EMPTY) = WorkerParameters(UUID.randomUUID(), input, emptyList(),
        WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor), factory,
        ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
        ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })

    @Test
    fun configurationFactoryBuildsEachAdminWorker() {
        val factory = app.workManagerConfiguration.workerFactory
        for (type in listOf(SpamMessageReportWorker::class.java, OfficialAccountsFetchWorker::class.java, SpamMessageKeywordsFetchWorker::class.java,
                PushMessageAckWorker::class.java)) {
            assertTrue(type.name, type.isInstance(factory.createWorker(app, type.name, params(factory))))
        }
    }

    @Test
    fun fetchedKeywordsSucceedAndStoreTheirTime() {
        val body = Gson().fromJson("{\"status\":true,\"result\":{\"keywords\":[\"a\",\"b\"]}}", SpamKeywordsResponse::class.java)
        val server = Proxy.newProxyInstance(QrCodeService::class.java.classLoader, arrayOf(QrCodeService::class.java)) { _, _, _ -> Response.success(body) } as QrCodeService
        val settings = SecureSettings(app)
        val worker = SpamMessageKeywordsFetchWorker(app, params(WorkerFactory.getDefaultWorkerFactory(), Data.Builder().putLong("timestamp", 1234L).build()),
            GetSpamMessageKeywordsUseCase(ApiDelegate(server)), settings)

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(10, TimeUnit.SECONDS))
        // The list itself goes through the Android key store, which the host lacks (encryption fails, logged only).
        assertEquals(1234L, settings.getLongOr(0L, "spam_keywords_last_update_time"))
    }
}
