/*
 * A bottom sheet that joins a conference through a link id passed in its arguments. onCreate
 * registers the fragment as the view model's navigator, applies the sheet style and stores the
 * link id. initUserInterface starts a collector tied to the view's lifetime and wires the join and
 * cancel buttons. The view model calls back through the JoinLinkNavigator methods to toggle the
 * progress overlay and to show mapped error alerts. The nested PermissionsListener starts the join
 * request once every permission is granted, or opens the app settings when one is permanently
 * denied.
 */
package com.app.velvilix.ui.calling.conference.join_link

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.call.bridge.PermissionSettings
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentJoinLinkBottomSheetBinding
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import api.JoinLinkError
import app.conference3.ConferenceUserJoinInfoUseCase
import app.conference4.DialogDismissListener
import app.conference4.JoinLinkClickListener
import app.conference4.JoinLinkCollectLambda
import app.conference4.JoinLinkNavigator
import app.conference4.JoinLinkViewModel
import conference.model.JoinConferenceLinkRequest
import dagger.hilt.android.AndroidEntryPoint
import app.forward.ForwardClickListener2
import kotlinx.coroutines.launch
import app.util4.ignoreStringCompanion

@AndroidEntryPoint
class JoinNorneDexBottomSheetFragment :
    Hilt_JoinNorneDexBottomSheetFragment<FragmentJoinLinkBottomSheetBinding>(
        FragmentJoinLinkBottomSheetBinding::inflate
    ),
    JoinLinkNavigator {
    /**
     * Created lazily on first access and scoped to this fragment; PermissionsListener reads its
     * use case, preference manager and dispatchers.
     */
    internal val viewModel: JoinLinkViewModel by viewModels()
    /**
     * Stays null if there are no arguments; a bundle without the key yields an empty string, and
     * PermissionsListener also turns null into an empty string.
     */
    private var conferenceLinkId: String? = null

    override fun setProgressVisibility(visibility: Int) {
        // Switches to mainDispatcher before touching views. VISIBLE dims the content to 0.8 alpha,
        // and any other value (GONE or INVISIBLE) restores full opacity.
        lifecycleScope.launch(mainDispatcher) {
            viewDataBinding.progressBar.visibility = visibility
            if (visibility == View.VISIBLE) {
                viewDataBinding.contentLayout.alpha = 0.8F
            } else {
                viewDataBinding.contentLayout.alpha = 1.0F
            }
        }
    }

    override fun initUserInterface(view: View) {
        // Uses the view lifecycle scope, so collection is cancelled when the view is destroyed
        // even if the fragment itself is kept.
        viewLifecycleOwner.lifecycleScope.launch {
            JoinLinkCollectLambda(this@JoinNorneDexBottomSheetFragment).invoke()
        }
        viewDataBinding.btnJoin.setOnClickListener(
            JoinLinkClickListener(this)
        )

        viewDataBinding.btnCancel.setOnClickListener(
            ForwardClickListener2(this, 1)
        )
    }

    override fun showError(joinLinkError: JoinLinkError) {
        // LINK_NOT_FOUND and CONFERENCE_NOT_FOUND show the same message, and any unlisted error
        // falls back to the generic joining message.
        val error = when (joinLinkError) {
            JoinLinkError.LINK_EXPIRED -> {
                getString(
                    R.string.
                    selected_link_has_expired
                )
            }

            JoinLinkError.LINK_NOT_FOUND -> {
                getString(
                    R.string.
                    conference_not_found
                )
            }

            JoinLinkError.CONFERENCE_NOT_FOUND -> {
                getString(
                    R.string.
                    conference_not_found
                )
            }

            JoinLinkError.MAX_MEMBERS_COUNT_EXCEEDED -> {
                getString(
                    R.string.
                    max_member_count_reached
                )
            }

            else -> {
                getString(R.string.error_joining_the_conference)
            }
        }
        lifecycleScope.launch(mainDispatcher) {
            // requireContext throws if the fragment has been detached by the time this coroutine
            // runs.
            val context = requireContext()
            String.ignoreStringCompanion()
            dialogManager.showAlert(
                context,
                "",
                error,
                getString(
                    R.string.
                    dialog_accept_button_text
                ),
                DialogDismissListener(this@JoinNorneDexBottomSheetFragment),
                false
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the target for the view model's navigator calls, such as the
        // progress toggle used in PermissionsListener.
        viewModel.setNavigator(this)
        setStyle(STYLE_NORMAL, R.style.ImagesBottomSheetStyle)

        arguments?.let {
            conferenceLinkId = it.getString("conf_call_link_id") ?: ""
        }
    }

    /**
     * Left as a no-op, so prepareAlert calls produce no UI in this sheet.
     */
    override fun prepareAlert(id: Int, code: Int, message: String) {}

    // Joins the conference once all requested permissions are granted.
    class PermissionsListener(private val fragment: JoinNorneDexBottomSheetFragment) :
        MultiplePermissionsListener {

        override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                val viewModel = fragment.viewModel
                val linkId = fragment.conferenceLinkId ?: ""
                // The navigator is normally this fragment, set in onCreate; the safe call skips
                // the progress update if it is null.
                viewModel.navigator?.setProgressVisibility(View.VISIBLE)
                // Runs the join in viewModelScope on ioDispatcher, with the link id and the stored
                // user id, and reports the result through JoinLinkCallback.
                viewModel.joinConferenceLinkUseCase.execute(
                    viewModel.JoinLinkCallback(),
                    ConferenceUserJoinInfoUseCase.Params(
                        linkId,
                        JoinConferenceLinkRequest(viewModel.preferenceManager.getUserId())
                    ),
                    viewModel.viewModelScope,
                    viewModel.ioDispatcher
                )
            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                // If permissions are only denied but none permanently, nothing happens, and the
                // user can tap join again.
                PermissionSettings.openAppSettings(fragment.requireActivity(), null)
            }
        }

        /**
         * No rationale is shown; the request continues straight to the system prompt.
         */
        override fun onPermissionRationaleShouldBeShown(
            list: MutableList<PermissionRequest>,
            permissionToken: PermissionToken
        ) {
            permissionToken.continuePermissionRequest()
        }
    }
}
