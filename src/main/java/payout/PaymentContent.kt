/*
 * Renders the top of the withdrawal screen as a column with 12 dp gaps. It holds a title bar whose
 * icon action calls the supplied onClick, the wallet balance info with the wallet type, and a
 * divider.
 */
package payout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.ui2.TitleBar
import components.TitleBarAction
import components.WalletWithdrawalBalanceInfo
import money.formatMoneyCommas
import kotlin.jvm.functions.Function2

class PaymentContent(
    private val onClick: () -> Unit,
    private val state: BalanceWithdrawalUiState
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {

        // The body is skipped when the low two bits of changed equal 2 and the composer is
        // skipping. With a null composer the column is always emitted.
        if ((changed and 3) == 2 && composer?.skipping == true) {
            composer.skipToGroupEnd()
        } else {
            Column(
                modifier = u0.r0_2.c(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Z0.c_2.a_2.m
            ) {

                TitleBar(
                    title = stringResource(2132083951),
                    action = TitleBarAction.Icon(onClick, 2131232331)
                )

                // A null wallet balance, or one that formats to an empty string, is shown as
                // "0.0". Otherwise the comma-formatted balance is shown.
                WalletWithdrawalBalanceInfo(
                    subtitle = state.walletBalance?.formatMoneyCommas().orEmpty()
                        .ifEmpty { "0.0" },
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    value = state.walletType
                )

                HorizontalDivider()
            }

        }
    }

}
