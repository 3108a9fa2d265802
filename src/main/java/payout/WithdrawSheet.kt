/*
 * Success bottom sheet shown after a withdrawal. It shows a success image and messages, then a
 * sentence with the formatted amount and the last four IBAN characters in bold. Below that are a
 * row with the account logo, name and full IBAN, and Back and Download buttons. It holds no state
 * of its own: the caller's sheetState controls visibility, dismissal paths call onDismiss, and
 * Download calls onDownloadClicked. A null account gives an empty name, IBAN and suffix, and the
 * placeholder logo.
 */
package payout

import com.app.velvilix.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.avatar.ui2.ActionContent
import app.avatar.ui2.filledButton
import app.avatar.ui2.outlinedButton
import currency.currencySymbol
import app.util4.empty
import app.payments.dto.PayoutSourceModel
import app.compose.ModalBottomSheet
import app.theme.AppFontFamily
import app.theme.BodyTextColor
import app.theme.LocalAppColors
import app.theme.TitleTextColor
import app.focus.MoneyFormat.formatMoneyOrSelf as formatAmount

/**
 * The opt-in is needed because SheetState belongs to Material3's experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    amount: String,
    account: PayoutSourceModel?,
    onDownloadClicked: () -> Unit
) {
    // The back icon and a dismiss request both go to onDismiss, the same callback as the Back
    // button below.
    ModalBottomSheet(
        label = stringResource(R.string.success),
        leadingIcon = ActionContent.IconContent(onClick = onDismiss, resIcon = R.drawable.ic_sheet_back),
        sheetState = sheetState,
        onDismissRequest = onDismiss,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // success header
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the success image as decorative for
                // accessibility services.
                Image(
                    painter = painterResource(R.drawable.ic_payout_success),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.size(20.dp))

                // title & subtitle
                Text(
                    text = stringResource(R.string.aed_successfully_transferred),
                    color = TitleTextColor,
                    fontWeight = FontWeight.Light,
                    fontFamily = AppFontFamily
                )
                // This confirmation line is set at 20sp, larger than the title above, which keeps
                // the default size.
                Text(
                    text = stringResource(R.string.confirmation_statement),
                    fontSize = 20.sp,
                    fontFamily = AppFontFamily
                )
            }

            // last four characters of the account's IBAN
            val accountNumber = account?.iban?.takeLast(4) ?: ""
            // Labels are resolved here, inside composition, because stringResource is itself
            // composable.
            val toLabel = stringResource(R.string.to_label)
            val inLabel = stringResource(R.string.in_label)
            // The amount arrives as a string and is passed through formatAmount before it is
            // shown.
            val formattedAmount = formatAmount(amount)

            // For an IBAN ending in 3456 this reads "<to> <symbol> <amount> <in> 3456", and only
            // the amount and the suffix are bold.
            val accountText = buildAnnotatedString {
                append("$toLabel ")
                // The currency symbol is always looked up for AED, whatever the account's
                // currency.
                append(currencySymbol("AED"))
                // append adds no separators, so explicit spaces keep the labels, symbol and values
                // apart.
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(formattedAmount)
                }
                append(" $inLabel ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(accountNumber)
                }
            }

            Text(
                text = accountText,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                color = BodyTextColor,
                fontWeight = FontWeight.Light,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center
            )
            // The two dividers frame the account row above and below.
            HorizontalDivider()

            // account info row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // logoAlt is preferred; logo is used when logoAlt is null or empty.
                val accountImgUrl = account?.logoAlt.orEmpty().ifEmpty { account?.logo.orEmpty() }

                // The bank placeholder drawable is shown while the image loads and when loading
                // fails.
                AsyncImage(
                    model = accountImgUrl,
                    contentDescription = String.empty(),
                    modifier = Modifier.size(42.dp),
                    placeholder = painterResource(R.drawable.ic_bank_logo_placeholder),
                    error = painterResource(R.drawable.ic_bank_logo_placeholder)
                )
                Spacer(modifier = Modifier.size(12.dp))

                Column {
                    // Account name
                    val accountName = account?.name.orEmpty()
                    // The account name is cut to one line with an ellipsis.
                    Text(
                        text = accountName,
                        color = LocalAppColors.current.primaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )

                    // Account number
                    val iban = account?.iban.orEmpty()
                    // No maxLines is set, so a long IBAN may wrap onto several lines.
                    Text(
                        text = iban,
                        color = LocalAppColors.current.secondaryText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            HorizontalDivider()

            // action buttons row (Back + Download)
            Row {
                // Weights 0.6 and 0.4 split the row width between Back and Download, and the 4dp
                // end and start paddings leave an 8dp gap between them.
                outlinedButton(
                    modifier = Modifier
                        .weight(0.6f)
                        .padding(top = 16.dp, end = 4.dp),
                    text = stringResource(R.string.back),
                    onClick = onDismiss
                )

                filledButton(
                    modifier = Modifier
                        .weight(0.4f)
                        .padding(start = 4.dp, top = 16.dp),
                    text = stringResource(R.string.download),
                    onClick = { onDownloadClicked() }
                )
            }
        }
    }
}
