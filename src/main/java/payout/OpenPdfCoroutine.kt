package payout

import com.app.velvilix.R
import android.content.Context
import androidx.compose.runtime.State
import extensions.shareFile

suspend fun shareDownloadedPdf(
    stateFlow: State<BalanceWithdrawalUiState>,
    context: Context
)
{

    with(context) {
        val file =  stateFlow.value.downloadFile
        // Nothing is shared while no file has been downloaded yet.
        if (file != null)
            shareFile(
                file, "application/pdf",
                getString(R.string.file_provider_authority),
                null
            )
    }
}
