/*
 * Shows the payment source currently chosen for the given payment type, with a divider above and
 * below. For Card it shows the selected saved card's holder name and formatted expiry. For Bank it
 * shows the selected payout account's type and IBAN. The row's edit action calls onCardClick or
 * onAccountClick, so the caller decides what opens next. Nothing is drawn when there is no
 * selection or for any other payment type.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.Resource
import common.formatCardExpiry
import payment.PaymentType
import payment.PaymentUiState
import rows.SelectedAccountRow

/** Selected payout account or card row for the given payment type. */
@Composable
internal fun PaymentSheetContent(
    state: PaymentUiState,
    onAccountClick: () -> Unit,
    onCardClick: () -> Unit,
    paymentType: PaymentType
) {
    // The else branch covers the remaining PaymentType values, and they render nothing.
    when (paymentType) {
            PaymentType.Card -> {
                val card = state.selectedCard
                // With no selected card the whole block, dividers included, is left out.
                if (card != null) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        HorizontalDivider()
                        // The choose-account layout is used only with two or more saved cards. The
                        // card type is passed in the payoutSourceId slot.
                        SelectedAccountRow(
                            modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                            title = card.holderName ?: "",
                            subtitle = formatCardExpiry(card.expiry ?: ""),
                            payoutSourceId = card.cardType,
                            useChooseAccountLayout = state.savedCards.size > 1,
                            onEditClick = onCardClick
                        )
                        HorizontalDivider()
                    }
                }
            }

            PaymentType.Bank -> {
                // The account count comes from the payout source resource. A Success resource
                // counts the items in its list, and any other state counts as zero. For example,
                // one loaded account or a loading state gives the plain layout, while two loaded
                // accounts switch it on.
                val account = state.selectedPayoutSource
                if (account != null) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        HorizontalDivider()
                        // Icon URL prefers the logo and falls back to logoAlt when the logo is
                        // null or empty.
                        SelectedAccountRow(
                            modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                            title = account.accountType ?: "",
                            subtitle = account.iban ?: "",
                            iconUrl = account.logo.orEmpty().ifEmpty { account.logoAlt.orEmpty() },
                            isInactive = account.isInactive,
                            useChooseAccountLayout = ((state.payoutSourceAccountState as? Resource.SuccessResource<*>)?.data as List<*>?
                                ?: emptyList<Any?>()).size > 1,
                            onEditClick = onAccountClick
                        )
                        HorizontalDivider()
                    }
                }
            }

            else -> Unit
        }
}
