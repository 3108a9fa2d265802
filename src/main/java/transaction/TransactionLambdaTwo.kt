package transaction

import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import transactions.SelectedFilter
import velvilix.Loader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A filter chip's removal, bound to the history [activity]: the chip's type (or, for the DATE chip, the date range)
 * is dropped from the filters, and the first page is asked for again under the rest, as the filter sheet's apply does.
 */
class TransactionLambdaTwo(private val activity: TransactionListActivity) : FunctionReferenceImpl(1, null, null, null, 0), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val chip = p1 as SelectedFilter
        if (chip.filterName == "DATE") activity.itemAdapter = null else activity.selectedFilters.remove(chip.filterName)
        activity.pageNumber = 1
        activity.w1()
        activity.x1()
        return Unit
    }

    companion object {
        init {
            // Binds the native method bodies of this class.
            Loader.l(217580952)
        }
    }
}
