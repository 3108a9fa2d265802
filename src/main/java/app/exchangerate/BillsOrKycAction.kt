/*
 * Provides a no-argument action whose behavior is chosen by kind. When kind is 0, the fragment is
 * treated as an ExchangeRateFragment, and its rates are refreshed from the typed send amount. Any
 * other kind treats it as a GetBillsFragment and opens KycActivity. A fragment of the wrong type
 * for its kind throws ClassCastException.
 */
package app.exchangerate

import android.content.Intent
import app.binding2.ExchangeRateBinding
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import com.galtero.sdk.ui.registration.completeProfile.KycActivity

class BillsOrKycAction(
  private val fragment: BaseFragment<*>,
  private val kind: Int,
) : () -> Unit {
  override fun invoke() = when (kind) {
    0 -> {
      (fragment as ExchangeRateFragment).let {
        val rateBinding = it.binding as ExchangeRateBinding
        val sourceRate =
          rateBinding.sendAmountInput.text.toString().replace(",", "")
        // Commas are stripped first, so "1,250.50" becomes "1250.50"; an empty field falls back to
        // "1.0" before ensureDefaultRates runs.
        it.sourceRate = if (sourceRate.isEmpty()) "1.0" else sourceRate
        it.ensureDefaultRates()
      }
    }
    else -> {
      (fragment as GetBillsFragment).let {
        it.startActivity(Intent(it.requireContext(), KycActivity::class.java))
      }
    }
  }
}
