/*
 * Renders a full-screen payout result with a status icon and headline, a message, an optional
 * summary of the payment source, and a Done button. One flag derived from the transaction status
 * chooses between the in-progress and failed variants of the icon, color, text and message. In the
 * in-progress variant the formatted amount is bolded inside the message, and a card or bank row is
 * added according to the selected payment type. The failed variant shows the state's error string
 * instead.
 */
package app.payment.ui

import com.app.velvilix.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui2.CardExpiryUtils
import coil.compose.AsyncImage
import app.avatar.ui2.ActionContent
import app.avatar.ui2.PrimaryButton
import app.avatar.ui2.TitleBar
import app.util4.empty
import app.focus.MoneyFormat
import app.compose.Scaffold
import payment.PaymentType
import payment.PaymentUiState
import paymentcards.PaymentCardItem
import app.text.annotatedText
import app.theme.LocalAppColors

@Composable
fun PayoutStatusDialog(
    uiState: PaymentUiState,
    onDismiss: () -> Unit
) {
    // Matching ignores case, so "in_progress" or "Initialized" also count; a null status or any
    // other value gives false and selects the failed variant.
    val isInProgress = uiState.transactionStatus
        ?.equals("IN_PROGRESS", ignoreCase = true) == true ||
            uiState.transactionStatus
                ?.equals("INITIALIZED", ignoreCase = true) == true

    BackHandler(enabled = false) { onDismiss() }

        Scaffold(
            topBar = {
                TitleBar(
                    title = stringResource(R.string.title_logging_in),
                    trailingIcon = ActionContent.IconContent(onDismiss, R.drawable.ic_close)
                )
            },
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives this block the height left after the message, source row and
                // button, so the icon and texts are centered in that space.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val iconModifier = Modifier.size(if (isInProgress) 120.dp else 60.dp)
                    val statusIcon = if (isInProgress) {
                        painterResource(R.drawable.ic_payout_success)
                    } else {
                        painterResource(R.drawable.ic_payout_failed)
                    }
                    Image(
                        painter = statusIcon,
                        contentDescription = null,
                        modifier = iconModifier
                    )
                    Spacer(Modifier.size(20.dp))
                    Text(
                        text = stringResource(R.string.title_logging_in),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The in-progress color comes from the theme composition local, while the
                    // failure color is a fixed color resource.
                    val statusColor = if (isInProgress) {
                        LocalAppColors.current.textSecondary
                    } else {
                        colorResource(R.color.payout_status_failed)
                    }
                    val statusText = if (isInProgress) {
                        stringResource(2132083565)
                    } else {
                        stringResource(R.string.transaction_failed)
                    }
                    Text(
                        text = statusText,
                        color = statusColor,
                        style = MaterialTheme.typography.titleLarge
                    )
                }

                // Both branches produce an AnnotatedString, so the same Text call can render
                // either one.
                val message = if (isInProgress) {
                    // The formatted amount fills the string's format argument and is formatted
                    // again below to build the pattern, so both calls must give the same text for
                    // the bolding to find it.
                    val text = stringResource(2132083457, annotatedText(MoneyFormat.formatMoneyOrSelf(uiState.amount)))
                    val highlightStyle = SpanStyle(fontWeight = FontWeight.Bold)
                    // Highlight every occurrence of the amount inside the message
                    buildAnnotatedString {
                        var lastIndex = 0
                        // Escaping makes characters such as '.' in the amount match literally;
                        // joining a one-item list gives just that escaped pattern.
                        Regex(listOf(MoneyFormat.formatMoneyOrSelf(uiState.amount)).joinToString("|") { Regex.escape(it) })
                            .findAll(text)
                            .forEach { match ->
                                val start = match.range.first
                                // range.last is inclusive, so one is added: a match at 10..15
                                // gives end 16, and substring(10, 16) takes all six characters.
                                val end = match.range.last + 1
                                // Unstyled text between the previous match and this one is copied
                                // only when there is some, so adjacent matches or a match at index
                                // 0 add nothing.
                                if (lastIndex < start) {
                                    append(text.substring(lastIndex, start))
                                }
                                withStyle(highlightStyle) {
                                    append(text.substring(start, end))
                                }
                                lastIndex = end
                            }
                        // Appends the tail after the last match; if the amount never appears,
                        // lastIndex is still 0 and the whole text is added unstyled.
                        if (lastIndex < text.length) {
                            append(text.substring(lastIndex))
                        }
                    }
                } else {
                    // A null error string shows an empty message.
                    annotatedText(uiState.errorString ?: "")
                }
                Text(
                    text = message,
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )

                // The source summary appears only while in progress; the failed variant goes
                // straight to the button.
                if (isInProgress) {
                    val paymentType = uiState.selectedPaymentType
                    val card = uiState.selectedCard
                    // A card payment that lacks a saved card, or that pays with a new card, shows
                    // no row, because the else branch only handles Bank.
                    if (paymentType == PaymentType.Card && card != null && !uiState.payingUsingNewCard) {
                        HorizontalDivider()
                        // A missing cardholder name or masked number shows as empty text, and a
                        // missing expiry is formatted from an empty string; the row has no arrow
                        // and its click does nothing.
                        PaymentCardItem(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp, vertical = 16.dp),
                            title = card.cardholderName ?: "",
                            subtitle = CardExpiryUtils.formatCardExpiry(card.expiry ?: ""),
                            leadingIcon = null,
                            cardNumber = card.maskedPan.orEmpty(),
                            showArrow = false,
                            onClick = {}
                        )
                        HorizontalDivider()
                    } else if (paymentType == PaymentType.Bank) {
                        HorizontalDivider()
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp)
                                .padding(horizontal = 20.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val payoutSource = uiState.selectedPayoutSource
                            // The primary logo is used unless it is null or empty, and logoAlt is
                            // used in that case.
                            var logo = payoutSource?.logo ?: ""
                            if (logo.isEmpty()) {
                                logo = payoutSource?.logoAlt ?: ""
                            }
                            // The same placeholder painter serves for loading and for errors, so a
                            // pending or failed logo load looks the same.
                            AsyncImage(
                                model = logo,
                                contentDescription = String.empty(),
                                modifier = Modifier.size(36.dp),
                                placeholder = painterResource(R.drawable.ic_bank_logo_placeholder),
                                error = painterResource(R.drawable.ic_bank_logo_placeholder)
                            )
                            Spacer(Modifier.size(12.dp))
                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                // The bank name is clipped to one line with an ellipsis, while the
                                // account number sets no line limit.
                                Text(
                                    text = payoutSource?.bankName ?: "",
                                    color = LocalAppColors.current.textPrimary,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodySmall
                                )
                                Text(
                                    text = payoutSource?.accountNumber ?: "",
                                    color = LocalAppColors.current.textSecondary,
                                    overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                        HorizontalDivider()
                    }
                }

                // Because it comes after the weighted block, the button stays at the bottom of the
                // column and calls onDismiss, like the title bar's close icon.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = stringResource(R.string.payout_status_done),
                    onClick = onDismiss
                )
            }
        }
}
