package app.paymentoption

import androidx.appcompat.content.res.AppCompatResources
import payment.option.PaymentOption
import payment.option.PaymentType

/**
 * Represents a lambda function that emits the list of payment options.
 *
 * @property viewModel The view model associated with the lambda.
 */
class PaymentOptionsLambda(private val viewModel: PaymentViewModel) {

    /**
     * Builds the wallet, debit card and bank account payment options and emits them.
     */
    suspend operator fun invoke() {
        // Reading this throws if paymentOptionsDataFactory was never set on the view model.
        val factory = viewModel.paymentOptionsDataFactory
        val featureFlags = factory.preferences.features()
        val context = factory.context
        // Order is wallet, debit card, bank account. The wallet is always enabled; the other two
        // follow their feature flags.
        val paymentOptions = arrayListOf(
            PaymentOption(
                true,
                context.getString(2132083942),
                PaymentType.WALLET,
                AppCompatResources.getDrawable(context, 2131233209),
                true
            ),
            PaymentOption(
                featureFlags.fundInAFT.enabled,
                context.getString(2132083353),
                PaymentType.DEBITCARD,
                AppCompatResources.getDrawable(context, 2131232492)
            ),
            PaymentOption(
                featureFlags.fundInBank.enabled,
                context.getString(2132083311),
                PaymentType.BANKACCOUNT,
                AppCompatResources.getDrawable(context, 2131233208)
            )
        )
        // MutableSharedFlow() has no replay, so a list emitted with no active collector is lost.
        viewModel.paymentOptionsMutable
            .emit(paymentOptions)
    }

}
