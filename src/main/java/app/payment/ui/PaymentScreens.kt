/*
 * Compose screens for choosing how to pay: with the wallet balance, a card or a bank account,
 * optionally splitting the amount between the wallet and one other method. PaymentScreen only
 * reads a single PaymentUiState and reports every tap upward through its callback parameters, so
 * the caller must update that state before any selection, toggle or button changes on screen. From
 * top to bottom the screen composes the wallet card and split-pay switch, the Card/Bank option
 * pair, WalletSection for the currently chosen card or account, PaymentTypeTitle for adding a new
 * one, SplitPayDetails while splitting, and the pay button.
 */
package app.payment.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.payments.dto.PayoutSourceModel
import fundin.model.SavedCard as CardDetails
import app.text.annotatedText
import app.ui.common.customClickable
import app.avatar.ui2.VerticalSpacer
import components.WalletBalanceRow
import app.avatar.ui2.outlinedButton
import payment.PaymentType
import payment.PaymentUiState
import app.theme.AppFontFamily
import app.theme.LocalAppColors
import app.focus.MoneyFormat
import com.app.velvilix.R

/**
 * Divider-label-divider separator; the two dividers both take weight 1f, so the label stays
 * centred. With split true it reads "Split Pay Method", otherwise "Or Pay using".
 */
@Composable
fun SplitPayHeader(split: Boolean) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        HorizontalDivider(modifier = Modifier.weight(1f).padding(horizontal = 20.dp), color = LocalAppColors.current.textPrimary)
        Text(
            text = if (split) "Split Pay Method" else "Or Pay using",
            modifier = Modifier.background(Color.Transparent),
            color = LocalAppColors.current.textSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
        HorizontalDivider(modifier = Modifier.weight(1f).padding(horizontal = 20.dp), color = LocalAppColors.current.textPrimary)
    }
}


