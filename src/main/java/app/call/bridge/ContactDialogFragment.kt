package app.call.bridge

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.databinding.ActivityProfileDialogBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.mediaview.activity.MediaViewerActivity
import com.karumi.dexter.Dexter

/**
 * The contact's dialog that ContactUtil.openContactDialog shows (after the pin lock of a hidden
 * chat): the contact's address and the name it is shown with travel as arguments. It is the
 * contact's card, with the profile popup's layout and actions (ProfileDialogActivity): message
 * opens the chat, the calls ask for their permissions and start, info opens the contact's details,
 * the picture opens it in the viewer.
 */
class ContactDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val conversation: Conversation? = requireArguments().getString("jid")?.let { jid ->
            XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(Jid.of(jid))
        }
        val contact = conversation?.contact
        val binding = ActivityProfileDialogBinding.inflate(layoutInflater)
        binding.textViewUserName.text = requireArguments().getString("nameEntity") ?: contact?.displayName
        binding.textViewUserStatus.text = contact?.bioStatus
        AvatarImages.loadAvatarFor(binding.imageViewUserProfile, conversation)
        binding.imageViewMessageIcon.setOnClickListener {
            conversation ?: return@setOnClickListener
            VelvilixApp.getInstance().currentConversation = conversation
            startActivity(ChatActivity.createIntent(activity, conversation))
            dismiss()
        }
        // Request code 1 is the audio call's permission set, 2 the video call's (as the profile popup asks).
        for ((button, type) in listOf(binding.imageViewAudioCall to 1, binding.imageViewVideoCall to 2)) {
            button.setOnClickListener {
                conversation ?: return@setOnClickListener
                if (FeatureFlags.instance.isConnected()) {
                    Dexter.withContext(activity).withPermissions(PermissionSettings.getCallPermissions(type))
                        .withListener(CallPermissionsListener(type, conversation, activity, activity, simpleTagName())).check()
                } else {
                    ChatUtils2.showNotAvailableDialog(activity)
                }
            }
        }
        binding.imageViewProfileInfo.setOnClickListener {
            VelvilixApp.getInstance().currentConversation = conversation ?: return@setOnClickListener
            startActivity(Intent(activity, NewContactDetailsActivity::class.java))
            dismiss()
        }
        binding.imageViewUserProfile.setOnClickListener {
            val photo = contact?.profilePhoto.orEmpty()
            if (StringUtils.isValidUrl(photo)) {
                startActivity(Intent(activity, MediaViewerActivity::class.java)
                    .putExtra("profileImage", photo)
                    .putExtra("jid", contact?.jid?.asBareJid()?.toString().orEmpty()))
            }
        }
        return AlertDialog.Builder(activity).setView(binding.root).create()
    }

    companion object {
        const val TAG = "ContactDialogFragment"

        @JvmStatic
        fun newInstance(jid: Jid?, nameEntity: String?): ContactDialogFragment =
            ContactDialogFragment().apply {
                arguments = bundleOf("jid" to jid?.toString(), "nameEntity" to nameEntity)
            }
    }
}
