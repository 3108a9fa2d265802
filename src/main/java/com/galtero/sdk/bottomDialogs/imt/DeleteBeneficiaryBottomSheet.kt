/*
 * Shows a full-screen, non-cancelable sheet for one beneficiary, with the name, a delivery-mode
 * icon and an optional transfer-in line. Its two tappable views each pass the sheet to a listener.
 * beneficiaryModel must be assigned before initUserInterface runs, because the method reads it
 * straight away. The layout comes from DeleteBeneficiaryBottomSheetInflater.inflate, which is
 * handed to the base class.
 */
package com.galtero.sdk.bottomDialogs.imt

import android.view.View
import android.view.ViewGroup
import adddetails.model.BeneficiaryModel
import app.beneficiary.BeneficiaryDeleteClickListener
import app.beneficiary.BeneficiaryDismissClickListener
import app.focus.setClickFunction
import com.galtero.sdk.R
import app.binding2.DeleteBeneficiaryBottomSheetBinding
import com.galtero.sdk.base.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import remittance.manage.DeleteBeneficiaryAction
import app.ui3.setGone as gone
import app.ui3.setVisible as visible

@AndroidEntryPoint
class DeleteBeneficiaryBottomSheet :
    Hilt_DeleteBeneficiaryBottomSheet<DeleteBeneficiaryBottomSheetBinding>((DeleteBeneficiaryBottomSheetInflater::inflate)) {

    lateinit var model: DeleteBeneficiaryAction

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var beneficiaryModel: BeneficiaryModel

    override fun initUserInterface(root: View) {
        // Set background, full-screen size and make the dialog non-cancelable


        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.white_100)
                attributes?.apply {
                    windowAnimations = R.style.DialogAnimation
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT

                }
                setCanceledOnTouchOutside(false)
            }

            setCancelable(false)

        }
        viewDataBinding.apply {

            // Null parts become empty strings, so a null last name with first name "Ann" shows
            // "Ann " with a trailing space.
            txtBenName.text = beneficiaryModel.firstName.orEmpty() + " " + beneficiaryModel.lastName.orEmpty()

            val deliveryMode = beneficiaryModel.deliveryOption.orEmpty()
            imgDelBottomSheet.setImageResource(
                when {
                    deliveryMode.equals("CASH", ignoreCase = true) -> R.drawable.payout_services_cash
                    deliveryMode.equals("BANK", ignoreCase = true) -> R.drawable.payout_services_bank
                    deliveryMode.equals("WALLET", ignoreCase = true) -> R.drawable.ic_esewa
                    deliveryMode.equals("UPI", ignoreCase = true) -> R.drawable.payout_services_upi
                    else -> R.drawable.payout_services_cash
                }
            )

            // Null and "" both end as null and hide the line, but a whitespace-only value is still
            // shown.
            val txnIn = beneficiaryModel.transferredIn.orEmpty().takeIf { it.isNotEmpty() }

            txtBenTransferIn.apply {
                if (txnIn != null) {
                    text = txnIn
                    visible()
                } else {
                    gone()
                }
            }
            // Each listener is given this sheet instance rather than the binding.
            closeBottomDialog.setClickFunction(BeneficiaryDeleteClickListener(this@DeleteBeneficiaryBottomSheet))
            imgDelIconBottomSheet.setClickFunction(BeneficiaryDismissClickListener(this@DeleteBeneficiaryBottomSheet))
        }


    }


}
