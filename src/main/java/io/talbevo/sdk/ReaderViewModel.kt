package io.talbevo.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the background check screen: the use case that starts the check, and the status of
 * the last run (BackgroundCheckCoroutine posts DONE or ERROR to it).
 */
class ReaderViewModel internal constructor(
    internal val backgroundCheckUseCase: BackgroundCheckUseCase
) : ViewModel() {

    val status: MutableLiveData<ProcessStatus> = MutableLiveData()
}
