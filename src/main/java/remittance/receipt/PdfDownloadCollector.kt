/*
 * Turns the PDF download states into screen actions: Loading shows the spinner, Error shows its
 * message, and Success opens the saved file in whatever app handles PDFs. The states come from the
 * view model's pdfStateFlow. Because it uses collectLatest, a new state cancels any unfinished
 * handling of the one before it.
 */
package remittance.receipt

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.receipt.RemittanceReceiptFragment
import app.ui2.Resource
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.log.Logger2 as Logger3
import app.util4.simpleTagName as getShortClassName

internal class PdfDownloadCollector(private val fragment: RemittanceReceiptFragment) {

    suspend fun collect(scope: CoroutineScope) {
        fragment.viewModel.pdfStateFlow.collectLatest { state ->
            when (state) {
                is Resource.LoadingResource -> fragment.showLoading()
                is Resource.SuccessResource -> {
                    fragment.hideLoading()
                    try {
                        val data: File = state.data
                        // The authority is the package name plus ".files" and must match a
                        // FileProvider declared with that authority; otherwise getUriForFile
                        // throws, and the catch below handles it.
                        val fileUri: Uri = FileProvider.getUriForFile(
                            fragment.requireContext(),
                            "${fragment.requireContext().applicationContext.packageName}.files", data
                        )
                        val target = Intent(Intent.ACTION_VIEW)
                        target.setDataAndType(fileUri, "application/pdf")
                        target.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        // The read grant is added to the NO_HISTORY flag set just above; both
                        // stay in effect.
                        target.flags = target.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        // The viewer gets the content URI rather than a file path, and it may read
                        // that URI only because of the grant flag.
                        fragment.startActivity(target)
                    } catch (e: Exception) {

                        // Any failure here is only logged under the scope's short class name, so
                        // the user sees no message.
                        Logger3.error(scope.getShortClassName(), e.toString())
                    }
                }
                is Resource.ErrorResource -> fragment.showError(message = state.message)
            }
        }
    }
}
