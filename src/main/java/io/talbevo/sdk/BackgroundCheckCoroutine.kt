/*
 * Runs one background check through the owner's use case and reports the outcome on the owner's
 * status as DONE or ERROR.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.BackgroundCheckType

class BackgroundCheckCoroutine(
    private val owner: ReaderViewModel,
    private val token: String?,
    private val backgroundCheckType: BackgroundCheckType?,
    private val retry: Boolean
) {
    suspend fun run() {
        try {
            // A null token or type fails at !! and is posted as ERROR, like any other exception.
            owner.backgroundCheckUseCase(
                BackgroundCheckUseCase.Params(token!!, backgroundCheckType!!, retry)
            )
            owner.status.postValue(ProcessStatus(LoadState.DONE, null))
        } catch (e: Exception) {
            owner.status.postValue(ProcessStatus(LoadState.ERROR, e))
        }
    }
}
