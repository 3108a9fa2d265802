/*
 * Applies upload outcomes from the view model to the fragment's bank statement and salary
 * certificate item lists. A success marks matching items UPLOADED and stores the server's uri as
 * their image name, while an error marks them FAILED and leaves the image name alone. After each
 * change the affected adapter gets the list again and the fragment re-checks its upload state, and
 * the lists are rewritten in place through replaceItems.
 */
package cytatra

import com.galtero.sdk.R
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment
import app.ui2.Resource
import app.report.images.ReportImageItem
import app.report.images.UploadState
import kotlinx.coroutines.flow.collectLatest
import app.account.model.ImageResponse

internal class CollectUploadStateJob(private val fragment: CytaTraFragment) {
    suspend fun run() {
        // collectLatest cancels handling of an older result when a newer one arrives.
        // The list that holds the item's uri decides which list a result updates, whichever
        // button was clicked last.
        fragment.viewModel.uploadResults.collectLatest { result ->
            when (result) {
                is Resource.LoadingResource -> {}
                is Resource.SuccessResource<*> -> {
                    fragment.hideLoading()
                    // Example: bank items with uris A and B and a success whose originalUri is B
                    // and uri is X leave A unchanged and turn B into imageName X, UPLOADED.
                    val response =
                        result.data as ImageResponse
                    val originalUri = response.result.originalUri
                    val uri = response.result.uri
                    // The bank statement list is checked first, so a uri present in both lists
                    // only updates the bank statement items.
                    if (fragment.bankStatementItems.any { it.uri == originalUri }) {
                        replaceItems(fragment.bankStatementItems) {
                            if (it.uri == originalUri) it.copy(
                                imageName = uri,
                                uploadState = UploadState.UPLOADED
                            ) else it
                        }
                        fragment.bankStatementAdapter.setItems(fragment.bankStatementItems)
                        fragment.refreshUploadState()
                    } else {
                        // Results are ignored when neither list holds the uploaded uri.
                        if (fragment.salaryCertificateItems.any { it.uri == originalUri }) {
                            replaceItems(fragment.salaryCertificateItems) {
                                if (it.uri == originalUri) it.copy(
                                    imageName = uri,
                                    uploadState = UploadState.UPLOADED
                                ) else it
                            }
                            fragment.salaryCertificateAdapter.setItems(fragment.salaryCertificateItems)
                            fragment.refreshUploadState()
                        }
                    }
                }
                is Resource.ErrorResource -> {
                    fragment.hideLoading()
                    // Errors are matched by the uri carried on the error resource itself, and
                    // every item with that uri is marked FAILED.
                    if (fragment.bankStatementItems.any { it.uri == result.uri }) {
                        replaceItems(fragment.bankStatementItems) {
                            if (it.uri == result.uri) it.copy(
                                uploadState = UploadState.FAILED
                            ) else it
                        }
                        fragment.bankStatementAdapter.setItems(fragment.bankStatementItems)
                        fragment.refreshUploadState()
                    } else {
                        if (fragment.salaryCertificateItems.any { it.uri == result.uri }) {
                            replaceItems(fragment.salaryCertificateItems) {
                                if (it.uri == result.uri) it.copy(
                                    uploadState = UploadState.FAILED
                                ) else it
                            }
                            fragment.salaryCertificateAdapter.setItems(fragment.salaryCertificateItems)
                            fragment.refreshUploadState()
                        }
                    }
                }
            }
        }
    }

    /**
     * The mapped list is built before clearing, because clearing first would leave nothing to map;
     * refilling the same list object means any holder of that reference sees the new items.
     */
    private fun replaceItems(
        list: MutableList<ReportImageItem>,
        transform: (ReportImageItem) -> ReportImageItem,
    ) {
        val updated = list.map(transform)
        list.clear()
        list.addAll(updated)
    }
}
