/*
 * Builds the group and profile info screen as a RecyclerView list of GroupInfoModel rows, picking
 * a view holder for each row from the ordinal of its viewType. The constructor's MutableLiveData
 * values and three adapter-owned ones go to the holders that need them, together with the parent's
 * view tree lifecycle owner. Holders therefore share these live values instead of reading them
 * from the row model. Binding itself is left to each holder's bindItem, and list diffs go through
 * GroupInfoDiffCallback.
 */
package app.groupinfo.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.groups.GroupInfoModel
import app.ui.binding.ControlsBinding
import app.ui.binding.DualConstraintBinding
import app.ui.binding.DualLayoutBinding
import app.ui.binding.FourPanelBinding
import app.ui.binding.GroupedRowsBinding
import app.ui.binding.LinearGroupBinding
import app.ui.binding.LinearRootBinding
import app.ui.binding.LinearTextPairBinding
import app.ui.binding.ProfilePermissionItemBinding
import app.ui.binding.SimpleViewBinding
import app.ui.binding.TwoTextRowBinding
import app.contactdetails.viewholder.ActionViewHolder
import app.contactdetails.viewholder.ChatActionsViewHolder
import app.contactdetails.viewholder.ContactDetailsViewType
import app.contactdetails.viewholder.GroupActionsViewHolder
import app.contactdetails.viewholder.GroupInfoViewHolder
import app.contactdetails.viewholder.SeparatorViewHolder
import app.contactdetails.viewholder.ParticipantViewHolder
import androidx.viewbinding.ViewBindings
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ProfileInfoHeaderItemViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ProfileMediaItemViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ProfileOperationsItemViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ProfilePermissionItemViewHolder
import app.util4.ignoreStringCompanion
import com.app.velvilix.R

