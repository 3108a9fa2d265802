/*
 * Lets the user edit the current conversation's name and picture, and works on either a group or a
 * channel. onCreate must run before initUserInterface. It connects the presenter to this
 * navigator, builds the adapter, registers the crop launcher and reads the channel flag, and
 * initUserInterface relies on all of these. A new picture takes this path: avatar tap, then the
 * picture dialog, then the picked file, then the crop launcher, then the cropped file goes to the
 * adapter with progress shown. The presenter's finishEditing or onConfirm callbacks hide the
 * progress again. The Save item is driven only by comparing the typed text with VelvilixApp's
 * current conversation.
 */
package com.app.velvilix.ui.chat.fragments.groupinfo.edit

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.GroupMemberUpdateEvent
import com.app.velvilix.databinding.FragmentEditGroupInfoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageContractOptions
import crop.CustomImageCropContract
import dagger.hilt.android.AndroidEntryPoint
import app.chat.admin.DefaultAdminStatusViewModel
import groupedit.AdminStatusObserver
import groupedit.CropImageResultCallback
import groupinfo.edit.presenter.CollectActionsLambda
import groupinfo.edit.presenter.NavigateBackClickListener
import groupinfo.edit.presenter.GroupInfoEditNavigator
import groupinfo.edit.presenter.GroupInfoEditPresenter
import groupinfo.edit.presenter.fetchGroupMembers
import groupedit.PickMediaResultCallback
import groupedit.SaveMenuItemClickListener
import groupedit.TakePictureResultCallback
import groupeditlist.GroupEditOptionsAdapter
import app.groupinfo.model.EditableTextItem
import javax.inject.Inject
import app.keyboard.hideKeyboard
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.media5.navigateIfDestinationExists
import org.greenrobot.eventbus.Subscribe
import profilesettings.AvatarImageViewModel
import app.profile.image.ProfileSettingsViewModel
import app.util4.showStringResToast
import app.call.bridge.AvatarImages.conversationIconResource
import app.call.bridge.AvatarImages.hasRealText
import app.call.bridge.ChatUtils2
import app.call.bridge.PermissionSettings

/**
 * Screen for editing a group's or channel's name and picture. It reads from and compares against
 * the conversation held by VelvilixApp, and shows its option rows from the presenter's members list.
 */
