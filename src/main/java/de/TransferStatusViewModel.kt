/*
 * Builds the transfer status screen state once, in init, from the navigation route read out of the
 * saved state handle. Amount and fee are passed through MoneyFormat with a scale argument of 2 and
 * then given an AED prefix. The shown date is the current time formatted in UTC, not a value from
 * the route. The state is exposed only as a read-only flow, and nothing in this class updates it
 * after init.
 */
package de

import app.focus.MoneyFormat
import app.lean.bank.BaseViewModel
import app.transfer.ui.LocalTransferStatusRoute
import app.ui2.PermissionHelper
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TransferStatusViewModel(
    savedStateHandle: SavedStateHandle,
    internal val sdkPermissionUtilsNew:  PermissionHelper,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(TransferStatusUiState())
    val uiState = _uiState.asStateFlow()

    init {
        val route = savedStateHandle.toRoute<LocalTransferStatusRoute>()
        _uiState.update {
            // A null amount becomes an empty string before formatting. The prefix check ignores
            // case, so a value that already starts with "aed" is left as it is, not prefixed
            // twice.
            var amount = MoneyFormat.formatScaledString(2, route.transferAmount.orEmpty())
            if (!amount.startsWith("AED", true)) {
                amount = "AED $amount"
            }
            var fee = MoneyFormat.formatScaledString(2, route.transferFee.orEmpty())
            if (!fee.startsWith("AED", true)) {
                fee = "AED $fee"
            }

            // If formatting throws, the state gets an empty date string instead of failing
            // construction.
            val transferDate = try {
                // date in yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                // The zone is set to UTC so that the literal 'Z' in the pattern matches the zone
                // the time is actually written in.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                dateFormat.format(Date())
            } catch (e: Exception) {
                ""
            }

            TransferStatusUiState(
                route.transactionId,
                route.userName,
                route.phoneNumber,
                route.profileImage,
                transferAmount = amount,
                transferFee = fee,
                transferNote = route.transferNote,
                transferDate = transferDate
            )
        }
    }
}