@Composable
public fun PaymentScreen(modifier: Modifier = Modifier,uiState: PaymentUiState,
    onSelectBank: () -> Unit = {},
    onSelectCard: () -> Unit = {},
    onAddAccount: () -> Unit = {},
    onAddCard: () -> Unit = {},
    onPayNow: () -> Unit,
    onAccountSelected: (PayoutSourceModel) -> Unit = {},
    onCardSelected: (CardDetails) -> Unit = {},
    onPayWithWallet: () -> Unit = {},
    onPaymentTypeSelected: (PaymentType) -> Unit = {},
    onWalletToggle: (Boolean) -> Unit = {}
    ) {
    // Read once and reused by the highlight, enabled and option checks below. The AnimatedContent
    // blocks and the pay button's onClick read uiState.selectedPaymentType directly instead.
    val type = uiState.selectedPaymentType
    Box (modifier = modifier.fillMaxWidth()) {
        Column (modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)){
            Spacer(modifier = Modifier.size(16.dp))
            Row (verticalAlignment = Alignment.CenterVertically){
                Image(painter = painterResource(R.drawable.ic_payment_method), contentDescription = null)
                Spacer(modifier = Modifier.size(8.dp))
                Text(modifier = Modifier.weight(1f), text = stringResource(R.string.payment_choose_method), style = MaterialTheme.typography.bodySmall)
                // The trailing icon in the header row invokes onPayNow.
                Icon(painter = painterResource(R.drawable.ic_sheet_back), contentDescription = null, modifier = Modifier.customClickable(onPayNow))
            }

            // The wallet card, the split switch and the separator header appear only when a wallet
            // balance is present. Without one, the screen starts directly with the Card/Bank
            // options.
            if(uiState.walletBalance != null){
                Spacer(modifier = Modifier.size(16.dp))
                // The wallet card gets the primary border and flat elevation either when the
                // wallet is the selected type or when split payment is switched on, even if Card
                // or Bank is selected.
                val walletHighlighted = type == PaymentType.Wallet || uiState.allowWalletPayment
                // Tapping the card first reports the split toggle as off and then selects Wallet.
                // The caller therefore receives two separate updates, in that order.
                Card(
                    onClick = {
                        onWalletToggle(false)
                        onPaymentTypeSelected(PaymentType.Wallet)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = if (walletHighlighted) 0.dp else 2.dp),
                    border = BorderStroke(1.dp, if (walletHighlighted) MaterialTheme.colorScheme.primary else Color.Unspecified)
                ) {
                    val balance = uiState.walletBalance?.walletBalance ?: ""
                    // The highlight colour applies only when split payment is allowed, Wallet is
                    // selected and the split switch is off. In every other case the row uses
                    // textPrimary.
                    val contentColor = if (uiState.allowSplitPayment && type == PaymentType.Wallet && !uiState.allowWalletPayment) {
                        LocalAppColors.current.highlight
                    } else {
                        LocalAppColors.current.textPrimary
                    }
                    WalletBalanceRow(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(vertical = 12.dp),
                        balance,
                        uiState.walletType,
                        contentColor
                    )
                }
                Spacer(modifier = Modifier.size(12.dp))
                // The split switch is shown only when the state allows split payment. The animated
                // 8dp spacer above it is visible while the switch is off and collapses when it is
                // on.
                if (uiState.allowSplitPayment) {
                    AnimatedVisibility(visible = !uiState.allowWalletPayment) {
                        Spacer(modifier = Modifier.size(8.dp))
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = stringResource(2132086314), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                        Switch(
                            checked = uiState.allowWalletPayment,
                            onCheckedChange = onWalletToggle,
                            modifier = Modifier.heightIn(max = 36.dp)
                        )
                    }
                    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                }
                // Shown whenever a wallet balance exists, whether or not split payment is allowed.
                // Its label follows the split switch.
                SplitPayHeader(uiState.allowWalletPayment)
            }
            Spacer(modifier = Modifier.size(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                // Both options are RowScope children with weight 1f, so they share the row width
                // equally. Each tap only reports the type, and selection follows from the state.
                PaymentTypeOption(PaymentType.Card, type == PaymentType.Card, { onPaymentTypeSelected(PaymentType.Card) })
                PaymentTypeOption(PaymentType.Bank, type == PaymentType.Bank, { onPaymentTypeSelected(PaymentType.Bank) })
            }
            Spacer(modifier = Modifier.size(16.dp))
            // Positional arguments: onSelectCard becomes WalletSection's onToggle, used by the
            // card text, and onSelectBank becomes its onAction, used by the account text.
            WalletSection(uiState, onSelectCard, onSelectBank)
            Spacer(modifier = Modifier.size(16.dp))
            AnimatedVisibility(visible = type == PaymentType.Bank || type == PaymentType.Card) {
                // The Wallet and None branches render nothing. The content can still be composed
                // with those targets while the surrounding visibility animates out.
                AnimatedContent(targetState = uiState.selectedPaymentType) { target ->
                    when (target) {
                        PaymentType.Bank -> PaymentTypeTitle(PaymentType.Bank, onAddAccount)
                        PaymentType.Card -> PaymentTypeTitle(PaymentType.Card, onAddCard)
                        PaymentType.Wallet, PaymentType.None -> Unit
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // All three amounts get an "AED " prefix. Only the wallet share goes through
            // MoneyFormat.formatMoneyOrSelf; the top-up and total values are interpolated as they
            // are.
            AnimatedVisibility(visible = uiState.allowWalletPayment) {
                SplitPayDetails(
                    "AED ${MoneyFormat.formatMoneyOrSelf(uiState.amountFromWallet)}",
                    "AED ${uiState.amountToTopUp}",
                    "AED ${uiState.amount}",
                    uiState.selectedPaymentType
                )
            }
            // The pay button is enabled once the chosen method has what it needs
            val enabled = when (type) {
                // For Bank, a selected payout source is not enough on its own; isActive() must
                // also return true. A null source disables the button.
                PaymentType.Bank -> uiState.selectedPayoutSource?.isActive() == true
                PaymentType.Card -> uiState.selectedCard != null
                // Example: if split is allowed and the switch is off, Wallet disables the button.
                // If split is not allowed, Wallet alone enables it.
                PaymentType.Wallet -> uiState.allowWalletPayment || !uiState.allowSplitPayment
                PaymentType.None -> false
            }
            val stringFormat = stringResource(R.string.payment_pay_amount, "AED", MoneyFormat.formatMoneyOrSelf(uiState.amount))
            // The click handler passes the selected account or card to its callback. If that
            // selection is null, the handler does nothing, so the callbacks never receive null.
            outlinedButton(Modifier.fillMaxWidth().padding(vertical = 16.dp), stringFormat, enabled, onClick = {
                when (uiState.selectedPaymentType) {
                    PaymentType.Bank -> uiState.selectedPayoutSource?.let(onAccountSelected)
                    PaymentType.Card -> uiState.selectedCard?.let(onCardSelected)
                    PaymentType.Wallet -> onPayWithWallet()
                    PaymentType.None -> Unit
                }
            } )
        }
    }
}


/**
 * Full-width "add new" row for Bank or Card. The whole row forwards taps to onClick. Wallet and
 * None give an empty label and no trailing icon.
 */
@Composable
fun PaymentTypeTitle(type: PaymentType, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .customClickable(onClick)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(LocalAppColors.current.primary.copy(alpha = 0.07f))
            .padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon comes from the type's own iconRes and is skipped when that is null.
        if (type.iconRes != null) {
            Icon(
                painter = painterResource(type.iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = LocalAppColors.current.textSecondary
            )
        }
        val labelNew =when(type){
            PaymentType.Bank -> "Add new account"
            PaymentType.Card -> "Pay using new card"
            PaymentType.Wallet, PaymentType.None -> ""
        }
        Text(
            text = labelNew,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.textPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
        val trailingIcon = when (type) {
            PaymentType.Bank -> R.drawable.ic_add_bank_account
            PaymentType.Card -> 2131233124
            PaymentType.Wallet, PaymentType.None -> null
        }
        if (trailingIcon != null) {
            Icon(
                painter = painterResource(trailingIcon),
                contentDescription = null,
                tint = if (type == PaymentType.Bank) MaterialTheme.colorScheme.primary else Color.Unspecified
            )
        }
    }
}

/**
 * An extension on RowScope, so it can only be placed inside a Row, where weight(1f) lets sibling
 * options split the width.
 */
@Composable
fun RowScope.PaymentTypeOption(
    type: PaymentType,
    selected: Boolean,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier.weight(1f),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = if (selected) 0.dp else 4.dp),
        border = BorderStroke(
            if (selected) 1.dp else 0.dp,
            if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
        )
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (type.iconRes != null) {
                Icon(painter = painterResource(type.iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(modifier = Modifier.size(8.dp))
            }
            // The label is the enum constant's name, so renaming a PaymentType constant changes
            // the visible text.
            Text(text = type.name, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Shows the currently chosen card or payout source as tappable text. It is hidden while Wallet is
 * selected and shows an empty column when the matching selection is null or the type is None.
 */
@Composable
fun WalletSection(
    uiState: PaymentUiState,
    onToggle: () -> Unit,
    onAction: () -> Unit
) {
    AnimatedVisibility(visible = uiState.selectedPaymentType != PaymentType.Wallet) {
        AnimatedContent(targetState = uiState.selectedPaymentType) { type ->
            Column(modifier = Modifier.fillMaxWidth()) {
                when (type) {
                    PaymentType.Bank -> uiState.selectedPayoutSource?.let {
                        // The account is rendered through its toString(), so changing
                        // PayoutSourceModel's toString changes this text.
                        Text(text = it.toString(), modifier = Modifier.customClickable(onAction))
                    }
                    PaymentType.Card -> uiState.selectedCard?.let {
                        Text(text = it.toString(), modifier = Modifier.customClickable(onToggle))
                    }
                    PaymentType.Wallet, PaymentType.None -> Unit
                }
            }
        }
    }
}

/**
 * The middle row's label is built from type.name, giving "Amount from Card" or "Amount from Bank".
 * All three values arrive already formatted as strings.
 */
@Composable
fun SplitPayDetails(amountFromWallet: String, amountFromCard:String,totalAmount:String,type:PaymentType){

    Column {
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = "Split Pay Details",
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W800,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        VerticalSpacer(8.dp)
        AmountRow("Amount from Wallet", amountFromWallet)
        AmountRow("Amount from ${type.name}", amountFromCard)
        // Only the total passes textPrimary; the other two rows use AmountRow's default
        // textSecondary.
        AmountRow("Total Amount",totalAmount, LocalAppColors.current.textPrimary)

    }
}

/**
 * Label and value each take weight 1f, so each gets half the row. The color parameter applies only
 * to the value, while the label always uses textSecondary.
 */
@Composable
fun AmountRow(label: String, value: String, color: Color = LocalAppColors.current.textSecondary) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.W600,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // The value is right-aligned with TextAlign.End, so it lines up against the row's end
        // edge.
        Text(
            text = annotatedText(value),
            modifier = Modifier.weight(1f),
            color = color,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