@AndroidEntryPoint
class GroupInfoEditFragment :
    Hilt_GroupInfoEditFragment<FragmentEditGroupInfoBinding>(
        FragmentEditGroupInfoBinding::inflate,
    ),
    GroupInfoEditNavigator,
    OnItemClickListener {
    /**
     * Hilt injects this before onCreate runs, and onCreate needs it because it passes it to
     * registerForActivityResult to build cropImageLauncher.
     */
    @Inject
    lateinit var customImageCropResultActivityStarter: CustomImageCropContract

    /**
     * Scoped to the activity, so the admin state it holds outlives this fragment and is shared
     * with other fragments of the same activity.
     */
    private val adminStatusViewModel: DefaultAdminStatusViewModel by activityViewModels()

    val profileSettingsViewModel: ProfileSettingsViewModel by activityViewModels()

    val groupInfoEditPresenter: GroupInfoEditPresenter by viewModels()

    /**
     * Registered while the fragment is being constructed, which satisfies the rule that launchers
     * are registered before the fragment is created.
     */
    val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture(), TakePictureResultCallback(this))

    val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), PickMediaResultCallback(this))

    /**
     * Null until onCreate builds it, so initUserInterface only finds it set because onCreate has
     * already run.
     */
    private var adapter: GroupEditOptionsAdapter? = null
    /**
     * Stays false unless the arguments carry IS_FROM_CHANNEL as true. onCreate reads it, and it
     * must be set before initUserInterface picks the title and hint.
     */
    var isFromChannel = false
    var isAdminFlag: Boolean =
        false

    /**
     * Assigned in onCreate; calling cropImage before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cropImageLauncher: ActivityResultLauncher<CropImageContractOptions>

    /**
     * Each member update event repeats the admin affiliation check rather than reloading the
     * option rows directly.
     */
    @Subscribe
    fun onGroupMemberUpdateEvent(event: GroupMemberUpdateEvent) {
        fetchGroupMembers()
    }

    override fun initUserInterface(view: View) {
        viewDataBinding?.let {
            it.recycler.apply {
                val layoutManager = LinearLayoutManager(activity)
                this.layoutManager = layoutManager
                adapter = this@GroupInfoEditFragment.adapter
                setHasFixedSize(true)
            }
        }

        viewDataBinding?.let { binding ->

            updateAvatar()

            // For a channel the title and input hint are replaced and the adapter is told to
            // render channel rows; a group keeps the layout's default hint.
            if (isFromChannel) {
                binding.header.nameText.text = getString(R.string.channel_info)
                val hint = resources.getString(R.string.channel_name)
                binding.nameInputLayout.hint = hint
                adapter?.isFromChannel = true
            } else {
                binding.header.nameText.text = getString(R.string.group_info)
            }

            // Set before the TextWatcher below is attached, so filling in the stored name does not
            // run onTextChanged or enable Save.
            binding.nameInput.setText(VelvilixApp.instance().currentConversation?.name)

            // With no rows yet the list stays hidden; updateMembers makes it visible once
            // showMembers delivers rows.
            if (groupInfoEditPresenter.members.isEmpty()) {
                binding.recycler.visibility = View.GONE
            } else {
                updateMembers(groupInfoEditPresenter.members)
            }

            // Reuses the adapter click path with position 0, the only position onItemClick acts
            // on, so tapping the avatar opens the picture dialog.
            binding.avatarImage.setOnClickListener { onItemClick(0, it) }
        }

        // Runs in the activity's lifecycle scope, not the fragment's, so the fetch is tied to the
        // activity's lifetime.
        requireActivity().lifecycle.coroutineScope.launch {
            groupInfoEditPresenter.fetchGroupMembers()
        }

        viewDataBinding?.let { binding ->
            binding.header.toolbar.setNavigationOnClickListener(NavigateBackClickListener(binding, this))
        }

        viewDataBinding?.nameInput?.addTextChangedListener(
            object : TextWatcher {
                // Each finished edit re-runs the comparison that enables or disables Save.
                override fun afterTextChanged(s: Editable) = this@GroupInfoEditFragment.onTextChanged()

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )

        // The photo source sheet's choices (gallery, camera, delete).
        lifecycleScope.launch { CollectActionsLambda(this@GroupInfoEditFragment).run() }

        lifecycleScope.launch {
            // Events come from the activity-scoped view model. PreviewImage and DeleteImage are
            // ignored here, a picked file goes to the cropper, and a cropped file is shown at once
            // while progress stays visible until the presenter reports back.
            profileSettingsViewModel.imageVmEvent.collect {
                when (it) {
                    is AvatarImageViewModel.AvatarImageEvent.FileImagePicked -> {
                        cropImage(
                            it.path
                        )
                    }

                    AvatarImageViewModel.AvatarImageEvent.PreviewImage -> {
                    }

                    is AvatarImageViewModel.AvatarImageEvent.CroppedImagePicked -> {
                        adapter?.updateAvatarFromFile(it.file)
                        setProgressVisibility(
                            View.VISIBLE
                        )
                    }

                    AvatarImageViewModel.AvatarImageEvent.DeleteImage -> {
                    }
                }
            }
        }

        viewDataBinding?.let { binding ->
            val toolbar = binding.header.toolbar
            toolbar.inflateMenu(R.menu.menu_save)
            val saveItem: MenuItem = toolbar.menu.findItem(R.id.save)
            // Save starts disabled and dimmed to alpha 80 of 255. Only onTextChanged turns it on,
            // once the text differs from the conversation.
            saveItem.isEnabled = false
            saveItem.icon?.alpha = 80
            toolbar.setOnMenuItemClickListener(SaveMenuItemClickListener(binding, this))
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed even
        // though the view model lives on.
        adminStatusViewModel.adminLiveData.observe(
            viewLifecycleOwner,
            Observer(AdminStatusObserver(this)),
        )

    }

    /**
     * Does nothing when there is no current conversation. A null or empty picture shows the
     * default icon resource directly. Otherwise Glide loads the picture and falls back to that
     * same icon while loading and on error.
     */
    fun updateAvatar() {
        val mConversation = VelvilixApp.instance().currentConversation
        mConversation?.let {
            val conversationDefaultDrawable =
                conversationIconResource(mConversation)
            viewDataBinding?.let {
                if (TextUtils.isEmpty(
                        mConversation.picture,
                    )
                ) {
                    it.avatarImage.setImageResource(conversationDefaultDrawable)
                } else {
                    Glide.with(this)
                        .load(VelvilixApp.instance().currentConversation?.picture)
                        .placeholder(conversationDefaultDrawable)
                        .error(conversationDefaultDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(it.avatarImage)
                }
            }
        }
    }

    override fun prepareAlert(
        title: Int,
        type: Int,
        message: String,
    ) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so presenter callbacks such as showMembers and finishEditing have a target
        // from the start.
        groupInfoEditPresenter.setNavigator(this)

        adapter = GroupEditOptionsAdapter(this).apply {
            fragment = this@GroupInfoEditFragment
        }

        cropImageLauncher =
            registerForActivityResult(
                customImageCropResultActivityStarter,
                CropImageResultCallback(
                    this,
                ),
            )

        // Without arguments isFromChannel keeps its false default.
        arguments?.let {
            isFromChannel = it.getBoolean(IS_FROM_CHANNEL)
        }
    }

    override fun onItemClick(
        position: Int,
        view: View,
    ) {
        // Any other position is ignored. A missing storage permission only produces a toast, and
        // the picture dialog still opens.
        if (position == 0) {
            hideKeyboard(this)
            if (!PermissionSettings.isStorageGranted()) {
                activity?.showStringResToast(
                    R.string.allow_access_photos_and_media,
                )
            }
            openPictureDialog()
        }
    }

    override fun onItemLongClick(
        position: Int,
        view: View?,
    ) {
    }

    // Save is enabled only while the name or the description differs from the conversation
    fun onTextChanged() {
        val name = viewDataBinding?.nameInput?.text.toString()
        // Example: with the conversation named "Team" and the second row's text matching the
        // description, typing "Team A" makes this true and gives alpha 255. Typing back "Team"
        // makes it false and gives alpha 80. With fewer than two rows only the name counts.
        val ownerNameChanged =
            (
                    name != VelvilixApp.instance()
                        .currentConversation?.name) || (
                    groupInfoEditPresenter.members.getOrNull(1)?.let { item ->
                        item.text != VelvilixApp.instance().currentConversation?.description
                    } == true
                    )
        viewDataBinding?.header?.toolbar?.menu?.findItem(R.id.save)?.let {
            it.isEnabled = ownerNameChanged
            it.icon?.alpha = if (ownerNameChanged) 255 else 80
        }
    }

    fun openPictureDialog() {
        val navController = findNavController()
        // The dialog's title depends on the channel flag, and its delete choice is offered only
        // when the current picture has real text.
        val bundle = Bundle().apply {
            putString("TITLE", getString(if (isFromChannel) R.string.channel_picture else R.string.group_picture))
            putBoolean("IS_DELETE_VISIBLE", hasRealText(VelvilixApp.instance().currentConversation?.picture, resourceHelper))
        }
        navController.navigateIfDestinationExists(R.id.action_customAvatar_dialog, bundle)
    }

    /**
     * The presenter calls this when an edit finishes, which ends the progress shown after a
     * cropped image was picked.
     */
    override fun finishEditing() {
        setProgressVisibility(View.GONE)
    }

    override fun showResponseError() {
        viewDataBinding?.let {
            ChatUtils2.showSnackbar(it.root, getString(R.string.retrieve_data_error))
        }
    }

    fun fetchGroupMembers() {
        // Checks the admin affiliation of the conversation's bare JID on the IO dispatcher. With
        // no current conversation the JID passed is null.
        lifecycleScope.launch(ioDispatcher) {
            async(ioDispatcher) {
                adminStatusViewModel.checkAffiliation(
                    VelvilixApp.instance().currentConversation?.jid?.asBareJid(),
                    null,
                )
            }.await()
        }
    }

    override fun showMembers(listOfOptions: ArrayList<EditableTextItem>) {
        updateMembers(listOfOptions)
    }

    fun updateMembers(list: ArrayList<EditableTextItem>) {
        viewDataBinding?.let {
            // The layout manager's scroll state is saved before the items are swapped and restored
            // afterwards, so refreshing the rows keeps the user's position.
            val recyclerViewState = it.recycler.layoutManager?.onSaveInstanceState()
            adapter?.items = list
            recyclerViewState?.let { state ->
                it.recycler.layoutManager?.onRestoreInstanceState(state)
            }
            it.recycler.visibility = View.VISIBLE
        }
    }

    fun cropImage(uri: Uri) {
        // Forces a fixed aspect ratio on the crop; the result goes to CropImageResultCallback
        // registered in onCreate.
        val options = CropImageOptions(fixAspectRatio = true)
        cropImageLauncher.launch(CropImageContractOptions(uri, options))
    }

    override fun setProgressVisibility(visibility: Int) {
        // launchWhenStarted defers the change until the fragment is at least STARTED, so calls
        // arriving while it is stopped take effect on return.
        lifecycleScope.launchWhenStarted {
            viewDataBinding?.progress?.visibility = visibility
        }
    }

    /**
     * Runs once the group picture was changed (removed): the progress indicator is hidden before
     * the avatar is reloaded from the updated conversation picture.
     */
    override fun onConfirm() {
        setProgressVisibility(View.GONE)
        updateAvatar()
    }

    companion object {
        /**
         * Argument key read in onCreate to choose between channel and group wording.
         */
        private const val IS_FROM_CHANNEL = "is_from_channel"
    }
}
