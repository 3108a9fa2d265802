/*
 * Applies a fetched token configuration. On success it sets the lean manager's access token, the
 * checkout SDK key in the environment config, and the card provider's default logo in preferences.
 * It also copies the same values into the UI state, while any other result leaves everything
 * unchanged.
 */
package payment

import kotlinx.coroutines.flow.update
import app.ui2.Resource
import app.config2.TalbevoLeanTokenResponse

class TokenResultHandler(private val viewModel: FundInViewModel) {
    suspend operator fun invoke(result: Resource<TalbevoLeanTokenResponse>) {
        when (result) {
            is Resource.SuccessResource -> {
                val d = result.data
                viewModel.leanManager.token = d.result.leanAccessToken
                viewModel.environmentConfigFactory.config.setCheckoutSdkKey(d.result.checkoutSdkKey)
                viewModel.sdkPreferenceManager.putString("card_payment_provider", d.result.cardPaymentProvider.defaultLogo)
                // update reapplies the lambda if the state changes concurrently, so all five token
                // fields land in the state together.
                viewModel.uiStateFlow.update {
                    it.updateUiState(
                        leanAppToken = d.result.leanAppToken, leanAccessToken = d.result.leanAccessToken,
                        checkoutPublicKey = d.result.checkoutPublicKey, checkoutSdkKey = d.result.checkoutSdkKey,
                        defaultLogo = d.result.cardPaymentProvider.defaultLogo
                    )
                }
            }


            else -> {}
        }
    }
}
