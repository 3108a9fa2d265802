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
        // lastClickedViewId decides which list a result updates, so a result that arrives after
        // another button was clicked lands on that button's list.
        fragment.viewModel.uploadResults.collectLatest { result ->
            when (result) {
                is Resource.LoadingResource -> {}
                is Resource.SuccessResource<*> -> {
                    fragment.hideLoading()
                    val response =
                        result.data as ImageResponse
                    // Items are matched by originalUri, the local uri sent for upload; the
                    // returned uri becomes the item's imageName, which the submit request later
                    // uses.
                    val originalUri = response.result.originalUri
                    val uri = response.result.uri
                    if (fragment.lastClickedViewId == R.id.bankStatementUploadButton) {
                        replaceItems(fragment.bankStatementItems) {
                            if (it.uri == originalUri) it.copy(
                                imageName = uri,
                                uploadState = UploadState.UPLOADED
                            ) else it
                        }
                        fragment.bankStatementAdapter.setItems(fragment.bankStatementItems)
                        fragment.refreshUploadState()
                    } else {
                        // Results are ignored when the last click was neither upload button.
                        if (fragment.lastClickedViewId == R.id.salaryCertificateUploadButton) {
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
                    if (fragment.lastClickedViewId == R.id.bankStatementUploadButton) {
                        replaceItems(fragment.bankStatementItems) {
                            // On failure only the state changes; imageName stays as it was, so
                            // submit sends an empty string for that item.
                            if (it.uri == result.uri) it.copy(
                                uploadState = UploadState.FAILED
                            ) else it
                        }
                        fragment.bankStatementAdapter.setItems(fragment.bankStatementItems)
                        fragment.refreshUploadState()
                    } else {
                        if (fragment.lastClickedViewId == R.id.salaryCertificateUploadButton) {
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
     * Rebuilds the list in place so every holder of this same list object sees the update.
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
