package com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.auth.gate.AuthGate
import com.core.util.SdkPreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import payment.option.PaymentPreferences

/**
 * Payment option sheet. The navigator lives on BaseBottomSheetDialogFragment; the sheet's binding
 * is handed in by its creator.
 */
@AndroidEntryPoint
class PaymentOptionDialogFragment(inflate: (LayoutInflater) -> ViewBinding) :
    Hilt_PaymentOptionDialogFragment<ViewBinding>(inflate) {

    @Inject
    lateinit var sdkPreferenceManager: SdkPreferenceManager

    @Inject
    lateinit var paymentMethodHelper: PaymentPreferences

    @Inject
    lateinit var authenticationUtils: AuthGate

    override fun initUserInterface(view: View) {}
}
