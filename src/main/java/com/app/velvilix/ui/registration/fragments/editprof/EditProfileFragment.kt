/*
 * Registration screen where the user enters a display name and picks a profile picture before
 * continuing. onCreate hands this fragment to the presenter as its navigator and registers the
 * crop launcher; initUserInterface fills the name and avatar from stored preferences and the
 * current account, then wires the click listeners. Avatar taps open a profile-options destination,
 * and the proceed button validates the name and calls the presenter. The presenter can then reach
 * the navigator methods implemented here to show progress, alerts, session expiry and the saved
 * result. photoUri is kept through recreation via the saved-state bundle under the key "uri".
 */
package com.app.velvilix.ui.registration.fragments.editprof

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.databinding.FragmentEditProfileBinding
import com.app.velvilix.util.contactsync.ContactSyncService
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.canhub.cropper.CropImageOptions
import editprofile.BackPressedCallback
import editprofile.EditProfileImageCallback
import editprofile.EditProfileNavigator
import editprofile.EditProfilePresenter
import editprofile.EditProfileUriCallback
import editprofile.ProfilePictureCallback
import editprofile.collectSourceSelection
import editprofile.collectUploadStatus
import app.call.bridge.GroupDetailPresenter
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.canhub.cropper.CropImageContractOptions
import crop.CustomImageCropContract
import javax.inject.Inject
import app.keyboard.FeedbackPrompter
import kotlinx.coroutines.launch
import app.media5.navigateIfDestinationExists
import app.call.SecureSettings
import app.profile.image.ProfileSettingsViewModel
import app.util4.showToast

