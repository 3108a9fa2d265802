package groupadmin

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation

/**
 * The toolbar's back arrow on the group permission screens: goes back from the destination the
 * toolbar belongs to.
 */
class BackNavigationListener(private val toolbar: Toolbar) : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(toolbar).popBackStack()
    }
}
