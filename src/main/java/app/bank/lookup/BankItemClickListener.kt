/*
 * Forwards a click on a result row to the adapter's owner callback, passing that row's model.
 */
package app.bank.lookup

import adddetails.model.BankDetailModel
import android.view.View

class BankItemClickListener(
    private val adapter: BankItemAdapter,
    private val item: BankDetailModel
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        adapter.owner.invoke(item)
    }
}
