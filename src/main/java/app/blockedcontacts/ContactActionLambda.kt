/*
 * Combines three unrelated callbacks behind one Function1, so one class can serve as a Room insert
 * block, a mute-duration picker handler and a bill-selection handler. The meaning of p1 and the
 * casts of owner and argument depend on kind, so a mismatched combination fails with a
 * ClassCastException.
 */
package app.blockedcontacts

import androidx.sqlite.SQLiteConnection
import billpayment.BillDetailResponse
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment
import contacts.BlockedContactJid

// Shared function object; kind selects which action runs.
class ContactActionLambda(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Runs inside BlockedContactsDaoImpl.insert's performSuspending, so p1 is Room's
        // connection and owner must be that DAO.
        0 -> {
            (owner as BlockedContactsDaoImpl).__insertionAdapterOfBlockedContactJid
                .insert(p1 as SQLiteConnection, argument as BlockedContactJid)
            Unit
        }
        // p1 is the chosen list position, used together with the durations array.
        1 -> {
            val durationsInDays = argument as IntArray
            val pos = p1 as Int
            (owner as NewContactDetailsActivity).onMuteDurationSelected(
                durationsInDays = durationsInDays,
                pos = pos,
            )
        }
        else -> {
            val pos = p1 as Int
            val fragment = owner as GetBillsFragment
            // The bill's chosen amount is reset to "0.00" before the selection toggles, then the
            // proceed button follows the remaining selections.
            fragment.viewModel.billDetailResponse.selectedAmount = "0.00"
            fragment.billAndRechargesListAdapter.toggleSelection(argument as BillDetailResponse, pos)
            fragment.updateProceedButton()
            Unit
        }
    }
}
