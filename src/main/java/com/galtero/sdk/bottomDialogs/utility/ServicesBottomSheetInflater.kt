/*
 * Inflates the services sheet layout and binds its three required children, checked in the order
 * img_close, rvServices, txtBillerName. The variable i tracks the id under test. The first failed
 * lookup leaves i on that id, and the method throws a NullPointerException naming it. Only when
 * all three are found does it return the binding, with the root cast to ConstraintLayout.
 */
package com.galtero.sdk.bottomDialogs.utility

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galtero.sdk.R
import app.binding2.ServicesBottomSheetBinding
import androidx.viewbinding.ViewBindings

internal object ServicesBottomSheetInflater {
    fun inflate(inflater: LayoutInflater): ServicesBottomSheetBinding {
        var rootView = inflater.inflate(R.layout.services_bottom_sheet, null, false)
        var i = R.id.img_close
        val imgClose = ViewBindings.findChildViewById<AppCompatImageView>(rootView, i)
        if (imgClose != null) {
            i = R.id.rvServices
            val rvServices = ViewBindings.findChildViewById<RecyclerView>(rootView, i)
            if (rvServices != null) {
                i = R.id.txtBillerName
                val txtBillerName = ViewBindings.findChildViewById<AppCompatTextView>(rootView, i)
                if (txtBillerName != null) {
                    // Arguments follow the binding's constructor: root, close icon, list, then
                    // title.
                    return ServicesBottomSheetBinding(
                        rootView as ConstraintLayout,
                        imgClose,
                        rvServices,
                        txtBillerName
                    )
                }
            }
        }
        // For example, if rvServices is absent, i still equals R.id.rvServices here, so the
        // message ends with that id's full resource name.
        val missingId = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
