/*
 * Builds an SdkConfig from the builder's repository buildDefault and needs no input.
 */
package payment.usecase

import app.sdk.SdkConfig
import app.sdk.SdkConfigBuilder
import usecase.UseCase2

class NoInputUseCase(
    private val api: SdkConfigBuilder
) : UseCase2<Void, Any?>() {
    override suspend fun buildUseCase(input: Void?): SdkConfig {
        return api.repository.buildDefault()
    }
}
