package com.app.velvilix.ui.groups.fragments.creategroup

import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.model.ImageRequest
import app.call.ImageUtils
import app.creategroup.BackClickListener
import app.creategroup.GroupNavigator
import app.creategroup.GroupPictureViewModel
import app.groups.admin.AdminListViewModel
import app.creategroup.CreateGroupClickListener
import app.creategroup.HintClickListener
import app.ui.binding.EditorScreenBinding
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.UiCallback
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.google.android.material.snackbar.Snackbar
import creategroup.ParticipantListAdapter
import crop.CustomImageCropContract
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Group creation screen; it shares the editor screen layout and the create-channel base with
 * CreateChannelFragment.
 */
@AndroidEntryPoint
class CreateGroupFragment : Hilt_CreateGroupFragment(EditorScreenBinding::inflate), GroupNavigator {

    @Inject
    lateinit var customImageCropResultActivityStarter: CustomImageCropContract

    /** The participants picked for the group: the activity's picker screen's picks (NewAddParticipantsFragment). */
    val viewModel: AdminListViewModel by activityViewModels()

    /** Jids of the shown participants; a participant removed from the list leaves this set. */
    val participantJids = HashSet<Jid>()

    /** Jids sent with the creation request, refilled on each create tap. */
    val jids = ArrayList<Jid>()

    val participantListAdapter = ParticipantListAdapter()

    /** Uploads the picked picture (its cropped file's path is [pendingTitle]) as the new group's. */
    val pictureViewModel: GroupPictureViewModel by viewModels()

    /**
     * Answer to the creation request: the new group's chat opens (as the channel screen opens a new
     * channel's), or the create button can be used again.
     */
    val mucOption = object : UiCallback<Conversation> {
        override fun success(conversation: Conversation?) {
            val activity = activity ?: return
            conversation ?: return
            VelvilixApp.instance.currentConversation = conversation
            // A picked picture is uploaded first (as the channel screen's); the chat opens once it is set.
            val picture = pendingTitle?.let { ImageUtils.compressImage(File(it).absolutePath) }
            if (picture == null) {
                onPictureUpdated(conversation)
                return
            }
            val body = MultipartBody.Part.createFormData(
                "image", Uri.encode(picture.name),
                RequestBody.create(ImageUtils.getMimeType(picture).toString().toMediaTypeOrNull(), picture)
            )
            activity.runOnUiThread {
                pictureViewModel.uploadGroupPicture(conversation, ImageRequest(body, conversation.uuid ?: "", true))
            }
        }

        override fun error(errorCode: Int, conversation: Conversation?) {
            activity?.runOnUiThread { (viewDataBinding as EditorScreenBinding).fab.isEnabled = true }
        }

        override fun userInputRequired(pi: PendingIntent?, conversation: Conversation?) {
        }
    }

    override fun initUserInterface(rootView: View) {
        super.initUserInterface(rootView)
        (viewDataBinding as EditorScreenBinding).apply {
            toolbarBinding.titleView.text = getString(R.string.new_group)
            secondTextInput.hint = getString(R.string.group_name)
            firstTextInput.hint = getString(R.string.group_desc)
            viewModel.participants.forEach { contact -> contact.jIdObject?.let { participantJids.add(it) } }
            labelOne.text = getString(
                R.string.number_of_participant,
                NumberFormat.getInstance(Locale.getDefault()).format(viewModel.participants.size)
            )
            participantListAdapter.participants = viewModel.participants
            participantListAdapter.fragment = this@CreateGroupFragment
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = participantListAdapter
            toolbarBinding.toolbar.setNavigationOnClickListener(BackClickListener(this@CreateGroupFragment))
            imageFilter.setOnClickListener(HintClickListener(this@CreateGroupFragment))
            fab.setOnClickListener(CreateGroupClickListener(this@CreateGroupFragment))
            // The picture: the photo source sheet (its gallery or camera choice comes back through ObserveSourceCoroutine).
            footerLayout.setOnClickListener {
                navigateWithTitle(R.id.display_profile_options, getString(R.string.group_picture))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pictureViewModel.setNavigator(this)
        // The picked picture, cropped: kept for the upload after the group is made and shown in place of the picture.
        cropImageLauncher = registerForActivityResult(customImageCropResultActivityStarter) { uri ->
            uri ?: return@registerForActivityResult
            pendingTitle = FileUtils.getPath(requireContext(), uri) ?: return@registerForActivityResult
            (viewDataBinding as EditorScreenBinding).imageFilter.setImageBitmap(BitmapFactory.decodeFile(pendingTitle))
        }
    }

    /** The new group (its picture set, when one was picked): its chat opens. */
    override fun onPictureUpdated(conversation: Conversation) {
        val activity = activity ?: return
        activity.runOnUiThread {
            val intent = ChatActivity.createIntent(activity, conversation, true)
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
            if (activity !is ChatActivity) activity.finish()
        }
    }

    override fun setProgressVisibility(visibility: Int) {}

    /** The picture's upload failed: its message. */
    override fun prepareAlert(titleId: Int, messageId: Int, message: String) {
        displayAlert(titleId, messageId, message)
    }

    /** Shows [message] in a snackbar drawn from [layoutRes] (its text view is snackbar_text). */
    fun showHint(layoutRes: Int, message: String) {
        val snackbar = Snackbar.make(viewDataBinding.root, "", Snackbar.LENGTH_LONG)
        val hint = LayoutInflater.from(requireContext()).inflate(layoutRes, null)
        hint.findViewById<TextView>(R.id.snackbar_text).text = message
        (snackbar.view as android.view.ViewGroup).addView(hint, 0)
        snackbar.show()
    }
}
