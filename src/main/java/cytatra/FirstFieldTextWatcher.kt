/*
 * Re-checks the fragment's upload state on every text change in the first required field; the
 * before and after callbacks do nothing.
 */
package cytatra

import android.text.Editable
import android.text.TextWatcher
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment

internal class FirstFieldTextWatcher(private val fragment: CytaTraFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.refreshUploadState()
    }

    override fun afterTextChanged(s: Editable?) {}
}
