/*
 * Feeds one RecyclerView list of contact or group detail rows, where the ordinal of each
 * GroupInfoModel's viewType picks which view holder createBaseViewHolder builds. The adapter
 * creates six MutableLiveData values of its own and hands the same objects, along with the
 * caller's LiveData, to several holders, so a value posted once is seen by every holder observing
 * it. Each holder gets the lifecycle owner found on the parent view tree when it is created.
 * onBindViewHolder only passes the row's model to bindItem, and row ids come from each model's
 * stableId.
 */
package app.groupinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.ui.binding.ContactProfileMediaBinding
import app.ui.binding.ContactsPermissionsBinding
import app.ui.binding.FourPanelBinding
import app.ui.binding.GroupInCommonBinding
import app.ui.binding.ControlsBinding
import app.ui.binding.GroupedRowsBinding
import app.ui.binding.LinearGroupBinding
import app.ui.binding.LinearRootBinding
import app.ui.binding.LinearTextPairBinding
import app.ui.binding.SimpleViewBinding
import app.ui.binding.TwoTextRowBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ContactProfileMediaItemVIewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ContactsPermissionsItemViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.GroupInCommonViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ProfileInfoHeaderItemViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ProfileOperationsItemViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.GroupsInCommonData
import app.groups.GroupInfoModel
import app.util4.ignoreStringCompanion
import app.contactdetails.viewholder.ActionViewHolder
import app.contactdetails.viewholder.ChatActionsViewHolder
import app.contactdetails.viewholder.ContactDetailsViewType
import app.contactdetails.viewholder.GroupActionsViewHolder
import app.contactdetails.viewholder.GroupInfoViewHolder
import app.contactdetails.viewholder.SeparatorViewHolder
import app.contactdetails.viewholder.ParticipantViewHolder

