/*
 * Chooses between two actions by kind. Kind 0 opens an image picker dialog over the
 * report-an-issue sheet, and any other kind hands the argument array to the socket service's
 * persona-set handler and returns its result.
 */
package support.attachment

import android.view.View
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog

class PickImageOrDispatchLambda(
    @JvmField val `$target`: Any,
    // Selects which of the merged lambda bodies runs
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            val it: View = it as View
            val sheet = `$target` as EnterReportAnIssueBottomSheet
            val imagePickerBottomSheet = BaseImagePickerDialog(
                isLogoUpload = false,
                isBanner = false
            )
            // The picker is shown through the sheet's child fragment manager first, and its
            // listener is attached afterwards. That listener is a ReportImagePickerCallback tied
            // to this picker and the sheet, together with the sheet's activity.
            imagePickerBottomSheet.show(sheet.childFragmentManager, "image_picker_bottom_sheet")
            imagePickerBottomSheet.setListener(ReportImagePickerCallback(imagePickerBottomSheet, sheet), sheet.requireActivity())
            Unit
        }

        else -> VelvilixAISocketService.handlePersonaSetResponse(
            `$target` as VelvilixAISocketService,
            it as Array<Any?>
        )
    }
}
