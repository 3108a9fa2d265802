package support.attachment

import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AttachmentUploadCollector(
    private val sheet: EnterReportAnIssueBottomSheet
) {

    suspend fun CoroutineScope.collectAttachmentUpload() {
        // collectLatest cancels a still-running handler call when a newer upload state arrives, so
        // only the latest state finishes.
        sheet.viewModel.attchemntUploadState.collectLatest(
            AttachmentUploadHandler(sheet)::emit
        )
    }
}
