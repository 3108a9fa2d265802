/*
 * Renders the primary submit button for the withdrawal screen, padded 24 dp horizontally and 16 dp
 * vertically. It is enabled by the state's enabledSubmitBtn flag, and a tap sets the shared
 * visibility state to true.
 */
package payout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.ui2.PrimaryButton
import kotlin.jvm.functions.Function2

class PaymentButton(private val state: BalanceWithdrawalUiState,private val visibilityState: MutableState<Boolean>) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {

        // When the low two bits of changed equal 2 and the composer reports it is skipping, the
        // body is skipped with skipToGroupEnd. A null composer never skips.
        if ((changed and 3) == 2 && composer?.skipping == true) {
            composer.skipToGroupEnd()
        } else {
            PrimaryButton(
                modifier = u0.r0_2.b(
                    u0.r0_2.a(
                        androidx.compose.foundation.layout.h_2.b(Modifier, 1.0f)
                    )
                )
                    .padding(horizontal = 24.dp)
                    .padding(vertical = 16.dp),
                text = stringResource(2132083951),
                enabled = state.enabledSubmitBtn,
                onClick = {

                    visibilityState.value = true

                }

            )

        }
    }

}
