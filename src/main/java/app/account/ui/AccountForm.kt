/*
 * Builds the entry form inside a column: three text fields, an optional error subtitle and a save
 * button that hands a new ValidateWithdrawBankRequest to the caller. Each field keeps its text in
 * saveable state, seeded from the given request or left empty. The button is enabled only when
 * every field is non-empty. The subtitle slides in while subtitleProvider is non-null.
 */
package app.account.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.payments.dto.ValidateWithdrawBankRequest
import app.text.UiText
import app.avatar.ui2.filledButton
import app.payment.card.inputField

@Composable
fun ColumnScope.accountForm(
    request: ValidateWithdrawBankRequest?,
    subtitleProvider: UiText?,
    onAddAccountClick: (request: ValidateWithdrawBankRequest) -> Unit,
) {
    Spacer(modifier = Modifier.size(8.dp))

    // Seeded once from request.nameOnCard, or empty when request is null; rememberSaveable has no
    // keys here, so a different request passed on a later recomposition does not reset the text.
    val username = rememberSaveable { mutableStateOf(request?.nameOnCard ?: "") }
    val usernameHint = stringResource(id = R.string.name_on_card_hint) + "*"
    // The setter is remembered per state object, so the same callback instance is handed to
    // inputField on every recomposition.
    inputField(
        value = username.value,
        onValueChange = remember(username) { UsernameStateSetter(username) },
        leadingIcon = R.drawable.user,
        placeholder = usernameHint
    )
    // Holds the card number, seeded from request.cardNumber the same way as the first field.
    val password = rememberSaveable { mutableStateOf(request?.cardNumber ?: "") }
    val passwordHint = stringResource(id = R.string.card_number_hint) + "*"
    inputField(
        value = password.value,
        onValueChange = remember(password) { PasswordStateSetter(password) },
        leadingIcon = R.drawable.ic_card,
        placeholder = passwordHint
    )
    // Holds the expiry date; unlike the first two fields, its callback is a new lambda on each
    // recomposition.
    val confirm = rememberSaveable { mutableStateOf(request?.expiryDate ?: "") }
    val confirmHint = stringResource(id = R.string.expiry_date_hint) + "*"
    inputField(
        value = confirm.value,
        onValueChange = { confirm.value = it },
        leadingIcon = R.drawable.ic_calendar,
        placeholder = confirmHint
    )

    // Adds padding equal to the open keyboard's height, pushing the subtitle and button above it.
    Spacer(modifier = Modifier.imePadding())

    // Saving is allowed once all three fields are filled in
    val isEnabled by remember(username.value, password.value, confirm.value) {
        // Keyed on all three texts, so it is rebuilt and rechecked whenever any of them changes;
        // for example, name "A", number "4" and an empty expiry give false.
        derivedStateOf {
            username.value.isNotEmpty() && password.value.isNotEmpty() && confirm.value.isNotEmpty()
        }
    }

    // AnimatedSubtitle needs a Context to resolve the UiText into a string.
    val context = LocalContext.current
    AnimatedVisibility(
        visible = subtitleProvider != null,
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.Start)
    ) {
        AnimatedSubtitle(subtitleProvider, context)
    }

    // Button to save
    val buttonLabel = stringResource(id = R.string.save)
    // On click it builds a fresh request from the current text of the three fields and never
    // reuses the request passed in.
    filledButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        text = buttonLabel, enabled = isEnabled,
        onClick = {
            onAddAccountClick(
                ValidateWithdrawBankRequest(
                    nameOnCard = username.value,
                    cardNumber = password.value,
                    expiryDate = confirm.value
                )
            )
        }
    )
}
