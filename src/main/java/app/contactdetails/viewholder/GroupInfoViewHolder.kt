/*
 * Binds the group-info block of a details list. It shows a "created by … on …" line built from
 * conversation attributes, a description group driven by LiveData, and four rows whose enabled
 * state follows admin rights, admin-only sending, room membership and an invite setting. bindItem
 * fills the creator line, registers the LiveData observers once per holder, sets the row click
 * listeners and recomputes rows 1 and 3. Rows 2 and 4 are updated by the admin-only and in-room
 * observers, and admin-privilege changes are passed to ConversationLeaveHandler. Every enable or
 * disable goes through applyAlpha, which pairs alpha 1.0 with enabled and 0.5 with disabled.
 */
package app.contactdetails.viewholder

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.call.bridge.ChatUtils2
import app.groups.GroupInfoModel
import app.groupinfo.adapter.ItemClickListener
import app.ui.binding.GroupedRowsBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.xmpp.Jid

class GroupInfoViewHolder(@JvmField val binding: GroupedRowsBinding, @JvmField val itemClickListener: ItemClickListener,val hasAdminPrivilege: LiveData<Boolean>
                          ,val groupDescription:LiveData<String?>
                          ,val hasAdminOnlyRightToSendMessage:LiveData<Boolean>,
                          val isInRoom :LiveData<Boolean>
                          ,lifecycleOwner:LifecycleOwner?,
                          val conversation: Conversation?
                          ) : ContactDetailsViewHolder<GroupInfoModel>
    (binding.root) {
    private val lifecycleOwner=lifecycleOwner
    /**
     * Guards registration so that rebinding this holder does not attach a second set of observers
     * to the same owner.
     */
    private var observersAdded = false
    override fun observeLiveData() {
        lifecycleOwner?.let {
            groupDescription.observe(lifecycleOwner) {
                // An empty description hides the description group; any other text goes into
                // label2 and the group is shown.
                if (it!!.isEmpty()) {
                    hideView(binding.group)
                } else {
                    binding.label2.text=it
                   showView(binding.group)

                }
            }
            hasAdminPrivilege.observe(lifecycleOwner) {
                ConversationLeaveHandler(this).invoke(it)

            }
            hasAdminOnlyRightToSendMessage.observe(lifecycleOwner) {
                // Rows 2 and 4 are usable when sending is not admin-only or this user is an admin;
                // a null admin value counts as not admin.
                if (it||hasAdminPrivilege.value==true)
                {
                    applyAlpha(binding.row4,true,1.0f)
                    applyAlpha(binding.row2,true,1.0f)
                }
                else{
                    applyAlpha(binding.row4,false,0.5f)
                    applyAlpha(binding.row2,false,0.5f)
                }
            }
            isInRoom.observe(lifecycleOwner) {

                // A null admin-only flag counts as allowed; an explicit false dims the rows unless
                // this user is an admin.
                if (it== true&&(hasAdminOnlyRightToSendMessage.value!=false||hasAdminPrivilege.value==true))
                {
                    applyAlpha(binding.row4,true,1.0f)
                    applyAlpha(binding.row2,true,1.0f)
                }
                else{
                    applyAlpha(binding.row4,false,0.5f)
                    applyAlpha(binding.row2,false,0.5f)
                }
            }
        }
    }
    fun applyAlpha(button: View, isEnabled: Boolean, alphaValue: Float) {
        // Work is skipped when the alpha is already equal, so the enabled flag only changes
        // together with alpha. Every call here pairs 1.0 with true and 0.5 with false, so a row at
        // 0.5 asked for 0.5 again keeps its disabled state.
        if (alphaValue != button.alpha) {
            button.alpha = alphaValue
            button.isEnabled = isEnabled
        }
    }
    fun updateButtonStates() {
      val  currentConv =VelvilixApp.getInstance().currentConversation
       // Reads the app-wide current conversation, not the conversation passed to this holder. An
       // all_can_invite value of "true" or "1", together with a conversation not considered left,
       // enables rows 1 and 3 for everyone. With no current conversation the left-check yields
       // null, not false, so control falls through to the admin check below.
       if ("true"==(currentConv?.getAttribute("all_can_invite"))
           ||"1"==(VelvilixApp.getInstance().currentConversation?.getAttribute("all_can_invite"))){
            if (VelvilixApp.getInstance().currentConversation?.considerConversationLeft()==false){
                applyAlpha(binding.row1,true,1.0f)
                applyAlpha(binding.row3,true,1.0f)
                return
            }
        }
        // A null privilege value counts as not admin, so rows 1 and 3 stay dimmed until the
        // LiveData reports true.
        if (hasAdminPrivilege.value!=true)  {
            applyAlpha(binding.row1,false,0.5f)
            applyAlpha(binding.row3,false,0.5f)
        } else {
            applyAlpha(binding.row1,true,1.0f)
            applyAlpha(binding.row3,true,1.0f)
        }
    }
    /** Dims all four rows and disables them. */
    fun disableRows() {
        applyAlpha(binding.row1,false,0.5f)
        applyAlpha(binding.row2,false,0.5f)
        applyAlpha(binding.row3,false,0.5f)
        applyAlpha(binding.row4,false,0.5f)
    }
    override fun bindClickListeners() {
        binding.row2.setOnClickListener(DetailClickListener(this))
        binding.row4.setOnClickListener(SecondaryDetailClickListener(this))
        binding.row3.setOnClickListener(OptionClickListener(this))
        binding.row1.setOnClickListener(BackOrItemClickListener(0,this))
    }
    override fun bindItem(item: GroupInfoModel) {
        conversation?.let {
            val built = binding.label1
            val createdByJId = it.getAttribute("created_by")
            var createdBy: String? = null
            // A creator matching the own JID shows the "me" string. Any other creator is looked up
            // in the roster by bare JID and shows an empty name when there is no account or
            // contact.
            if (createdByJId != null && createdByJId.isNotEmpty()) {
                createdBy = if (AccountUtils.isOwnJid(createdByJId)) {
                    built.getContext()
                        .getString(R.string.me)
                } else {
                    val jid = AccountUtils.getAccountOrNull()?.roster?.getContact(Jid.fromString(createdByJId).asBareJid())
                    jid?.displayName ?: ""
                }
            }

            val creationDate = it.getAttribute("created_at")
            var formattedCreationDate: String? = null
            // created_at must be a non-empty run of digits; it is parsed as a long, adjusted by
            // ChatUtils2 and formatted with slashes.
            if (creationDate != null && TextUtils.isDigitsOnly(creationDate) && creationDate.isNotEmpty()) {
                formattedCreationDate = UIHelper.formatDateWithSlashFormat(built.getContext(),
                    ChatUtils2.adjustTimeWithDelta(creationDate.toLong(), true))
            }

            // Both parts are needed: an unresolved creator (empty name) or an unusable date hides
            // the whole line.
            if (TextUtils.isEmpty(createdBy) || TextUtils.isEmpty(formattedCreationDate)) {
                hideView(built)
            } else {
                built.setText(built.getContext().getString(R.string.created_by_on_date, createdBy, formattedCreationDate))
                showView(built)
            }
        }
        if (!observersAdded) {
            observeLiveData()
            observersAdded = true
        }
        bindClickListeners()
        // Runs on every bind, so rows 1 and 3 reflect the current invite and admin values even
        // after the holder is recycled.
        updateButtonStates()
    }
}
