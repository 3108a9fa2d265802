/*
 * Click action for a bottom sheet: invokes the callback first, then closes the sheet it holds.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class  DismissAfterCallbackAltAction(
    private val callback: () -> Unit,
    private val dialog: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        callback()
        dialog.dismiss()
    }
}
