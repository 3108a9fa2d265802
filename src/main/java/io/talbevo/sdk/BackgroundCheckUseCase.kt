/*
 * Starts a background check by handing the token, check type and monitoring flag from Params to
 * the repository in one call; the result type is Unit.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName
import io.talbevo.sdk.core.domain.model.BackgroundCheckType

internal class BackgroundCheckUseCase (
    private val repository: BackgroundCheckApi
) : UseCase<Unit, BackgroundCheckUseCase.Params>() {

    /**
     * Returns whatever the repository call returns, with no checks or changes to the params first.
     */
    override suspend fun execute(params: Params) =
        repository.startBackgroundCheck(params.token, params.type, params.monitoringEnabled)

    data class Params(
        @SerializedName("token") val token: String,
        @SerializedName("type") val type: BackgroundCheckType,
        @SerializedName("monitoringEnabled") val monitoringEnabled: Boolean
    )
}
