/*
 * Shows a full-screen sheet for a biller, with its name at the top, a RecyclerView of services fed
 * through FieldsAdapter, and a close icon. billerName is lateinit and is read in
 * initUserInterface, so it must be set first. The adapter is built from the services list at that
 * same point.
 */
package com.galtero.sdk.bottomDialogs.utility

import ui.billaccounts.FieldsAdapter
import android.view.View
import android.view.ViewGroup
import billpayment.BillerAdditionalFields
import app.focus.setClickFunction
import com.galtero.sdk.R
import app.binding2.ServicesBottomSheetBinding
import com.galtero.sdk.base.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ui.listeners.OptionDispatcher
import app.dialog.PositionCallback
import app.dialog.ServicesCloseListener
import java.util.ArrayList

@AndroidEntryPoint
class ServicesBottomSheet :
    Hilt_ServicesBottomSheet<ServicesBottomSheetBinding>((ServicesBottomSheetInflater::inflate)) {

    lateinit var serviceModel: OptionDispatcher
    lateinit var billerName: String

    /**
     * Starts as an empty list, so nothing assigned means the adapter is built with no items.
     */
    var services = ArrayList<BillerAdditionalFields>()


    override fun initUserInterface(root: View) {

        // Only the animation and the full-screen size are set here. Background and cancel
        // behaviour are left as they are.
        dialog?.apply {
            window?.apply {
               attributes?.apply {
                    windowAnimations = R.style.DialogAnimation
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        viewDataBinding.apply {

            txtBillerName.text = billerName


            // PositionCallback wraps this sheet and is handed to the adapter along with the list.
            rvServices.adapter = FieldsAdapter(services, PositionCallback(this@ServicesBottomSheet))

            imgClose.setClickFunction(ServicesCloseListener(this@ServicesBottomSheet))

        }

    }


}
