/*
 * Adds one picked image to a report's image list under a five-image cap, then refreshes the grid
 * and hides the add button once the cap is reached.
 */
package support.attachment

import app.report.images.ReportImageItem
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet
import extensions.setGone
import app.util4.showToast
import kotlinx.coroutines.CoroutineScope

class AddImageSuspendLambda(
    @JvmField val images: java.util.ArrayList<ReportImageItem>,
    @JvmField val image: ReportImageItem,
    @JvmField val `$this_addImage`: EnterReportAnIssueBottomSheet
) : suspend CoroutineScope.() -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // The cap is checked before adding. With 4 images the add makes 5 and the button is
        // hidden; with 5 a toast is shown, false is returned and the list is left unchanged.
        return if (images.size < 5) {
            images.add(image)
            val binding = `$this_addImage`.viewDataBinding
            // The grid update is posted to the image list view, so it runs later on that view's
            // queue rather than inside this call.
            binding.imageList.post(ImageGridUpdate(`$this_addImage`, images))
            if (images.size == 5) {
                `$this_addImage`.viewDataBinding.addImageButton.setGone()
            }
            true
        } else {
            `$this_addImage`.requireContext().showToast("you can upload maximum of 5 images")
            false
        }
    }
}
