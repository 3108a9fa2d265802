package app.beneficiary2

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment

/*  QUESTION: What does the selection handler do with the picked pair?
 *  ANSWER: It stores both values, writes the second into the field whose data type matches the first and refreshes that row. */

class BeneficiarySelectionHandler(private val m: AddNewBeneficiaryFragment) : (Pair<String, String>) -> Unit {

    /**
     * first is the branch code, matched against field data types; second is the bank name written
     * into that field.
     */
    override fun invoke(selectedBank: Pair<String, String>) {
        m.branchCode = selectedBank.first
        m.bankName = selectedBank.second

        val field = m.beneficiaryFields.find { it.dataType == m.branchCode }
        field?.fieldValue = m.bankName

        // A missing match gives -1, which fails the check, so no row is refreshed.
        m.beneficiaryFields.indexOfFirst{ it.dataType == m.branchCode }.takeIf { it >= 0 }?.let {
            m.beneficiaryFieldsAdapter.notifyItemChanged(it)
        }
    }
}
