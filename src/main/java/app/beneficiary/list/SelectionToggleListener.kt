/*
 * Click callback for one beneficiary row that ignores its argument. It always reports the bound
 * item to the adapter. Only in selection mode and for enabled items does it toggle the item in
 * selectionSet and redraw the row.
 */
package app.beneficiary.list

import adddetails.model.BeneficiaryModel

internal class SelectionToggleListener(
  private val adapter: BeneficiariesAdapter,
  private val item: BeneficiaryModel,
  private val position: Int
) : (BeneficiaryModel) -> Unit {
  override fun invoke(model: BeneficiaryModel) {
    adapter.onItemClicked(item)
    if (adapter.isSelectionMode && item.isEnabled) {
      if (adapter.selectionSet.contains(item)) adapter.selectionSet.remove(item)
      else adapter.selectionSet.add(item)
      // Uses the position captured when the listener was created.
      adapter.notifyItemChanged(position)
    }
  }
}
