package io.talbevo.sdk.face.ui

/**
 * Hands out the face capture's shared objects: the one [FacialRecognitionRepository] of the
 * process.
 */
object InjectorUtils {
    private val facialRecognitionRepository = FacialRecognitionRepository()

    fun provideFacialRecognitionRepository(): FacialRecognitionRepository = facialRecognitionRepository
}

/**
 * Keeps the face data of the latest capture; a retry clears it so the next capture starts
 * without the previous face.
 */
class FacialRecognitionRepository {
    var latestFaceData: Any? = null
        private set

    fun setLatestFaceData(faceData: Any?) {
        latestFaceData = faceData
    }
}