class EditProfileFragment : Hilt_EditProfileFragment<FragmentEditProfileBinding>(FragmentEditProfileBinding::inflate),
    EditProfileNavigator,
    View.OnClickListener {


    /**
     * Scoped to this fragment, whereas sharedViewModel is scoped to the host activity, so
     * fragments of the same activity get the same instance.
     */
    val profileViewModel by viewModels<EditProfilePresenter>()
    val sharedViewModel by activityViewModels<ProfileSettingsViewModel>()
    /**
     * Guards against opening the avatar options twice from quick repeated taps; onClick clears it
     * and resets it 700 ms later.
     */
    private var canOpenAvatarOptions = true

    @Inject
    lateinit var customImageCropContract: CustomImageCropContract
    @Inject
    lateinit var preferenceManager: SecureSettings
    /**
     * Assigned in onCreate because it needs the injected contract; calling startImageCrop before
     * that throws for an uninitialized lateinit.
     */
    private lateinit var cropImageLauncher: ActivityResultLauncher<CropImageContractOptions>
    /**
     * Registered as a property initializer, so registration happens during construction, as the
     * Activity Result API requires; TakePicture reports a Boolean success to
     * ProfilePictureCallback.
     */
    val pickContentLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(),
        ProfilePictureCallback(this@EditProfileFragment)
    )
    /**
     * PickVisualMedia delivers the chosen Uri, or null when the user cancels, to
     * EditProfileUriCallback.
     */
    val pickMediaLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            EditProfileUriCallback(this@EditProfileFragment)
        )

    override fun prepareAlert(type: Int, style: Int, message: String) {
        displayAlert(type, style, message)

    }

    override fun setProgressVisibility(visibility: Int) {
        // Posted to mainDispatcher so a caller on a background thread can still change the view.
        lifecycleScope.launch(mainDispatcher) {
            viewDataBinding.progressBar.visibility = visibility
        }
    }

    override fun onUnauthorized() {
        // If the service reference, session manager or listener is null, the safe-call chain does
        // nothing.
        XmppConnectionService.xmppConnectionServiceRef?.sessionManager?.listener?.onXmppSessionExpired()

    }

    /**
     * Starts contact sync, pushes the new display name to the XMPP account, then moves on and
     * closes the activity.
     */
    override fun showProfileSaved() {
        var acc: Account? = null

        activity?.let {
            val intent = Intent(it, ContactSyncService::class.java).apply {
                action = "user_server_contacts"
            }
            it.startService(intent)
        }

        XmppConnectionService.xmppConnectionServiceRef?.let { xmppConnectionService ->
            acc = AccountUtils.accountOrNull
            acc?.let {
                // Reads the field again, trimmed the same way onClick validated it.
                it.displayName = viewDataBinding.nameInput.text.toString().trim()
                xmppConnectionService.receivedMessageManager.publishDisplayName(it)
                xmppConnectionService.fetchPrivacyListSettings(it)
                // The request array holds a single entry: the local part of the account's bare
                // JID.
                xmppConnectionService.callGetPepNodesByApi(JsonArray().apply { add(it.jid.asBareJid().local) })
            }
        }

        lifecycleScope.launch(mainDispatcher) {
            findNavController().navigate(
                R.id.action_edit_profile_picture_set_fragment_to_choose_chats_dialog_fragment,
                bundleOf("is_new_user" to profileViewModel.isSaving)
            )

            // The activity is finished right after the navigation request.
            activity?.finish()
        }

    }

    override fun initUserInterface(view: View) {

        viewDataBinding.threeImage.imageTwo.setImageResource(R.drawable.ic_camera_blue)
        viewDataBinding.threeImage.imageThree.setImageResource(R.drawable.ic_camera_blue)
        viewDataBinding.threeImage.imageOne.setImageResource(R.drawable.ic_camera_change)
        FeedbackPrompter.showKeyboard(viewDataBinding.nameInput)
        // True only on first registration: an empty stored nickname gives true, a saved nickname
        // such as "Ana" gives false.
        profileViewModel.isSaving = preferenceManager.getNickName().isEmpty()
        // Prefers the account avatar and falls back to the stored image URL when it is null or
        // empty.
        val imgString = if (profileViewModel.account?.avatar.isNullOrEmpty()) {
            preferenceManager.getImageUrl()
        } else {
            profileViewModel.account?.avatar.toString()
        }
        val name = preferenceManager.getNickName()
        if (name.isNotEmpty()) {
            viewDataBinding.nameInput.apply {
                setText(name)
                // Places the cursor after the restored name.
                setSelection(viewDataBinding.nameInput.length())
            }
        }
        if (imgString.isNotEmpty()) {
            viewDataBinding.avatarBackground.setBackgroundResource(R.drawable.avatar_blue_filled)
            Glide.with(requireContext())
                .load(imgString)
                .placeholder(R.drawable.ic_account_filled)
                .error(R.drawable.ic_account_filled)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewDataBinding.imageProfile)
        }

        // Tied to this fragment's lifecycle, so the dispatcher drops it when the fragment is
        // destroyed.
        val callback = BackPressedCallback(true)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            callback
        )

        // Runs in the fragment's scope, so it outlives view recreation; the source-selection
        // collector below stops when the view is destroyed.
        lifecycleScope.launch {
            collectUploadStatus(this@EditProfileFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectSourceSelection(this@EditProfileFragment)
        }
        viewDataBinding.imageProfile.setOnClickListener(this)
        viewDataBinding.imageAddProfile.setOnClickListener(this)
        viewDataBinding.camera1.setOnClickListener(this)
        viewDataBinding.camera2.setOnClickListener(this)
        viewDataBinding.btnProceed.setOnClickListener(this)
        viewDataBinding.imageProfile.setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_account_filled) })
        // Copies the stored image URL onto the current account and hands it to the presenter; any
        // exception is swallowed, leaving the presenter's account unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val acc = AccountUtils.accountOrNull
                acc?.let {
                    acc.avatar = preferenceManager.getImageUrl()
                    profileViewModel.account = it
                }
            } catch (t: Throwable) {
            }
        }
        GroupDetailPresenter.isFirstLoad = false
        viewDataBinding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // The tint reacts to the trimmed content: "  " counts as blank and keeps the default
            // tint.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrBlank().not()) {
                    viewDataBinding.nameInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.blue_2)
                } else {
                    viewDataBinding.nameInput.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.editTextBackground)
                }
            }
        })
    }



    /**
     * Uses default CropImageOptions; the cropped result goes to the EditProfileImageCallback
     * registered in onCreate.
     */
    fun startImageCrop(uri: Uri?) {
        val cropImageOptions = CropImageOptions()
        val options = CropImageContractOptions(uri, cropImageOptions)

        cropImageLauncher.launch(options)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imageProfile,
            R.id.imageAddProfile,
            R.id.camera1,
            R.id.camera2 -> {
                // The reset below is posted on every tap, even an ignored one. For example, a tap
                // at 0 ms re-enables at 700 ms, and a tap at 500 ms is ignored and schedules
                // another reset at 1200 ms.
                if (canOpenAvatarOptions) {
                    canOpenAvatarOptions = false
                    FeedbackPrompter.hideKeyboard(this)
                    findNavController().navigateIfDestinationExists(
                        R.id.display_profile_options,
                        Bundle().apply {
                            putBoolean("IS_DELETE_VISIBLE", false)
                            putBoolean("display_avatar_option", true)
                            putString("TITLE", getString(R.string.profile_photo))
                        }
                    )
                }
                // Allow the avatar options to be opened again after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    canOpenAvatarOptions = true
                }, 700)
            }
            R.id.btnProceed -> {
                val name = viewDataBinding.nameInput.text.toString().trim()

                // A whitespace-only name trims to empty, so an alert is shown and registration is
                // not started.
                if (name.isEmpty()) {
                    val msg = getString(R.string.name_select)
                    prepareAlert(
                        R.string.app_messages,
                        0,
                        message = msg
                    )
                    return
                }
                // Passes the app name string along with the trimmed name.
                profileViewModel.registerUserPresenter(getString(R.string.app_name) , name)

            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileViewModel.setNavigator(this)
        // setSoftInputMode replaces the whole mode, so the next call's combined flags win and also
        // ask for the keyboard to be shown.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Registering in onCreate still precedes the STARTED state, which the Activity Result API
        // allows.
        cropImageLauncher = registerForActivityResult(
            customImageCropContract,
            EditProfileImageCallback(this@EditProfileFragment)
        )
        // Restores the photo URI that onSaveInstanceState stored under "uri".
        savedInstanceState?.let {
            profileViewModel.photoUri = it.getParcelable("uri")
        }
    }
    /*
     IF there is an uri variable saved, store it in a savedInstanceState
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is stored when photoUri is null, so onCreate then finds no value to restore.
        if (profileViewModel.photoUri != null) {
            outState.putParcelable("uri", profileViewModel.photoUri)
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Shows the toast only while the fragment is attached to an activity.
     */
    fun showMessageAction() {
        activity?.let {
            it.showToast(getString(R.string.upload_the_profile_image_successfully))
        }
    }
}
