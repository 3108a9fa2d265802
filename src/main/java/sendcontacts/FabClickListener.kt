package sendcontacts

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
import elreza.tasks.ShareContactsJob
import kotlinx.coroutines.launch

/** Sends the selected contacts: [ShareContactsJob] builds the cards off the main thread. */
class FabClickListener(private val fragment: ElreZaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch(fragment.ioDispatcher) {
            ShareContactsJob(fragment).run()
        }
    }
}
