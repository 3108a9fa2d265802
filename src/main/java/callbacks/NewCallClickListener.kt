package callbacks

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment

/**
 * The new-call button opens the contact picker in Velvilix-contact mode, as the call log menu's
 * contact entry does.
 */
class NewCallClickListener(
    private val fragment: BaseLogFragment<*>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val args = Bundle()
        args.putInt("default_nav_host_key", R.id.contactfragment)
        args.putBoolean("velvilix_contact_boolean_key", true)
        args.putString("heading", fragment.getString(R.string.select_contact))
        fragment.findNavController().navigate(R.id.contactfragment, args, null, null)
    }
}
