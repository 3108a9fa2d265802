/*
 * Renders the sheet body for one ScreenState in a padded, centred column with 20.dp gaps between
 * children. The form step gets the stored request and the inline error, and its submit callback is
 * onValidateRequest. The confirmation step gets the validation response and onAddAccount. The
 * screen is passed to invoke separately from uiState because the caller draws this inside a
 * Crossfade, which supplies the screen being faded.
 */
package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payments.dto.ValidateWithdrawBankRequest

internal class BankAccountContent(
    private val padding: PaddingValues,
    private val uiState: AddAccountUiState,
    private val onValidateRequest: (ValidateWithdrawBankRequest) -> Unit,
    private val onAddAccount: () -> Unit,
) {
    @Composable
    operator fun invoke(screen: ScreenState) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (screen) {
                // Loading is a plain class, so this compares by identity and matches only the
                // Default instance; any other Loading value reaches the else branch and throws.
                ScreenState.Loading.Default -> {
                    accountForm(
                        request = uiState.validateWithdrawBankRequest,
                        subtitleProvider = uiState.inlineErrorMessage,
                        onAddAccountClick = onValidateRequest
                    )
                }

                is ScreenState.Confirmation -> {
                    showConfirmation(
                        screen.validateBankResponse,
                        onAddAccount
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // With the 20.dp column spacing before it, this 16.dp spacer leaves 36.dp between the
            // last content item and the column's bottom edge.
            Spacer(Modifier.height(16.dp))
        }
    }
}
