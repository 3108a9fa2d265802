/*
 * Supplies a DocumentSessionViewModel, built from five face use cases, to the lifecycle ViewModel
 * provider.
 */
package io.talbevo.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class PostFaceViewModelFactory(
    private val postFaceValidate: FaceValidationUseCase,
    private val postFaceVerify: FaceVerifyUseCase,
    private val postFaceMatch: FaceMatchUseCase,
    private val postIncompleteFaceMatch: FaceTokenUseCase,
    private val postIncompleteFaceVerify: FaceEnrollmentUseCase
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds a DocumentSessionViewModel, passing the use cases in
     * constructor order and casting the result unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DocumentSessionViewModel(
            postFaceValidate,
            postFaceVerify,
            postFaceMatch,
            postIncompleteFaceMatch,
            postIncompleteFaceVerify
        ) as T
    }

}
