package io.talbevo.sdk

import Uw.L_2
import Uw.h_2
import Uw.x0_2
import android.content.Context
import bx.b_2
import io.talbevo.sdk.scanning.jni.NativeScanner
import org.tensorflow.lite.c_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Each construction loads all three models into the companion fields, which every instance shares,
 * so a later engine replaces the models an earlier one set.
 */
internal class FacialRecognitionEngine(context: Context) {
    internal companion object {
        var fdModel: FaceDetectionExecutor? = null
        var qdModel: FaceQualityModel? = null
        var sdModel: EyesMouthDetector? = null
        /**
         * Assets are read from the uq_face folder, and the whole file is buffered in memory before
         * use.
         */
        private fun readAsset(context: Context, name: String) = context.assets.open("uq_face${File.separator}$name").use { ByteArrayOutputStream().use { output -> it.copyTo(output); output.toByteArray() } }

        private fun loadSdModel(e: FacialRecognitionEngine, context: Context) {
            // sd model
            val pem = readAsset(context, "PE_SD")
            val sdModelByteArray =
                NativeScanner.d(data = pem)
            // The bytes returned by NativeScanner.d are copied into a direct buffer in native byte
            // order before being passed to c_2.
            val sdModelBuffer = ByteBuffer.allocateDirect(sdModelByteArray.size)
            sdModelBuffer.order(ByteOrder.nativeOrder())
            sdModelBuffer.put(sdModelByteArray)
            val interpreterOptionsSd = c_2.a_2()
            interpreterOptionsSd.c = true
            val sdModelInterpreter =
                c_2(sdModelBuffer, interpreterOptionsSd)
            sdModel = EyesMouthDetector(
                inferenceInterface = sdModelInterpreter
            )
        }

        private fun loadFdModel(e: FacialRecognitionEngine, context: Context) {
            val pem = readAsset(context, "PE_FD")
            val fdModelByteArray =
                NativeScanner.d(data = pem)
            val fdModelBuffer = ByteBuffer.allocateDirect(fdModelByteArray.size)
            fdModelBuffer.order(ByteOrder.nativeOrder())
            fdModelBuffer.put(fdModelByteArray)
            val interpreterOptionsFd = c_2.a_2()
            interpreterOptionsFd.c = true
            val fdModelInterpreter =
                c_2(fdModelBuffer, interpreterOptionsFd)
            fdModel = FaceDetectionExecutor(
                inferenceInterface = fdModelInterpreter
            )
        }

        private fun loadQdModel(e: FacialRecognitionEngine, context: Context) {
            val pem = readAsset(context, "PE_QD")
            val qdModelByteArray =
                NativeScanner.d(data = pem)
            val qdModelBuffer = ByteBuffer.allocateDirect(qdModelByteArray.size)
            qdModelBuffer.order(ByteOrder.nativeOrder())
            qdModelBuffer.put(qdModelByteArray)
            val interpreterOptionsQd = c_2.a_2()
            interpreterOptionsQd.c = true
            val qdModelInterpreter =
                c_2(qdModelBuffer, interpreterOptionsQd)
            qdModel = FaceQualityModel(
                inferenceInterface = qdModelInterpreter
            )
        }
    }

    init {
        // Models load in the order fd, qd, sd. If one throws, the later ones are skipped and keep
        // their previous value, which is null on first use. The error is only logged, so
        // construction still succeeds.
        h_2.c(
            L_2.a(x0_2.a() + b_2.c)
        ) {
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
