/*
 * Renders a PaymentCardView for one PayoutSourceModel inside animated content, padded 24 dp
 * horizontally, with a null name or identifier shown as an empty string. Tapping the card sets the
 * shared visibility state to true.
 */
package payout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payment.card.PaymentCardView
import app.payments.dto.PayoutSourceModel
import kotlin.jvm.functions.Function4

class AnimatedContentComposable(
    private val state: BalanceWithdrawalUiState,
    private val visibilityState: MutableState<Boolean>
) :
    Function4<AnimatedContentScope, PayoutSourceModel, Composer?, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: PayoutSourceModel,
        composer: Composer?,
        changed: Int
    ) {

        // The payout view is shown only when the state holds more than one withdrawal fee model,
        // so a size of 2 shows it and a size of 1 hides it.
        PaymentCardView(
            modifier = Modifier
                .padding(horizontal = 24.dp),
            name = it.name ?: "",
            identifier = it.identifier ?: "",
            showPayoutView = state.withdrawalFeeModel.size > 1,
            onClick = {
                visibilityState.value = true
            }
        )

    }

}
