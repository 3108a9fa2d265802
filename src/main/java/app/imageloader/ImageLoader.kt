/*
 * RealImageLoader builds one component registry of converters, keyers, fetchers and a decoder,
 * then places an EngineInterceptor after the registry's own interceptors. execute switches to the
 * main dispatcher and hands off to runRequest. runRequest picks a request delegate, fills in
 * defaults, waits for the lifecycle, shows the placeholder and resolves the size. It then runs the
 * interceptor chain on the request's interceptor dispatcher and delivers the outcome to the
 * target. Failures other than cancellation become error results, and the delegate is completed on
 * every exit path.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import coil.request.NullRequestDataException
import converters.AndroidResourceUriConverter
import converters.ByteArrayBufferConverter
import converters.HttpUrlToStringConverter
import converters.ResourceIdToUriConverter
import converters.StringToUriConverter
import converters.UriToFileConverter
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import okhttp3.HttpUrl
import memory.MemoryCache
import app.view.holder.ViewProvider
import keys.FileKeyer
import keys.HashCombiner
import fetch.AssetUriFetcher
import fetch.BitmapFetcher
import fetch.ByteBufferFetcher
import fetch.ContactUriFetcher
import fetch.ContentUriFetcher
import fetch.DrawableFetcher
import fetch.FileFetcher
import fetch.UriFetcher
import decode.BitmapDecoder
import intercept.EngineInterceptor
import intercept.InterceptorChain
import requests.BaseRequestDelegate
import requests.Defaults
import requests.ErrorResult
import app.avatar.model.ImageRequest
import requests.ImageResult
import requests.NullRequestData
import requests.RequestService
import requests.SuccessResult
import requests.ViewTargetRequestDelegate
import targets.Target
import transition.TransitionTarget
import util.ImageLoaderOptions
import app.cache3.MemoryPressureListener
import util.awaitStarted

internal class RealImageLoader(
    val context: Context,
    override val defaults: Defaults,
    private val memoryCacheLazy: Lazy<MemoryCache?>,
    private val lazyCallFactory: Lazy<okhttp3.Call.Factory>,
    private val lazyDiskCache: Lazy<DiskCache?>,
    componentRegistry: ComponentRegistry,
    val options: ImageLoaderOptions
) : ImageLoader2 {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> })
    /**
     * The request service and the engine interceptor are both given this one listener instance, so
     * they share its state.
     */
    private val memoryPressureListener = MemoryPressureListener(this)
    private val requestService = RequestService(this, memoryPressureListener)
    /**
     * Reading this property forces the lazy cache to initialise, which is why runRequest touches
     * it with a bare expression.
     */
    val memoryCache: MemoryCache? get() = memoryCacheLazy.value

    /**
     * Each entry is keyed by the input class it accepts, so Uri ends up with two converters, one
     * keyer and four fetcher factories.
     */
    private val components = ComponentRegistry.Builder(componentRegistry).apply {
        add(HttpUrlToStringConverter(), HttpUrl::class.java)
        add(StringToUriConverter(), String::class.java)
        add(UriToFileConverter(), Uri::class.java)
        add(AndroidResourceUriConverter(), Uri::class.java)
        // The boxed Integer class is used because request data arrives as an object, and the
        // primitive int class would never match it.
        add(ResourceIdToUriConverter(), Int::class.javaObjectType)
        add(ByteArrayBufferConverter(), ByteArray::class.java)

        // Keyers
        add(HashCombiner(), Uri::class.java)
        add(FileKeyer(options.context), File::class.java)

        // Fetchers
        add(UriFetcher.Factory(lazyDiskCache, lazyCallFactory, options.diskCache), Uri::class.java)
        add(FileFetcher.Factory(), File::class.java)
        add(AssetUriFetcher.Factory(), Uri::class.java)
        add(ContentUriFetcher.Factory(), Uri::class.java)
        add(ContactUriFetcher.Factory(), Uri::class.java)
        add(DrawableFetcher.Factory(), Drawable::class.java)
        add(BitmapFetcher.Factory(), Bitmap::class.java)
        add(ByteBufferFetcher.Factory(), ByteBuffer::class.java)

        // The decoder is added without an input class.
        add(BitmapDecoder.Factory(options.bitmapConfig, options.colorSpace))
    }.build()

    /**
     * The engine interceptor is appended last, so every interceptor from the registry runs before
     * it.
     */
    private val interceptors = components.interceptors + EngineInterceptor(this, memoryPressureListener, requestService)

    private val isShutdown = AtomicBoolean(false)

    override suspend fun execute(request: ImageRequest): ImageResult {
        // All targets are moved to the main thread first.
        return withContext(Dispatchers.Main.immediate) {
            runRequest(request, 0)
        }
    }

    /**
     * A type of 0 makes the request wait until its lifecycle has started; execute always passes 0.
     */
    private suspend fun runRequest(request: ImageRequest, type: Int): ImageResult {
        // The job of the calling coroutine, handed to the request delegate.
        val job = coroutineContext.job

        // Obtain a request delegate for this request.
        val target = request.target
        // A target that provides a view gets a view-bound delegate, while any other target, or
        // none, gets a delegate that only tracks the lifecycle and job.
        val requestDelegate = if (target is ViewProvider) {
            ViewTargetRequestDelegate(requestService.imageLoader, request, target, request.lifecycle, job)
        } else {
            BaseRequestDelegate(request.lifecycle, job)
        }
        // This check runs before defaults are merged and before any work starts.
        requestDelegate.assertActive()

        // Here the parameter is shadowed, so code below sees the merged defaults, but the delegate
        // above was built from the unmerged request.
        val request = request.newBuilder().defaults(defaults).build()
        val eventListener = EventListener.NONE

        try {
            if (request.data == NullRequestData) {
                throw NullRequestDataException()
            }
            // The delegate is started before the lifecycle wait, so it is active while the request
            // is suspended.
            requestDelegate.start()
            if (type == 0) {
                request.lifecycle.awaitStarted()
            }

            // Ensure the memory cache exists.
            memoryCache

            // Set the placeholder on the target.
            val placeholder = request.placeholder
            request.target?.onStart(placeholder)

            // Run the request through the interceptor chain.
            val size = request.sizeResolver.size()
            val result = withContext(request.interceptorDispatcher) {
                // The chain starts at index 0, with the same request passed as both the initial
                // and the current request.
                InterceptorChain(request, interceptors, 0, request, size, eventListener).proceed(request)
            }

            when (result) {
                is SuccessResult -> {
                    val successTarget = request.target
                    if (successTarget is TransitionTarget) {
                        request.transitionFactory.create(successTarget, result).transition()
                    } else {
                        successTarget?.onSuccess(result.drawable)
                    }
                }
                is ErrorResult -> onError(result, request.target, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine cancels normally instead of producing an
            // ErrorResult, and the finally block still runs.
            if (throwable is CancellationException) {
                throw throwable
            }
            val result = requestService.errorResult(request, throwable)
            onError(result, request.target, eventListener)
            return result
        } finally {
            // This runs after success, after an error and after cancellation.
            requestDelegate.complete()
        }
    }

    /**
     * Transition targets run the error transition, other targets get the error drawable; the
     * event listener is not used.
     */
    private fun onError(result: ErrorResult, target: Target?, eventListener: EventListener) {
        val request = result.request
        if (target is TransitionTarget) {
            request.transitionFactory.create(target, result).transition()
        } else {
            target?.onError(result.drawable)
        }
    }
}