class GroupInfoAdapter(
    private val itemClickListener: ItemClickListener,
    private val hasAdminPrivilege: MutableLiveData<Boolean>,
    private val isInRoom: MutableLiveData<Boolean>,
    private val isMuted: MutableLiveData<Boolean>,
    private val isClearChat: MutableLiveData<Boolean>,
    private val isExportChat: MutableLiveData<Boolean>,
    private val groupDescription: MutableLiveData<String>,
    private val hasAdminOnlyRightToSendMessage: MutableLiveData<Boolean>,
    private val starMessageCount: MutableLiveData<Int>,
    private val conversation: Conversation?
) : ListAdapter<GroupInfoModel, RecyclerView.ViewHolder>(GroupInfoDiffCallback()) {

    /**
     * Adapter-owned live values with fixed starting values, passed only to profile holders: pin
     * state to the operations row, shared state to the media row and the name to the header row.
     */
    private val isPinnedLive = MutableLiveData(false)
    private val isSharedLive = MutableLiveData(false)
    private val profileName = MutableLiveData(String.ignoreStringCompanion())
    /**
     * Declared null and never reassigned here, so ProfileInfoHeaderItemViewHolder always receives
     * null as its provider.
     */
    private val contactProvider: (() -> Contact)? = null

    init {
        // Stable ids let RecyclerView keep holders tied to rows across list updates, so each row's
        // stableId must be distinct within the list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = getItem(position).stableId

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns this ordinal back into a holder through the companion
        // constants. An ordinal with no branch there ends in error().
        return getItem(position).viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built in onCreateViewHolder must be a BindingViewHolder. Any other holder
        // type fails this cast at runtime, and the generic part of the cast is unchecked.
        val item = getItem(position) as GroupInfoModel
        (holder as BindingViewHolder<GroupInfoModel>).bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DEFAULT_HEADER -> {
                val binding = GroupedRowsBinding.inflate(LayoutInflater.from(parent.context), parent)
                // parent.findViewTreeLifecycleOwner() is passed to each holder that observes live values, tying them to
                // the parent view.
                GroupInfoViewHolder(
                    binding,
                    itemClickListener,
                    hasAdminPrivilege,
                    groupDescription,
                    hasAdminOnlyRightToSendMessage,
                    isInRoom,
                    parent.findViewTreeLifecycleOwner(),
                    conversation
                )
            }

            BOX_SEPARATOR_VIEW_TYPE -> {
                // Inflated with attachToParent false. The layout's root must be a
                // LinearLayoutCompat for the cast below to succeed.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.box_separator, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = LinearRootBinding(view as LinearLayoutCompat)
                SeparatorViewHolder(binding)
            }

            GROUP_MEDIA_VIEW_TYPE -> {
                // Group media and profile media rows share the FourPanelBinding layout but get
                // different holders and different live values.
                val binding = FourPanelBinding.inflate(LayoutInflater.from(parent.context), parent)
                ParticipantViewHolder(binding, itemClickListener,isInRoom, isMuted, hasAdminPrivilege, starMessageCount, parent.findViewTreeLifecycleOwner())
            }

            GROUP_PRIVACY_SETTINGS_VIEW_TYPE -> {
                val binding = ControlsBinding.inflate(LayoutInflater.from(parent.context), parent)
                ChatActionsViewHolder(binding, itemClickListener, hasAdminPrivilege, isClearChat, isExportChat,
                    parent.findViewTreeLifecycleOwner())
            }

            GROUP_OPERATIONS_VIEW_TYPE -> {
                val binding =
                    LinearTextPairBinding.inflate(LayoutInflater.from(parent.context), parent)
                GroupActionsViewHolder(binding, itemClickListener, isInRoom,parent.findViewTreeLifecycleOwner())
            }


            DELETE_GROUP_SETTINGS_VIEW_TYPE -> {
                val binding =
                    SimpleViewBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Only the click listener is passed, so this row observes no live values and gets
                // no lifecycle owner.
                ActionViewHolder(binding, itemClickListener)
            }

            PROFILE_INFO_HEADER -> {
                val binding = LinearGroupBinding.inflate(LayoutInflater.from(parent.context), parent)
                ProfileInfoHeaderItemViewHolder(
                    binding,
                    itemClickListener,
                    profileName,
                    parent.findViewTreeLifecycleOwner(),
                    contactProvider
                )
            }

            PROFILE_MEDIA_VIEW_TYPE -> {
                val binding = FourPanelBinding.inflate(LayoutInflater.from(parent.context), parent)
                ProfileMediaItemViewHolder(binding, itemClickListener,isMuted,isSharedLive, parent.findViewTreeLifecycleOwner())
            }

            PROFILE_PRIVACY_SETTINGS_VIEW_TYPE -> {
                // Binds the permission row by hand and fails on the first missing view
                val view = LayoutInflater.from(parent.context).inflate(R.layout.group_info_privacy_item, parent, false)
                // Checks run outermost first: operations_item in the root, then image_view1 and
                // operations_text inside it, then leave_group_item in the root. The first view
                // found missing is named in the thrown message.
                val permissionRow = ViewBindings.findChildViewById<View>(view, R.id.operations_item)
                if (permissionRow != null) {
                    // Starts as image_view1 and becomes operations_text once the image is found.
                    // So when the image exists but the text does not, the message names
                    // operations_text.
                    var missingRowId = R.id.image_view1
                    if (ViewBindings.findChildViewById(permissionRow, R.id.image_view1) as AppCompatImageView? != null) {
                        val layout = permissionRow as ConstraintLayout
                        if (ViewBindings.findChildViewById(permissionRow, R.id.operations_text) as AppCompatTextView? != null) {
                            // The operations_item view, cast to ConstraintLayout, is passed as
                            // both arguments.
                            val rowBinding = DualConstraintBinding(layout, layout)
                            val toggleView = ViewBindings.findChildViewById<View>(view, R.id.leave_group_item)
                            if (toggleView != null) {
                                val toggleBinding = DualLayoutBinding.bind(toggleView)
                                val binding = ProfilePermissionItemBinding(
                                    view as LinearLayoutCompat,
                                    rowBinding,
                                    toggleBinding
                                )
                                // Returns straight out of onCreateViewHolder. Every other path
                                // through this branch throws.
                                return ProfilePermissionItemViewHolder(binding, itemClickListener, parent.findViewTreeLifecycleOwner())
                            }
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.leave_group_item)
                            )
                        }
                        missingRowId = R.id.operations_text
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + permissionRow.resources.getResourceName(missingRowId)
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.operations_item)
                )
            }

            PROFILE_OPERATIONS_VIEW_TYPE -> {
                val binding =
                    TwoTextRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                ProfileOperationsItemViewHolder(binding, isPinnedLive, itemClickListener,
                    parent.findViewTreeLifecycleOwner())
            }

            else -> error("Invalid view type attached")
        }
    }

    /**
     * Ordinals of ContactDetailsViewType, matched against what getItemViewType returns. Both sides
     * read the same enum, so the values line up whatever order its constants are declared in.
     */
    companion object {
        private val DEFAULT_HEADER =
            ContactDetailsViewType.GROUP_INFO_HEADER.ordinal
        private val BOX_SEPARATOR_VIEW_TYPE =
            ContactDetailsViewType.BOX_SEPARATOR_VIEW_TYPE.ordinal
        private val GROUP_PRIVACY_SETTINGS_VIEW_TYPE =
            ContactDetailsViewType.GROUP_PRIVACY_SETTINGS_VIEW_TYPE.ordinal
        private val PROFILE_PRIVACY_SETTINGS_VIEW_TYPE =
            ContactDetailsViewType.PROFILE_PRIVACY_SETTINGS_VIEW_TYPE.ordinal
        private val DELETE_GROUP_SETTINGS_VIEW_TYPE =
            ContactDetailsViewType.DELETE_GROUP_SETTINGS_VIEW_TYPE.ordinal
        private val GROUP_OPERATIONS_VIEW_TYPE = ContactDetailsViewType.GROUP_OPERATIONS_VIEW_TYPE.ordinal
        private val GROUP_MEDIA_VIEW_TYPE = ContactDetailsViewType.GROUP_MEDIA_VIEW_TYPE.ordinal
        private val PROFILE_INFO_HEADER = ContactDetailsViewType.PROFILE_INFO_HEADER.ordinal
        private val PROFILE_OPERATIONS_VIEW_TYPE =
            ContactDetailsViewType.PROFILE_OPERATIONS_VIEW_TYPE.ordinal
        private val PROFILE_MEDIA_VIEW_TYPE = ContactDetailsViewType.PROFILE_MEDIA_VIEW_TYPE.ordinal
    }
}
