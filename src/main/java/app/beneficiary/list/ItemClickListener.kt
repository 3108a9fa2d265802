/*
 * Callback for one beneficiary: ignores its argument and passes the bound item to
 * adapter.onDeleteItemClicked.
 */
package app.beneficiary.list

import adddetails.model.BeneficiaryModel

internal class ItemClickListener(
  private val adapter: BeneficiariesAdapter,
  private val item: BeneficiaryModel
) : (BeneficiaryModel) -> Unit {
  override fun invoke(model: BeneficiaryModel) {
    adapter.onDeleteItemClicked(item)
  }
}
