/*
 * Chip click handler: forwards its SelectedFilter to the TransactionLambdaTwo callback, ignoring
 * the clicked View.
 */
package app.lists

import android.view.View
import transaction.TransactionLambdaTwo
import transactions.SelectedFilter

class FilterItemClickAction(

    private val onItemClick: TransactionLambdaTwo,
    val item: SelectedFilter

) : (View) -> (Unit) {

    override fun invoke(it: View) {

        onItemClick.invoke(item)
    }
}
