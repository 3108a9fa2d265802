/*
 * Same shape as NoInputUseCase, but gets its SdkConfig from the repository's buildConfig.
 */
package payment.usecase

import app.sdk.SdkConfig
import app.sdk.SdkConfigBuilder
import usecase.UseCase2

class NoInputVoidUseCase(
    private val api: SdkConfigBuilder
) : UseCase2<Void, Any?>() {
    override suspend fun buildUseCase(input: Void?): SdkConfig {
        return api.repository.buildConfig()
    }
}
