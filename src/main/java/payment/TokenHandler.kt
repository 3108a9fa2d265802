/*
 * CVV dialog callback that sends the returned token with the captured card's id to the view model.
 */
package payment

import fundin.model.SavedCard as CardInfo

class TokenHandler(
    private val viewModel: FundInViewModel,
    private val tokenRequest: CardInfo
) : Function1<String,Unit> {
    override fun invoke(p1: String) {
        viewModel.fundInWithCardTokens(tokenRequest.id, cvvToken = p1)
    }
}
