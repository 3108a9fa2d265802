/*
 * Shows the confirmation step: an image, a heading, then one row per entry in the validated
 * response's result, and a confirm button. Each row pairs the entry's title on the left with its
 * value on the right. The button sends no data back and only calls onConfirm, so the caller must
 * act on state it already holds.
 */
package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.payments.dto.ValidateWithdrawBankResponse
import app.avatar.ui2.filledButton
import app.theme.AppTheme

@Composable
fun ColumnScope.showConfirmation(
    validatedResponse: ValidateWithdrawBankResponse,
    onConfirm: () -> Unit,
) {
    // A null contentDescription makes the image decorative, so accessibility services skip it.
    Image(
        painter = painterResource(id = R.drawable.user_done),
        contentDescription = null
    )
    Text(
        text = stringResource(id = R.string.confirm_details),
        style = MaterialTheme.typography.headlineSmall
    )
    // One row per validated field: title on the left, value on the right
    for (i in validatedResponse.result) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Weights 0.4 and 0.6 split the width left after the 16dp gap; for example, a 336dp
            // row leaves 320dp, giving 128dp for the title and 192dp for the value.
            Text(
                text = i.title,
                modifier = Modifier.weight(0.4f),
                color = AppTheme.colors.subTitleText,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            // Spacer for the gap between the texts
            Spacer(modifier = Modifier.size(16.dp))
            // Limited to one line like the title, so a value longer than its 60 percent share does
            // not wrap.
            Text(
                text = i.value,
                modifier = Modifier.weight(0.6f),
                color = AppTheme.colors.subTitleText,
                textAlign = TextAlign.End,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
    // Adds padding equal to the open keyboard's height, so the button stays above it.
    Spacer(modifier = Modifier.imePadding())
    // Unlike the form's save button, this one has no enabled condition.
    filledButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        text = stringResource(id = R.string.confirm),
        onClick = onConfirm
    )
}
