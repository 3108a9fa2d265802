/*
 * Filters the fragment's beneficiary list on every keystroke. Only onTextChanged acts, and the
 * before and after hooks stay empty.
 */
package remittance.manage

import android.text.Editable
import android.text.TextWatcher
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment

internal class InputTextWatcher(
  private val fragment: RemittanceManageMoreFragment,
) : TextWatcher {
  override fun beforeTextChanged(
    s: CharSequence?,
    start: Int,
    count: Int,
    after: Int,
  ) {
    // no need to implement
  }

  override fun onTextChanged(
    s: CharSequence?,
    start: Int,
    before: Int,
    count: Int,
  ) {
    // A null sequence becomes the text "null" through Kotlin's nullable toString.
    fragment.beneficiaryAdapter.filter(s.toString())
  }

  override fun afterTextChanged(s: Editable?) {
    // no need to implement
  }
}
