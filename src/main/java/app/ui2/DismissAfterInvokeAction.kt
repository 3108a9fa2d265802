/*
 * Click action that runs the action first and then dismisses the bottom sheet it was given.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissAfterInvokeAction(
    private val action: () -> Unit,
    private val dialog: BottomSheetDialog
): (View) -> Unit{
    override fun invoke(view: View) {
        action()
        dialog.dismiss()
    }
}
