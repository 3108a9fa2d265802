package nornedex

import android.view.View
import androidx.navigation.Navigation
import app.call.bridge.CallUtils
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexFragment

class CopyLinkClickListener(private val fragment: CreateNorneDexFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val navController = Navigation.findNavController(v)
        // norneDexCopy holds the id of the last generated link. It is null until a response
        // arrives, and then an empty string is passed.
        CallUtils.openConferenceLinkDialog(
            navController,
            fragment.norneDexCopy ?: ""
        )
    }
}
