package support.attachment

import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet
import app.report.images.UploadState
import kotlinx.coroutines.flow.FlowCollector
import app.account.model.ImageResponse
import app.ui2.Resource

class AttachmentUploadHandler(
    private val sheet: EnterReportAnIssueBottomSheet
) : FlowCollector<Resource<ImageResponse>> {

    /**
     * Matches attachments by URI; an upload result for a URI no longer in the list changes
     * nothing.
     */
    override suspend fun emit(value: Resource<ImageResponse>) {

        when (value) {

            is Resource.LoadingResource -> Unit

            is Resource.SuccessResource -> {

                sheet.hideLoading()

                // Only the matching item gets the server's image name and UPLOADED state; every
                // other item keeps its current state.
                val updatedList = sheet.images.map { item ->
                    if (item.imageUri == value.data.result.uri) {
                        item.copy(
                            imageName = value.data.result.imageName,
                            uploadState = UploadState.UPLOADED
                        )
                    } else item
                }

                // The list is rebuilt in place so the sheet and its adapter keep the same list
                // instance.
                sheet.images.clear()
                sheet.images.addAll(updatedList)

                sheet.imageAdapter.setItems(sheet.images)
                // Runs after the list update so the submit check sees the new upload states.
                sheet.updateSubmitState()
            }

            is Resource.ErrorResource -> {

                // A failure hides no loading indicator here; only the failed URI is marked FAILED.
                val updatedList = sheet.images.map { item ->
                    if (item.imageUri == value.imageUri) {
                        item.copy(
                            uploadState = UploadState.FAILED
                        )
                    } else item
                }

                sheet.images.clear()
                sheet.images.addAll(updatedList)

                sheet.imageAdapter.setItems(sheet.images)
                sheet.updateSubmitState()
            }
        }
    }
}
