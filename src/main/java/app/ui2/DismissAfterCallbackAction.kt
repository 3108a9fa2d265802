/*
 * Click action that runs the callback and then dismisses its bottom sheet, so the callback runs
 * first.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissAfterCallbackAction(
    private val callback: () -> Unit,
    private val dialog: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        // If this throws, the dismiss below is skipped.
        callback()
        dialog.dismiss()
    }
}
