/*
 * Builds the delete-beneficiary binding by inflating the layout and looking up each required child
 * by id in a fixed order, with one nested null check per view. The variable i holds the id being
 * checked. When a lookup fails, control drops out of the nest with i still on that id, and its
 * resource name goes into the thrown NullPointerException. The ids imgViewUserMega and txtBenError
 * must exist but are not passed to the binding. The root is cast to ConstraintLayout, so any other
 * root type throws ClassCastException.
 */
package com.galtero.sdk.bottomDialogs.imt

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtero.sdk.R
import app.binding2.DeleteBeneficiaryBottomSheetBinding
import com.galtero.sdk.utils.customUtil.ButtonBordered
import androidx.viewbinding.ViewBindings

internal object DeleteBeneficiaryBottomSheetInflater {
    fun inflate(inflater: LayoutInflater): DeleteBeneficiaryBottomSheetBinding {
        // No parent is given, so the view comes back unattached.
        var rootView = inflater.inflate(R.layout.delete_beneficiary_bottom_sheet, null, false)
        // The lookup order decides which id is reported. If close_bottom_dialog and divider are
        // both absent, the message names close_bottom_dialog.
        var i = R.id.close_bottom_dialog
        val closeBottomDialog = ViewBindings.findChildViewById<ButtonBordered>(rootView, i)
        if (closeBottomDialog != null) {
            i = R.id.crossBottomDialog
            val crossBottomDialog = ViewBindings.findChildViewById<View>(rootView, i)
            if (crossBottomDialog != null) {
                i = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(rootView, i)
                if (divider != null) {
                    i = R.id.img_del_bottom_sheet
                    val imgDelBottomSheet = ViewBindings.findChildViewById<AppCompatImageView>(rootView, i)
                    if (imgDelBottomSheet != null) {
                        i = R.id.img_del_icon_bottom_sheet
                        val imgDelIconBottomSheet = ViewBindings.findChildViewById<ImageView>(rootView, i)
                        if (imgDelIconBottomSheet != null) {
                            i = R.id.imgViewUserMega
                            // Only checked for presence, not kept in the binding
                            if (ViewBindings.findChildViewById<ImageView>(rootView, i) != null) {
                                i = R.id.txtBenName
                                val txtBenName = ViewBindings.findChildViewById<AppCompatTextView>(rootView, i)
                                if (txtBenName != null) {
                                    // Like imgViewUserMega, this id must be present even though
                                    // the binding never receives it.
                                    i = R.id.txtBenError
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, i) != null) {
                                        i = R.id.txtBenTransferIn
                                        val txtBenTransferIn =
                                            ViewBindings.findChildViewById<AppCompatTextView>(rootView, i)
                                        if (txtBenTransferIn != null) {
                                            // Arguments must follow the binding constructor's
                                            // order. crossBottomDialog and divider are both plain
                                            // View, so swapping them would still compile.
                                            return DeleteBeneficiaryBottomSheetBinding(
                                                rootView as ConstraintLayout,
                                                closeBottomDialog,
                                                crossBottomDialog,
                                                divider,
                                                imgDelBottomSheet,
                                                imgDelIconBottomSheet,
                                                txtBenName,
                                                txtBenTransferIn
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id in i into its full "package:type/name" form for the
        // error message.
        val missingId = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
