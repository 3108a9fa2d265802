package support.attachment

import android.text.Editable
import android.text.TextWatcher
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet

class DescriptionTextWatcher(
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
        // Stores the raw text before the check so updateSubmitState reads the current description.
        sheet.reportText = s.toString()
        sheet.updateSubmitState()
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
