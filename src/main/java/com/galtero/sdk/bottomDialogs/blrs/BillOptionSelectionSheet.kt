/*
 * Shows one saved bill with its name, biller logo and first field value, and offers remove,
 * confirm and dismiss actions. The caller assigns billOption before the UI is built. Every read of
 * billOption is null-safe, so a missing bill leaves the texts blank instead of failing. The remove
 * and confirm buttons go to EventDispatcher and OptionDispatcher with the sheet and 0, and
 * btnDismiss only closes the sheet.
 */
package com.galtero.sdk.bottomDialogs.blrs

import android.view.LayoutInflater
import android.view.View
import billpayment.BillDetailResponse
import app.bills.flow.BillsNavigationAction
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel2
import com.galtero.sdk.R
import app.binding2.BillOptionSelectionSheetBinding
import app.ui2.ImageLoader
import javax.inject.Inject
import app.focus.setClickFunction
import ui.listeners.EventDispatcher
import ui.listeners.OptionDispatcher

class BillOptionSelectionSheet :
    Hilt_BillOptionSelectionSheet<BillOptionSelectionSheetBinding>(BillOptionSelectionSheetBindingInflater()) {

    /** Builds the sheet's binding; the form of inflater the Hilt base takes. */
    class BillOptionSelectionSheetBindingInflater : (LayoutInflater) -> BillOptionSelectionSheetBinding {
        override fun invoke(inflater: LayoutInflater): BillOptionSelectionSheetBinding =
            BillOptionSelectionSheetBinding.inflate(inflater)
    }

    @Inject
    lateinit var contactDetailsViewModel: ContactDetailsViewModel2

    @Inject
    lateinit var presenter: BillsNavigationAction

    var billOption: BillDetailResponse? = null

    /**
     * Both callbacks default to no-ops, so invoking either before the caller assigns it does
     * nothing.
     */
    var onDeleteClicked: () -> Unit = {}

    var onEditClicked: () -> Unit = {}

    override fun initUserInterface(view: View) {
        viewDataBinding.apply {
            txvSelectedBillingAccount.text = billOption?.billName
            ImageLoader.loadBillerLogo(requireContext(), billOption?.logoUrl,imgLogo,R.drawable.logo_place_holder)
            // Takes the first field's value, so fieldsData holding "0012" then "x" gives "0012"; a
            // null bill, a null list or an empty list gives an empty string, which hides
            // txtSubtitle below.
            val subtitle =billOption?.fieldsData?.firstOrNull()?.fieldValue.orEmpty()
            txtSubtitle.text = subtitle
            txtSubtitle.visibility =
                if (subtitle.isEmpty()) View.GONE else View.VISIBLE

            // Neither callback carries data, so whoever handles them must already know which bill
            // is selected.
            txvRemoveCountrySheet.setClickFunction(EventDispatcher(this@BillOptionSelectionSheet, 0))

            btnConfirmCountry.setClickFunction(OptionDispatcher(this@BillOptionSelectionSheet, 0))
            btnDismiss.setClickFunction {
                dismiss()
            }
        }
    }


}
