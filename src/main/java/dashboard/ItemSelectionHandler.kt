/*
 * Toggles a row's selection on click and reports the change through the adapter's listeners. It
 * ignores the bill it is passed and reads `adapter.items` again at its stored position. For an
 * enabled row it flips that bill's membership in `selectedItems`. Otherwise, if the row allows
 * adding an account, it calls actionListener, and in every other case it does nothing.
 */
package dashboard

import billpayment.BillDetailResponse

class ItemSelectionHandler(
    val adapter: BillAccountsAdapter,
    val position: Int,
) : (BillDetailResponse) -> Unit {

    override fun invoke(clickedItem: BillDetailResponse) {
        val dataModel = adapter.items[position]
        if (dataModel.isEnabled) {
            val selectedItems = adapter.selectedItems
            if (selectedItems.contains(dataModel)){
                selectedItems.remove(dataModel)
                adapter.itemListener(dataModel, position, false)
                adapter.notifyItemChanged(position)
            } else {
                selectedItems.add(dataModel)
                // The flag is true only when a bill that has just been selected has showSku.
                if(dataModel.showSku) {
                     adapter.itemListener( dataModel, position, true )
                } else {
                     adapter.itemListener( dataModel, position, false )
                }
            }
        }
        else if (dataModel.isAddNewAccountEnabled) {
             adapter.actionListener()
        }
    }

}
