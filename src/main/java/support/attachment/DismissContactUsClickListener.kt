/*
 * Dismisses the contact-us bottom sheet when the click fires; the view argument is ignored.
 */
package support.attachment

import android.view.View
import com.galtero.sdk.ui.settings.support.ContactUsBottomSheet

class DismissContactUsClickListener(
    @JvmField val `$contactUsBottomSheet`: ContactUsBottomSheet
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        `$contactUsBottomSheet`.dismiss()
        return Unit
    }
}
