package support.attachment

import android.text.Editable
import android.text.TextWatcher
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet

class IssueTextWatcher(
    private val sheet: EnterReportAnIssueBottomSheet
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Each keystroke re-runs the submit check; the text itself is not stored here.
        sheet.updateSubmitState()
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
