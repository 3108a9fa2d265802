/*
 * Click handler that passes its fixed bank item to the given callback, ignoring the view.
 */
package app.bank.callbacks

import android.view.View
import app.payments.dto.BanksModel

class ItemClickAction(
    private val onItemClicked: (BanksModel) -> Unit,
    private val item: BanksModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        onItemClicked(item)
    }
}
