/*
 * Adds one picked image item to an upload list capped at five entries, pushes a copy of the list
 * to the matching adapter, and disables the matching upload button once the cap is reached. The
 * fragment supplies the last clicked button id, both adapters and the view binding, which must
 * still be non-null when the fifth item lands.
 */
package cytatra

import com.galtero.sdk.R
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment
import app.report.images.ReportImageItem
import app.util4.showToast

internal class AddSelectedItemJob(
    private val fragment: CytaTraFragment,
    private val list: MutableList<ReportImageItem>,
    private val item: ReportImageItem,
) {
    /**
     * Returns true only when the item was added. lastClickedViewId picks the list: bankStatementUploadButton means
     * bank statements, any other id means salary certificates.
     */
    fun run(): Boolean {
        if (fragment.lastClickedViewId == R.id.bankStatementUploadButton) {
            // Example: with 4 items the add succeeds and the size becomes 5, so the button is
            // disabled and dimmed to 0.3 alpha; with 5 items a toast is shown and run returns
            // false.
            if (list.size >= 5) {
                fragment.requireActivity().showToast(fragment.getString(R.string.failed_add))
            } else {
                list.add(item)
                fragment.bankStatementAdapter.setItems(ArrayList(list))
                if (list.size == 5) {
                    val b = fragment.binding!!
                    b.bankStatementUploadButton.isEnabled = false
                    b.bankStatementUploadButton.alpha = 0.3f
                }
                return true
            }
        } else {
            if (list.size >= 5) {
                fragment.requireActivity().showToast(fragment.getString(R.string.failed_add))
            } else {
                list.add(item)
                fragment.salaryCertificateAdapter.setItems(ArrayList(list))
                if (list.size == 5) {
                    val b = fragment.binding!!
                    b.salaryCertificateUploadButton.isEnabled = false
                    b.salaryCertificateUploadButton.alpha = 0.3f
                }
                return true
            }
        }
        return false
    }
}
