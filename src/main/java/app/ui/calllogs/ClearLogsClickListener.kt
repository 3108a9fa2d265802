/*
 * Click handler that asks for confirmation before clearing all logs with yes/no buttons, reporting
 * the answer to the fragment's DialogCallback. requireContext throws unless the fragment is
 * attached.
 */
package app.ui.calllogs

import android.view.View
import com.app.velvilix.R
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment
import app.call.bridge.DialogManager

class ClearLogsClickListener(
    private val fragment: CallLogsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        DialogManager().show(
            fragment.requireContext(),
            fragment.getString(R.string.clear_all_logs_title),
            fragment.getString(R.string.clear_all_logs_message),
            fragment.getString(R.string.btn_yes),
            fragment.getString(R.string.no),
            CallLogsFragment.DialogCallback(fragment)
        )
    }
}