class ContactDetailsAdapter(
    private val itemClickListener: ItemClickListener,
    private val isMuted: MutableLiveData<Boolean>,
    private val isBlocked: MutableLiveData<Boolean>,
    private val hideUnHideChat: MutableLiveData<Boolean>,
    private val userLastSeen: MutableLiveData<String>,
    private val starMessageCount: MutableLiveData<Int>,
    commonGroupCount: MutableLiveData<Int>,
    private val contactProvider: (() -> Contact?)?,
    private val listOfGroups: ArrayList<GroupsInCommonData>,
) : BaseRecyclerAdapter<GroupInfoModel>() {

    /**
     * Starts false and is shared by three holders: GroupInfoViewHolder, ParticipantViewHolder as
     * its hasAdminPrivilege argument, and ChatActionsViewHolder.
     */
    private val headerCollapsed: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts false and goes to GroupInfoViewHolder, and also as isInRoom to both
     * ParticipantViewHolder and GroupActionsViewHolder, so all three see the same value.
     */
    private val notificationsEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    private val headerSubtitle: MutableLiveData<String> = MutableLiveData(String.ignoreStringCompanion())
    /**
     * Only GroupInfoViewHolder receives this flag.
     */
    private val isFavorite: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Both privacy flags start false and are passed only to ChatActionsViewHolder, restricted
     * before allowed.
     */
    private val privacyRestricted: MutableLiveData<Boolean> = MutableLiveData(false)
    private val privacyAllowed: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // Stable ids let RecyclerView keep each view matched to its item across data changes,
        // which holds only while getItemId gives every item a distinct stableId.
        setHasStableIds(true)
    }

    override fun createBaseViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<GroupInfoModel> {
        // This can be null when no owner is set on the view tree, and the result is forwarded
        // unchanged, so the holders' lifecycle parameters accept null. It is looked up once per
        // created holder, not on each bind.
        val lifecycle = parent.findViewTreeLifecycleOwner()
        // viewType is compared with enum ordinals, the same values getItemViewType returns, so
        // every view type used in dataItems needs a branch here. A value with no branch reaches
        // error and throws IllegalStateException.
        return when (viewType) {
            ContactDetailsViewType.GROUP_INFO_HEADER.ordinal -> {
                // The final argument is always null here.
                GroupInfoViewHolder(
                    GroupedRowsBinding.inflate(LayoutInflater.from(parent.context), parent),
                    itemClickListener,
                    headerCollapsed,
                    headerSubtitle,
                    isFavorite,
                    notificationsEnabled,
                    lifecycle,
                    null,
                )
            }

            ContactDetailsViewType.GROUP_MEDIA_VIEW_TYPE.ordinal -> {
                // Besides the caller's isMuted and starMessageCount, this holder shares the
                // adapter's own headerCollapsed and notificationsEnabled objects under other
                // parameter names.
                ParticipantViewHolder(
                    binding = FourPanelBinding.inflate(LayoutInflater.from(parent.context), parent),
                    itemClickListener = itemClickListener,
                    isInRoom = notificationsEnabled,
                    isMuted = isMuted,
                    hasAdminPrivilege = headerCollapsed,
                    starMessageCount = starMessageCount,
                    lifecycleOwner = lifecycle,
                )
            }

            ContactDetailsViewType.GROUP_PRIVACY_SETTINGS_VIEW_TYPE.ordinal -> {
                ChatActionsViewHolder(
                    ControlsBinding.inflate(LayoutInflater.from(parent.context), parent),
                    itemClickListener,
                    headerCollapsed,
                    privacyRestricted,
                    privacyAllowed,
                    lifecycle,
                )
            }

            ContactDetailsViewType.GROUP_OPERATIONS_VIEW_TYPE.ordinal -> {
                GroupActionsViewHolder(
                    binding = LinearTextPairBinding.inflate(LayoutInflater.from(parent.context), parent),
                    itemClickListener = itemClickListener,
                    isInRoom = notificationsEnabled,
                    lifecycleOwner = lifecycle,
                )
            }

            ContactDetailsViewType.DELETE_GROUP_SETTINGS_VIEW_TYPE.ordinal -> {
                ActionViewHolder(
                    binding = SimpleViewBinding.inflate(LayoutInflater.from(parent.context), parent),
                    itemClickListener = itemClickListener,
                )
            }

            ContactDetailsViewType.BOX_SEPARATOR_VIEW_TYPE.ordinal -> {
                SeparatorViewHolder(
                    binding = LinearRootBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }

            // contactProvider may itself be null and is forwarded without a check, so the holder
            // decides what a missing provider or a null Contact means.
            ContactDetailsViewType.PROFILE_INFO_HEADER.ordinal -> {
                ProfileInfoHeaderItemViewHolder(
                    binding = LinearGroupBinding.inflate(LayoutInflater.from(parent.context), parent),
                    itemClickListener = itemClickListener,
                    userLastSeen = userLastSeen,
                    lifecycleOwner = lifecycle,
                    contactProvider = contactProvider,
                )
            }

            ContactDetailsViewType.PROFILE_MEDIA_VIEW_TYPE.ordinal ->
                ContactProfileMediaItemVIewHolder(
                    binding = ContactProfileMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    itemClickListener = itemClickListener,
                    isMuted = isMuted,
                    hideUnHideChat = hideUnHideChat,
                    starMessageCount = starMessageCount,
                    lifecycleOwner = lifecycle,
                )

            ContactDetailsViewType.PROFILE_PRIVACY_SETTINGS_VIEW_TYPE.ordinal ->
                ContactsPermissionsItemViewHolder(
                    binding = ContactsPermissionsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    itemClickListener = itemClickListener,
                    lifecycleOwner = lifecycle,
                    hideUnHideChat = hideUnHideChat,
                )

            ContactDetailsViewType.PROFILE_OPERATIONS_VIEW_TYPE.ordinal ->
                ProfileOperationsItemViewHolder(
                    binding = TwoTextRowBinding.inflate(LayoutInflater.from(parent.context), parent),
                    isBlocked = isBlocked,
                    itemClickListener = itemClickListener,
                    lifecycleOwner = lifecycle,
                )

            // Receives the same listOfGroups reference given to this adapter's constructor, not a
            // list built here.
            ContactDetailsViewType.STARRED_GROUP_COMMON.ordinal ->
                GroupInCommonViewHolder(
                    binding = GroupInCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listOfGroups = listOfGroups,
                    itemClickListener = itemClickListener,
                )

            else -> error("Invalid view type attached")
        }
    }

    /**
     * The LiveData and the click listener were given when the holder was created, so binding only
     * supplies the row model for this position.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<GroupInfoModel>, position: Int) {
        val item = dataItems[position]
        holder.bindItem(item)
    }

    /**
     * The ordinal returned here is what createBaseViewHolder receives; for example, a row whose
     * viewType is PROFILE_MEDIA_VIEW_TYPE gets that constant's ordinal and is built as a
     * ContactProfileMediaItemVIewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return dataItems[position].viewType.ordinal
    }

    /**
     * RecyclerView calls this because stable ids are on; two items sharing a stableId would break
     * its matching of views to items.
     */
    override fun getItemId(position: Int): Long {
        return dataItems[position].stableId
    }
}
