package app.beneficiary2

import android.view.View
import android.widget.AdapterView
import app.binding2.BeneficiaryFormBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment
import app.util4.simpleTagName as shortClassName
import logging.logd

/*  QUESTION: What happens when an item of the dropdown is clicked?
 *  ANSWER: Position 0 clears the selection and the fields; any other position stores the item and requests its fields. */

class BeneficiaryItemClickListener(private val presenter: BeneficiaryFormBinding, private val fragment: AddNewBeneficiaryFragment) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        logd(presenter.shortClassName, "onItemSelected: $position")

        // Position 0 means no selection, so the fields are dropped instead of fetched.
        if (position == 0) {
            fragment.hideLoading()
            fragment.selectedItem = null
            fragment.beneficiaryFields.clear()
            fragment.beneficiaryFieldsAdapter.notifyDataSetChanged()
        } else {
            fragment.showLoading()
            // The position indexes sharedViewModel.countries directly, so the dropdown must list
            // items in the same order, entry 0 included.
            fragment.selectedItem = fragment.sharedViewModel.countries[position]
            // A null selection sends an empty label and a null id and field. The loader stays up
            // until the fields flow answers.
            fragment.beneficiaryViewModel.fetchFields(
                fragment.selectedItem?.label.orEmpty(),
                fragment.selectedItem?.id,
                fragment.selectedItem?.field,
            )
        }
    }
}
