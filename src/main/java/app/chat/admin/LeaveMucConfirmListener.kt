/*
 * When the user confirms, passes the MucOptions' conversation and the fragment to leaveMucLight.
 * If mucOptions is null, that conversation argument is null.
 */
package app.chat.admin

import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.utils.leaveMucLight
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import app.call.bridge.DialogManager

class LeaveMucConfirmListener(private val mucOptions: MucOptions?, private val fragment: GroupInfoFragment) :
    DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        leaveMucLight(mucOptions?.conversation, fragment)
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
