/*
 * An Android service that takes start commands and sends push-call requests from coroutines on the
 * IO dispatcher. Only the end-call path is written in Kotlin: onStartCommand reads an
 * FcmEndCallApiRequest from the intent and launches an FcmEndCallCoroutine. That coroutine hands
 * the request to syncer together with a logging PushCallback. Most of the other methods, callbacks
 * and coroutine bodies are declared external and run in native code from the library that the
 * companion loads. The visibility suppressions are needed because SuspendLambda is internal to the
 * Kotlin standard library, and the lateinit use cases must be set before any coroutine reads them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.app.velvilix.util.services

import android.content.Intent
import android.os.IBinder
import app.api.ApiCallback
import velvilix.Loader
import app.call.DeviceInfoUtil
import app.api.ApiError
import app.injection.services.InjectableService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger2
import app.util4.simpleTagName
import logging.LoggingUseCase
import logging.LogResponse as CaptchaValidationResponse
import app.call.push.FcmCallPushApiRequest
import app.call.push.FcmCallPushApiResponse
import app.call.push.FcmEndCallApiRequest
import app.call.push.JitsiCallPushRequest
import app.call.push.JitsiEndCallRequest
import app.usecase.push.FcmCallPushAltUseCase
import app.usecase.push.FcmCallPushUseCase
import app.usecase.push.FcmEndCallUseCase
import app.usecase.push.FcmJitsiEndCallUseCase

class ApiCallService : InjectableService() {

    lateinit var config: LoggingUseCase

    lateinit var cache: FcmCallPushUseCase

    /**
     * FcmEndCallCoroutine reads this for every end push; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var syncer: FcmEndCallUseCase

    lateinit var uploader: FcmCallPushAltUseCase

    lateinit var downloader: FcmJitsiEndCallUseCase

    lateinit var session: CoroutineDispatcher

    lateinit var tokenProvider: DeviceInfoUtil

    /**
     * CoroutineScope adds a plain Job when none is given, so an uncaught failure in one launched
     * coroutine cancels the scope, and later launches from it are cancelled at once.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    external fun a(): CoroutineDispatcher

    external fun b(argument: String, firstFlag: Boolean, secondFlag: Boolean)

    external override fun onBind(intent: Intent?): IBinder?

    external override fun onDestroy()

    /** An ended 1:1 call (CallUtils.sendEndCallApi, "END_CALL_API"): its end push goes to the push server. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The ?. call makes a null intent compare as null, so a null intent and any other
        // requestType both skip all work.
        if (intent?.getStringExtra("requestType") == "END_CALL_API") {
            // A missing extra gives null, and then nothing is launched.
            val request = intent.getParcelableExtra<FcmEndCallApiRequest>("request")
            // The null continuation never runs the body: launch starts the lambda through create,
            // which builds a new FcmEndCallCoroutine holding launch's own completion.
            if (request != null) scope.launch(block = FcmEndCallCoroutine(this, request, null) as suspend CoroutineScope.() -> Unit)
        }
        // Returned right after launching, without waiting for the coroutine; with START_NOT_STICKY
        // the system does not recreate the service after killing it unless new start intents are
        // pending.
        return START_NOT_STICKY
    }

    /**
     * The flag is stored for the native handlers to read.
     */
    inner class EnabledPushCallback(
        @JvmField val enabled: Boolean,
    ) : ApiCallback<FcmCallPushApiResponse>() {

        external override fun onApiError(apiError: ApiError?)

        external override fun onApiSuccess(response: FcmCallPushApiResponse?)
    }

    /** The push server's answer to a push: logged. */
    inner class PushCallback : ApiCallback<FcmCallPushApiResponse>() {

        override fun onApiError(apiError: ApiError?) {
            // A null apiError logs "call push failed: null" through the string template.
            Logger2.error(simpleTagName(), "call push failed: ${apiError?.message}")
        }

        override fun onApiSuccess(response: FcmCallPushApiResponse?) {
            // The response, null or not, is never read.
            Logger2.debug(simpleTagName(), "call push sent")
        }
    }

    /**
     * CaptchaValidationResponse is an import alias of logging.LogResponse; both handlers are
     * native.
     */
    inner class CaptchaCallback : ApiCallback<CaptchaValidationResponse>() {

        external override fun onApiError(apiError: ApiError?)

        external override fun onApiSuccess(response: CaptchaValidationResponse?)
    }

    /**
     * Arity 2 matches a suspend CoroutineScope.() -> Unit, which takes a receiver plus a
     * continuation; create, invoke and invokeSuspend are native here.
     */
    class FcmCallPushCoroutine(
        @JvmField val service: ApiCallService,
        @JvmField val request: FcmCallPushApiRequest,
        continuation: Continuation<in FcmCallPushCoroutine>?,
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        @JvmField
        var result: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(value: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(626495367)
            }
        }
    }

    /** Sends the end push of [request] (FcmEndCallUseCase); the answer goes to PushCallback. */
    class FcmEndCallCoroutine(
        @JvmField val service: ApiCallService,
        @JvmField val request: FcmEndCallApiRequest,
        continuation: Continuation<in FcmEndCallCoroutine>?,
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        @JvmField
        var result: Any? = null

        /**
         * The receiver scope in value is ignored; each start gets a fresh copy holding the same
         * service and request.
         */
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            FcmEndCallCoroutine(service, request, completion as Continuation<in FcmEndCallCoroutine>) as Continuation<Unit>

        /**
         * Runs when the object is called as a function: it builds a fresh copy through create and
         * runs that copy's body at once with a Unit result.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as FcmEndCallCoroutine).invokeSuspend(Result.success(Unit))

        public override fun invokeSuspend(value: Result<Any?>): Any? {
            // Rethrows an exception that the coroutine was resumed with, before any request is
            // made.
            value.getOrThrow()
            // A new PushCallback is created for each request. invokeSuspend never returns
            // COROUTINE_SUSPENDED, so the coroutine completes with Unit as soon as execute
            // returns.
            service.syncer.execute(service.PushCallback(), FcmEndCallUseCase.Params(request))
            return Unit
        }

        companion object {
            init {
                Loader.l(-1933131657)
            }
        }
    }

    /**
     * Same shape as FcmEndCallCoroutine, but it carries a JitsiEndCallRequest and its create,
     * invoke and invokeSuspend are native.
     */
    class JitsiEndCallCoroutine(
        @JvmField val service: ApiCallService,
        @JvmField val request: JitsiEndCallRequest,
        continuation: Continuation<in JitsiEndCallCoroutine>?,
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        @JvmField
        var result: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(value: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(-449872134)
            }
        }
    }

    /**
     * Same shape again, carrying a JitsiCallPushRequest, with all three coroutine methods native.
     */
    class JitsiCallPushCoroutine(
        @JvmField val service: ApiCallService,
        @JvmField val request: JitsiCallPushRequest,
        continuation: Continuation<in JitsiCallPushCoroutine>?,
    ) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        @JvmField
        var result: Any? = null

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        public external override fun invokeSuspend(value: Result<Any?>): Any?

        companion object {
            init {
                Loader.l(-1389925292)
            }
        }
    }

    companion object {
        @JvmField
        var loadCount: Int = 0

        init {
            // Runs when ApiCallService is initialized, before any instance exists, so the instance
            // external methods find the library loaded; a missing library throws
            // UnsatisfiedLinkError and class initialization fails.
            System.loadLibrary("velvilix")
            Loader.l(-768606575)
            // Inner classes cannot hold a companion, so their natives are registered here.
            Loader.l(495017940)
            Loader.l(-1802269388)
            Loader.l(222478422)
        }
    }
}
