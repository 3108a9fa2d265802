/*
 * Builds status content for each payment type; its action dismisses for card payments and confirms
 * for every other type.
 */
package app.payment.ui

import androidx.compose.runtime.Composable
import payment.PaymentType

fun PayoutStatusContent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
): @Composable (PaymentType) -> Unit = { type ->
    payoutStatusDialogAction(type) {
        if (type == PaymentType.Card) onDismiss() else onConfirm()
    }
}
