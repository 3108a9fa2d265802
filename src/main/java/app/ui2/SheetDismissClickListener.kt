package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.g_2

/**
 * Only dismisses the sheet; the clicked view is ignored.
 */
class SheetDismissClickListener(
    private val bottomSheet: g_2,
) : (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") v: View) {
        bottomSheet.dismiss()
    }
}
