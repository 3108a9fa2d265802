/*
 * Dismisses the given services sheet when invoked, ignoring the view passed in.
 */
package app.dialog

import android.view.View
import com.galtero.sdk.bottomDialogs.utility.ServicesBottomSheet

class ServicesCloseListener(private val sheet: ServicesBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
    }
}
