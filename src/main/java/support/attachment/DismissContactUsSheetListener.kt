/*
 * Closes the contact-us bottom sheet on click, just as DismissContactUsClickListener does; the
 * clicked view is unused.
 */
package support.attachment

import android.view.View
import com.galtero.sdk.ui.settings.support.ContactUsBottomSheet

class DismissContactUsSheetListener(
    @JvmField val `$contactUsBottomSheet`: ContactUsBottomSheet
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        `$contactUsBottomSheet`.dismiss()
        return Unit
    }
}
