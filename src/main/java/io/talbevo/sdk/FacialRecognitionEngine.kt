/*
 * Loads three TensorFlow Lite models in the background each time an instance is created and
 * publishes them in companion fields that all instances share. Each loader reads an asset from the
 * uq_face folder, passes its bytes to NativeScanner.d, copies the returned array into a direct
 * buffer and wraps that buffer in an Interpreter with NNAPI enabled. The loads run fd, then qd,
 * then sd on the IO dispatcher, so code using the fields must allow for them still being null. A
 * failure is logged and stops the loads after it.
 */
package io.talbevo.sdk

import android.content.Context
import io.talbevo.sdk.scanning.jni.NativeScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.tensorflow.lite.Interpreter
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class FacialRecognitionEngine(context: Context) {
    internal companion object {
        /**
         * Stays null until loadFdModel completes; each new engine replaces it with a fresh
         * instance.
         */
        var fdModel: FaceDetectionExecutor? = null
        var qdModel: FaceQualityModel? = null
        var sdModel: EyesMouthDetector? = null
        /**
         * Reads the whole asset uq_face/<name> into memory and closes both streams.
         */
        private fun readAsset(context: Context, name: String) = context.assets.open("uq_face${File.separator}$name").use { ByteArrayOutputStream().use { output -> it.copyTo(output); output.toByteArray() } }

        private fun loadSdModel(e: FacialRecognitionEngine, context: Context) {
            // sd model
            val pem = readAsset(context, "PE_SD")
            val sdModelByteArray =
                NativeScanner.d(pem)
            // The bytes returned by NativeScanner.d are copied into a direct buffer in native byte
            // order before being passed to the Interpreter.
            val sdModelBuffer = ByteBuffer.allocateDirect(sdModelByteArray.size)
            sdModelBuffer.order(ByteOrder.nativeOrder())
            sdModelBuffer.put(sdModelByteArray)
            val interpreterOptionsSd = Interpreter.Options()
            interpreterOptionsSd.setUseNNAPI(true)
            val sdModelInterpreter =
                Interpreter(sdModelBuffer, interpreterOptionsSd)
            sdModel = EyesMouthDetector(
                interpreter = sdModelInterpreter
            )
        }

        /**
         * Same steps as loadSdModel, for asset PE_FD wrapped in a FaceDetectionExecutor.
         */
        private fun loadFdModel(e: FacialRecognitionEngine, context: Context) {
            val pem = readAsset(context, "PE_FD")
            val fdModelByteArray =
                NativeScanner.d(pem)
            val fdModelBuffer = ByteBuffer.allocateDirect(fdModelByteArray.size)
            fdModelBuffer.order(ByteOrder.nativeOrder())
            fdModelBuffer.put(fdModelByteArray)
            val interpreterOptionsFd = Interpreter.Options()
            interpreterOptionsFd.setUseNNAPI(true)
            val fdModelInterpreter =
                Interpreter(fdModelBuffer, interpreterOptionsFd)
            fdModel = FaceDetectionExecutor(
                interpreter = fdModelInterpreter
            )
        }

        private fun loadQdModel(e: FacialRecognitionEngine, context: Context) {
            val pem = readAsset(context, "PE_QD")
            val qdModelByteArray =
                NativeScanner.d(pem)
            val qdModelBuffer = ByteBuffer.allocateDirect(qdModelByteArray.size)
            qdModelBuffer.order(ByteOrder.nativeOrder())
            qdModelBuffer.put(qdModelByteArray)
            val interpreterOptionsQd = Interpreter.Options()
            interpreterOptionsQd.setUseNNAPI(true)
            val qdModelInterpreter =
                Interpreter(qdModelBuffer, interpreterOptionsQd)
            qdModel = FaceQualityModel(
                interpreter = qdModelInterpreter
            )
        }
    }

    init {
        // The constructor returns at once; the model loading happens later on an IO thread.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            try {
                loadFdModel(this@FacialRecognitionEngine, context)
                loadQdModel(this@FacialRecognitionEngine, context)
                loadSdModel(this@FacialRecognitionEngine, context)
                TalbevoLogger.logInfo("face ml initialisation done with success")
            } catch (ex: Exception) {
                TalbevoLogger.logException("face ml initialisation done with error ${ex.message}", ex)
            }
        }
    }
}
