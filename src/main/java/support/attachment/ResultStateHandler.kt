package support.attachment

import api.ApiResponse
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet
import app.util4.empty
import kotlinx.coroutines.flow.FlowCollector
import app.ui2.Resource

class ResultStateHandler(
    private val sheet: EnterReportAnIssueBottomSheet
) : FlowCollector<Resource<ApiResponse>> {

    override suspend fun emit(value: Resource<ApiResponse>) {

        when (value) {

            is Resource.LoadingResource ->
                sheet.showLoading()

            is Resource.SuccessResource -> {
                sheet.hideLoading()
                // The title is left empty; the server message becomes the description, and
                // dismissing hides loading again.
                sheet.showSuccess(
                    sheet.requireContext(),
                    String.empty(),
                    description = value.data.message,
                    onOk = {
                        sheet.hideLoading()
                    }
                )
            }

            is Resource.ErrorResource -> {
                sheet.hideLoading()
                sheet.showError(sheet.requireContext(), message = value.message)
            }
        }
    }
}
