package io.talbevo.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel holding the background check status use case.
 */
internal class FormContent(
    val putBackgroundCheckStatus: BackgroundCheckUseCase
) : ViewModel() {
    /**
     * Current request status.
     */
    val status = MutableLiveData<ProcessStatus>()
}
