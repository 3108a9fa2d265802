package app.forms

import adddetails.model.BeneficiaryModel
import android.view.View

/**
 * Passes the bound item to onClick on every click, with no status check.
 */
class ItemClickListener(
    private val onClick: (BeneficiaryModel) -> Unit,
    private val item: BeneficiaryModel,
) : (View) -> Unit {

    override fun invoke(view: View) {
        onClick.invoke(item)

    }
}
