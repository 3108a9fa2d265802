/*
 * Shares the PDF held in the withdrawal UI state's download response through the app's
 * file-provider authority, and does nothing when there is no download response.
 */
package payout

import com.app.velvilix.R
import android.content.Context
import androidx.compose.runtime.State
import app.ui3.shareFile

suspend fun shareDownloadedPdf(
    stateFlow: State<BalanceWithdrawalUiState>,
    context: Context
)
{

    with(context) {
        val file =  stateFlow.value.getDownloadResponse
        if (file != null)
            shareFile(
                this, file, "application/pdf",
                getString(R.string.file_provider_authority),
                null
            )
    }
}
