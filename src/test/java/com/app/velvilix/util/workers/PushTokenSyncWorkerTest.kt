package com.app.velvilix.util.workers

import androidx.work.*
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.api.RemoteApi
import app.call.DeviceInfoUtil
import app.call.SecureSettings
import app.fcm.FcmTokenRegister
import app.push.fcm.FCMTokenResponse
import app.push.fcm.FcmTokenRequest
import app.service.RecordService
import com.app.velvilix.conversation.playstore.PushHelper
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.LoggingApi
import logging.LoggingUseCase
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors

/** A synced push token sets the flag the push helper reads; failed work retries for three runs. */
@RunWith(RobolectricTestRunner::class)
class PushTokenSyncWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = SecureSettings(app)

    private inline fun <reified T> server(crossinline answer: () -> Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T

    private fun worker(body: String?, attempt: Int = 0): PushTokenSyncWorker {
        val pool = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0,
            pool, WorkManagerTaskExecutor(pool), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        val api = server<RecordService> { body?.let { Response.success(Gson().fromJson(it, FCMTokenResponse::class.java)) } ?: Response.error<Any>(500, "".toResponseBody()) }
        val device = DeviceInfoUtil(app)
        return PushTokenSyncWorker(app, params, FcmTokenRegister(RemoteApi(api, Gson())), LoggingUseCase(server<LoggingApi> { Response.success(null) }),
            settings, PushHelper(settings, HuaweiPushManager(settings), device), Dispatchers.IO, device)
    }

    @Test
    fun aSyncedTokenSetsTheFlagOfItsPushServer() = runBlocking {
        assertTrue(worker("{\"status\":true}").syncFcmToken(FcmTokenRequest("t1", null, 4)))
        assertTrue(settings.isFlagSet("new_fcm_token_sync_status") && !settings.isFlagSet("new_huawei_push_token_sync_status"))
        assertTrue(worker("{\"status\":true}").syncFcmToken(FcmTokenRequest("t2", "HUAWEI", 0)))
        assertTrue(settings.isFlagSet("new_huawei_push_token_sync_status"))
        assertFalse(worker("{\"status\":false}").syncFcmToken(FcmTokenRequest("t3", null, 4)))
        assertFalse(worker(null).syncFcmToken(FcmTokenRequest("t4", null, 4)))
    }

    @Test
    fun withoutASavedCountryTheWorkRetriesThreeRunsThenFails() = runBlocking {
        assertEquals(ListenableWorker.Result.retry(), worker(null, 2).doWork())
        assertEquals(ListenableWorker.Result.failure(), worker(null, 3).doWork())
    }
}
