package sendcontacts

import android.view.View
import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment

/** The toolbar's up arrow leaves the contact picker as the back key does. */
class NavigationClickListener(private val fragment: ElreZaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
