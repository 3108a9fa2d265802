package groupeditlist

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.groupinfo.edit.GroupInfoEditEmptyViewHolder
import app.groupinfo.edit.GroupInfoEditViewHolder
import app.groupinfo.model.EditableTextItem
import app.ui.binding.InputFieldBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import java.io.File

/**
 * Rows of the group/channel edit screen: the description row (view type 1) is an input field whose
 * edits go to [fragment]; other rows show nothing.
 */
class GroupEditOptionsAdapter(listener: OnItemClickListener) : BaseRecyclerAdapter<EditableTextItem>(listener) {

    lateinit var fragment: GroupInfoEditFragment

    var isFromChannel = false

    override fun getItemViewType(position: Int): Int = dataItems[position].viewType

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<EditableTextItem> =
        if (viewType == 1) {
            GroupInfoEditViewHolder(
                InputFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                fragment,
                false
            )
        } else {
            GroupInfoEditEmptyViewHolder(View(parent.context))
        }

    /** Shows the picked picture file as the screen's avatar while it is uploaded. */
    fun updateAvatarFromFile(file: File) {
        fragment.viewDataBinding?.avatarImage?.setImageURI(Uri.fromFile(file))
    }
}
