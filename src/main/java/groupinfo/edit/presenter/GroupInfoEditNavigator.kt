/*
 * Callbacks the group-info edit presenter uses to show the editable rows, report errors and close.
 */
package groupinfo.edit.presenter

import com.app.velvilix.base.FragmentCallback
import app.groupinfo.model.EditableTextItem

interface GroupInfoEditNavigator : FragmentCallback {
    fun showMembers(members: ArrayList<EditableTextItem>)
    fun showResponseError()
    fun finishEditing()
}
