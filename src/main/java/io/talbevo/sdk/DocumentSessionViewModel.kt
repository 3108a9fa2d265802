package io.talbevo.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Holds five injected face use cases. It exposes four String results and one ProcessStatus as J_2
 * fields.
 */
class DocumentSessionViewModel(
    val postFaceValidate: FaceValidationUseCase,
    val postFaceVerify: FaceVerifyUseCase,
    val postFaceMatch: FaceMatchUseCase,
    val postIncompleteFaceMatch: FaceTokenUseCase,
    val postIncompleteFaceVerify: FaceEnrollmentUseCase
) : ViewModel() {
    val validateResult = MutableLiveData<String>()
    val verifyResult = MutableLiveData<String>()
    val matchResult = MutableLiveData<String>()
    val incompleteMatchResult = MutableLiveData<String>()
    val verificationStatus = MutableLiveData<ProcessStatus>()

    /** Matches the captured face ([request]) with the session's: the server's answer goes to [matchResult]. */
    fun compareFace(token: String, minimumMatchLevel: Int, request: FaceValidateRequest) {
        viewModelScope.launch { LoadTokenCoroutine(this@DocumentSessionViewModel, token, minimumMatchLevel, request).load() }
    }

    /** Verifies the captured face ([input]) against its enrollment: the server's answer goes to [verifyResult]. */
    fun verifyFace(token: String, minimumMatchLevel: Int, input: FaceVerifyInput) {
        viewModelScope.launch { ReadRequestCoroutine(this@DocumentSessionViewModel, token, minimumMatchLevel, input)() }
    }
}
