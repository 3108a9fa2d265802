package io.talbevo.sdk.face

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** [FacialRecognitionActivity]'s callback for the capture screen it starts: hands the result to its `a`. */
class FaceCaptureResultHandler(private val activity: FacialRecognitionActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        FacialRecognitionActivity.a(activity, result)
    }
}
