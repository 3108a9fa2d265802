/*
 * Packs one of three screen actions into a no-argument function: kind 0 submits the upgrade
 * request from a fragment, kind 1 opens the terms page from a context, and any other kind pops the
 * back stack. target is cast to the type its kind expects, so a mismatched pair throws
 * ClassCastException when invoked.
 */
package cytatra

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.call.bridge.ChatUtils2.openWebPage
import com.galtero.sdk.R
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment
import kotlinx.coroutines.launch
import app.wallet.model.CytaTraTypeRequest

internal class CytaTraAction(
    private val kind: Int,
    private val target: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> submitUpgradeRequest(target as CytaTraFragment)
            1 -> openTermsAndConditions(target as Context)
            else -> navigateBack(target as NavController)
        }
    }

    private fun submitUpgradeRequest(fragment: CytaTraFragment) {
        val vm = fragment.viewModel
        val bankCode = fragment.firstRequiredValue
        val accountNumber = fragment.secondRequiredValue
        // Items without an image name still yield an entry, an empty string, so each document list
        // has one entry per item.
        val bankDocs = fragment.bankStatementItems.map { it.imageName.orEmpty() }
        val salaryDocs = fragment.salaryCertificateItems.map { it.imageName.orEmpty() }
        val require = CytaTraTypeRequest(
            wallet_type = "INFINITE",
            bank_code = bankCode,
            bank_acc_number = accountNumber,
            bank_statement_docs = bankDocs,
            bank_stamped_salary_docs = salaryDocs,
            terms_confirmation = true
        )
        // The request runs in the view model's scope, so it is not tied to the fragment view's
        // lifecycle.
        vm.viewModelScope.launch { vm.cytaTra(require) }
    }

    private fun openTermsAndConditions(context: Context) {
        openWebPage(
            context,
            R.string.terms_conditions,
            context.getString(R.string.terms_conditions_url)
        )
    }

    private fun navigateBack(navController: NavController) {
        navController.popBackStack()
    }
}
