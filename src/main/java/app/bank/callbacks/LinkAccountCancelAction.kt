/*
 * Click handler that clears the link sheet's loading state; the clicked view is unused.
 */
package app.bank.callbacks

import android.view.View
import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet

class LinkAccountCancelAction(private val sheet: LinkAccountBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.setLoading(false)
    }
}
