package io.talbevo.sdk

import androidx.lifecycle.J_2
import androidx.lifecycle.ViewModel

/**
 * Holds five injected face use cases. It exposes four String results and one ProcessStatus as J_2
 * fields.
 */
class DocumentSessionViewModel(
    val postFaceValidate: FaceValidateUseCase2,
    val postFaceVerify: FaceVerifyUseCase,
    val postFaceMatch: FaceValidateUseCase,
    val postIncompleteFaceMatch: FaceTokenUseCase,
    val postIncompleteFaceVerify: FaceEnrollmentUseCase
) : ViewModel() {
    val validateResult = J_2<String>()
    val verifyResult = J_2<String>()
    val matchResult = J_2<String>()
    val incompleteMatchResult = J_2<String>()
    val verificationStatus = J_2<ProcessStatus>()
}
