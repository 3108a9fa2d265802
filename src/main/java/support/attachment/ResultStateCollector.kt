package support.attachment

import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ResultStateCollector(
    private val sheet: EnterReportAnIssueBottomSheet
) {

   suspend fun CoroutineScope.collectResultState() {
        // collectLatest drops an unfinished handler call when a newer result state is emitted.
        sheet.viewModel.resultState.collectLatest(
            ResultStateHandler(sheet)::emit
        )
    }
}
