/*
 * Renders a horizontally scrolling row of amount chips where one chip is selected at a time.
 * amountSelector keeps the selected amount as local state, starting from text, and draws one
 * amountChip per entry in amountList. A chip is highlighted when its parsed amount matches the
 * selection. A tap updates that local state first, then reports the raw amount string through
 * onSelectionChanged, and the matching chip is scrolled into view.
 */
package app.avatar.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.focus.MoneyFormat
import app.theme.AppFontFamily
import app.theme.AppTheme
import app.text.annotatedText

/**
 * Here enabled only picks the highlight colors. The chip stays clickable either way, so onClick
 * fires for selected and unselected chips alike.
 */
@Composable
fun amountChip(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val backgroundColor = if (enabled) MaterialTheme.colorScheme.primary else AppTheme.colors.disabled
    val textColor = if (enabled) MaterialTheme.colorScheme.tertiary else AppTheme.colors.text
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(12))
            .clickable(onClick = onClick)
            .padding(horizontal = 30.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The raw text is kept only when its formatted form already carries the currency prefix
        val amountText: String =
            if (MoneyFormat.formatMoneyOrSelf(text).startsWith("AED")) text else "AED ${MoneyFormat.formatMoneyOrSelf(text)}"
        Text(
            text = annotatedText(amountText),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.W600,
            fontFamily = AppFontFamily
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun amountSelector(
    modifier: Modifier = Modifier,
    amountList: List<String>,
    selection: Arrangement.Horizontal = Arrangement.spacedBy(12.dp),
    text: String?,
    onSelectionChanged: (String) -> Unit
) {
    // Keyed on text, so a new text from the caller replaces any earlier local tap. Between such
    // updates, a tap changes the highlight at once without waiting for the caller to pass the new
    // value back.
    val selectedAmount = remember(text) { mutableStateOf(text) }
    val scrollState = rememberScrollState()
    Row(
        modifier = modifier.horizontalScroll(scrollState),
        horizontalArrangement = selection
    ) {
        amountList.forEach { amount ->
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            // Restarts whenever the selection changes, and only the chip whose string equals the
            // selection exactly asks its scroll parent to bring it into view.
            LaunchedEffect(selectedAmount.value) {
                if (selectedAmount.value == amount) {
                    bringIntoViewRequester.bringIntoView()
                }
            }
            // The highlight compares parseScaledDecimal results at scale 2 rather than raw
            // strings, unlike the scroll check above. With no selection the right-hand side is
            // null.
            val isSelected =
                MoneyFormat.parseScaledDecimal(2, amount) == selectedAmount.value?.let {
                    MoneyFormat.parseScaledDecimal(2, it)
                }

            amountChip(
                modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
                text = amount,
                enabled = isSelected,

                onClick = {

                    selectedAmount.value = amount
                    onSelectionChanged(amount)
                })
        }
    }
}
