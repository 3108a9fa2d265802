/*
 * A view model whose init creates an empty list and calls String.ensureReceiver, keeping neither.
 */
package app.account2

import app.lean.bank.BaseViewModel
import app.ui3.ensureReceiver

class BlankListModel : BaseViewModel() {
    init {
        ArrayList<Any?>()
        String.ensureReceiver()
    }
}
