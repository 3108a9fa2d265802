/*
 * Loads the scanner's TensorFlow Lite models in the background and publishes the outcome through
 * companion state shared by every instance. Constructing the loader starts an IO coroutine that
 * fills the model fields in turn, then sets status to DONE or ERROR and notifies the listener on
 * the main thread. ListenerRegistrar stores a callback and immediately replays the current status,
 * so a caller subscribing before or after loading finishes still learns the result.
 */
package io.talbevo.sdk

import android.content.Context
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.scanning.jni.NativeScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.tensorflow.lite.Interpreter
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class ScannerModelLoader(context: Context
) {
    init {
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // The loads run in this fixed order and the first exception skips the rest, leaving
            // those models null while earlier ones stay set.
            try {
                loadCsModel(context)
                loadScModel(context)
                loadBdModel(context)
                loadFdModel(context)
                loadGdModel(context)
                loadClsModel(context)
                loadMrzModel(context)
                loadPtdModel(context)
                loadScnClsModel(context)
                loadFndModel(context)
                TalbevoLogger.logInfo("scanner ml initialisation done with success")
                // status is written before the main-thread callback, so a listener registering in
                // between already sees DONE when ListenerRegistrar replays it.
                status = ScannerStatus.DONE
                withContext(Dispatchers.Main) {
                    // Success is reported through onError as well, with status DONE and no
                    // throwable.
                    listener?.onError(ScannerStatus.DONE, null)
                    TraceRecorder.TraceRecorderAccess.getInstance()
                        .trace(Trace("", TraceCategory.SDK, TraceEvent.INIT, TraceStatus.SUCCESS))
                }
            } catch (e: Exception) {
                TalbevoLogger.logException("scanner ml initialisation done with error ${e.message}", e)
                // initError is kept so that ListenerRegistrar can hand it to a listener that
                // registers after the failure.
                initError = e
                status = ScannerStatus.ERROR
                withContext(Dispatchers.Main) {
                    listener?.onError(ScannerStatus.ERROR,e)
                }
            }
        }
    }

    object ListenerRegistrar {
        fun register(errorCallback: ErrorCallback) {
            TalbevoLogger.logInfo("scanner ml listener set and status is $status")
            listener = errorCallback
            // A listener registered while loading gets LOADING now and the final status later from
            // the coroutine.
            when (status) {
                ScannerStatus.ERROR -> listener?.onError(ScannerStatus.ERROR, initError)
                else -> listener?.onError(status, null)
            }
        }
    }

    companion object {
        /**
         * Volatile so writes from the IO coroutine are visible to registrations and callbacks on
         * other threads; the model fields below are not volatile.
         */
        @Volatile internal var listener : ErrorCallback? = null
        @Volatile internal var status: ScannerStatus = ScannerStatus.LOADING
        @Volatile internal var initError: Throwable? = null
        internal var csModel: ImageSegmentationExecutor? = null
        internal var scModel: CardSideModelInfo? = null
        internal var bdModel: BlurDetectionExecutor? = null
        internal var fdModel: FaceDetectionModelExecutor? = null
        internal var gdModel: GlareDetectionModelExecutor? = null
        internal var clsModel: IdClassifierModelExecutor? = null
        internal var mrzModel: MrzClassifierExecutor? = null
        internal var ptdModel: IdPhotoTamperingDetectionModelExecutor? = null
        internal var scnClsModel: SceneClassificationModelExecutor? = null
        internal var fndModel: FingerDetectionModelExecutor? = null

        private fun loadCsModel(context: Context) {
            csModel = ImageSegmentationExecutor(createInterpreter(context, "ID_CS"))
        }

        private fun loadScModel(context: Context) {
            scModel = CardSideModelInfo(createInterpreter(context, "ID_SC"))
        }

        private fun loadBdModel(context: Context) {
            bdModel = BlurDetectionExecutor(createInterpreter(context, "ID_BD"))
        }

        private fun loadFdModel(context: Context) {
            fdModel = FaceDetectionModelExecutor(createInterpreter(context, "ID_FD"))
        }

        private fun loadFndModel(context: Context) {
            fndModel = FingerDetectionModelExecutor(createInterpreter(context, "ID_FND"))
        }

        private fun loadGdModel(context: Context) {
            gdModel = GlareDetectionModelExecutor(createInterpreter(context, "ID_GD"))
        }

        private fun loadClsModel(context: Context) {
            clsModel = IdClassifierModelExecutor(createInterpreter(context, "ID_CLS"))
        }

        private fun loadPtdModel(context: Context) {
            ptdModel = IdPhotoTamperingDetectionModelExecutor(createInterpreter(context, "ID_PTD"))
        }

        private fun loadMrzModel(context: Context) {
            mrzModel = MrzClassifierExecutor(createInterpreter(context, "MRZ_CLS"))
        }

        private fun loadScnClsModel(context: Context) {
            scnClsModel = SceneClassificationModelExecutor(createInterpreter(context, "ID_SCNCLS"))
        }

        private fun createInterpreter(context: Context, scannerModel: String) =
            NativeScanner.d(readAssetBytes(context, scannerModel)).run {
                val buf = ByteBuffer.allocateDirect(this.size).apply {
                    order(ByteOrder.nativeOrder())
                    put(this@run)
                }

                Interpreter(buf, Interpreter.Options().apply {
                    setUseNNAPI(true)
                })
            }

        private fun readAssetBytes(context: Context, scannerModel: String): ByteArray =
            context.assets.open("uq_scan" + File.separator + scannerModel)
                .use { input -> ByteArrayOutputStream().use { out -> input.copyTo(out); out.toByteArray() } }
    }

    enum class ScannerStatus { LOADING, DONE, ERROR }
}
