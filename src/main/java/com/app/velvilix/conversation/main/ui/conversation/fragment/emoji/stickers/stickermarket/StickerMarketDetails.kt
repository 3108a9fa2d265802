/*
 * Shows one sticker pack passed in as a navigation argument: its name, a details text, a
 * three-column grid of its stickers and one button that downloads or deletes the pack. If the pack
 * arrives with no stickers, it asks the shared view model to fetch them. Each fetch outcome then
 * sets the error text, progress bar and button state on the main dispatcher. Download marks the
 * pack downloaded, attaches the current list and hands both to the view model. Delete goes to the
 * grandparent dialog fragment, whose callback redraws the button.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.call.Outcome
import app.call.bridge.ChatUtils2
import app.call.bridge.FeatureFlags
import app.media5.ClickBinder
import app.util4.showStringResToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickersAdapter
import app.ui.binding.StickersMarketDetailsBinding
import app.sticker2.Sticker
import com.velvilix.data.local.entity.stickers.StickersPack
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class StickerMarketDetails :
    Hilt_StickerMarketDetails<StickersMarketDetailsBinding>(StickersMarketDetailsBinding::inflate) {

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val stickerViewModel by activityViewModels<StickerFragmentViewModel>()

    private val args: StickerMarketDetailsArgs by navArgs()

    private var stickersPack: StickersPack? = null

    /**
     * Starts empty and is replaced by the pack's own list or by a fetch result; the grid shows it
     * and a download saves it.
     */
    private var stickersList = ArrayList<Sticker>()

    /**
     * Created in handleView, so it stays null when the pack argument is null, and later publish
     * calls then do nothing.
     */
    private var stickerAdapter: StickersAdapter? = null

    override fun initUserInterface(view: View) {
        (parentFragment?.parentFragment as StickerMarketDialogFragment).setToolbarTitle(R.string.stickers_market_details)
        stickersPack = args.stickerPack
        stickersPack?.let {
            it.stickers?.let { stickers ->
                stickersList = stickers
            }
            // Runs before any fetch, so the adapter already exists when a Success result publishes
            // to it.
            handleView(it)
        }

        // Fetches only when the pack brought no stickers; a pack with one or more stickers is
        // shown as it came.
        if (stickersList.isEmpty()) {
            stickersPack?.let {
                stickerViewModel.fetchStickersByNonDefaultStickersPack(it) { requestState ->
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(mainDispatcher) {
                        // Read inside the coroutine because the binding may have become null by
                        // the time it runs.
                        val bindingAfterUpdate = viewDataBinding
                        when (requestState) {
                            is Outcome.Error -> {
                                bindingAfterUpdate?.textViewErrorStickerMarket?.text =
                                    requestState.message
                                // Other defaults hide the progress bar and disable the button, so
                                // only the message shows.
                                handleViewVisibilityAndActivationStatus(
                                    textViewErrorStickerMarketVisibility = View.VISIBLE
                                )
                            }

                            is Outcome.Loading -> {
                                // Loading hides both error and progress and leaves the button
                                // disabled.
                                handleViewVisibilityAndActivationStatus()
                            }

                            is Outcome.Success -> {
                                handleViewVisibilityAndActivationStatus(
                                    isButtonEnable = true
                                )
                                // Replaces the list that a later download will save, then
                                // refreshes the grid.
                                stickersList =
                                    requestState.data as ArrayList<Sticker>
                                stickerAdapter?.publishListToAdapter(stickersList)
                            }

                            is Outcome.Empty -> {
                                // Empty shows the progress bar and keeps the button disabled.
                                handleViewVisibilityAndActivationStatus(
                                    progressBarStickerMarketVisibility = View.VISIBLE
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleView(stickersPack: StickersPack) {
        viewDataBinding?.apply {
            textViewStickersMarketDetailTitle.text = stickersPack.name
            val spDetails = getString(R.string.stickers_market_details_pack_details)
            // The string is parsed as HTML so its markup displays as styled text.
            val spDetailsSpanned = ChatUtils2.htmlToSpanned(spDetails)
            textViewStickersMarketDetailPackDetails.text = spDetailsSpanned
            manipulateDownloadOrDeleteButton(stickersPack)

            // The branch is chosen at click time from isDownloaded, so the same button toggles
            // between download and delete.
            ClickBinder.setClickAction(buttonStickersMarketDetailDownload) {
                if (stickersPack.isDownloaded) {
                    (parentFragment?.parentFragment as StickerMarketDialogFragment).deleteStickers(
                        stickersPack
                    ) {
                        manipulateDownloadOrDeleteButton(stickersPack)
                    }
                } else {
                    // Download needs a signed-in session; otherwise only a toast appears and the
                    // pack is left unchanged.
                    if (!FeatureFlags.sessionHolder.isSignedIn()) {
                        requireContext().showStringResToast(R.string.sign_in_required_error)
                    } else {
                        stickersPack.run {
                            // The flags are set on the pack object itself, so the redraw below
                            // reads isDownloaded as true and switches the button to delete.
                            isDeleted = false
                            isDownloaded = true
                            // Qualified because inside run the pack is the receiver.
                            stickers = this@StickerMarketDetails.stickersList
                            stickerViewModel.addNonDefaultStickersAndStickersPack(
                                this@StickerMarketDetails.stickersList,
                                stickersPack
                            )
                        }
                        manipulateDownloadOrDeleteButton(stickersPack)
                    }
                }
            }

            val layoutManager = GridLayoutManager(activity, 3)

            recyclerViewDetails.apply {
                this.layoutManager = layoutManager
                stickerAdapter = StickersAdapter()
                // Publishes the list known now; a fetched list is published later on Success.
                stickerAdapter?.publishListToAdapter(stickersList)
                this.adapter = stickerAdapter
            }
        }
    }

    /**
     * Every call sets all three states, and omitted arguments fall back to hidden and disabled, so
     * callers name only what should show or be enabled.
     */
    private fun handleViewVisibilityAndActivationStatus(
        textViewErrorStickerMarketVisibility: Int = View.GONE,
        progressBarStickerMarketVisibility: Int = View.GONE,
        isButtonEnable: Boolean = false
    ) {
        viewDataBinding?.apply {
            textViewErrorStickerMarket.visibility = textViewErrorStickerMarketVisibility
            progressBarStickerMarket.visibility = progressBarStickerMarketVisibility
            buttonStickersMarketDetailDownload.isEnabled = isButtonEnable
        }
    }

    private fun manipulateDownloadOrDeleteButton(stickersPack: StickersPack) {
        viewDataBinding?.apply {
            buttonStickersMarketDetailDownload.run {
                // Downloaded packs get the delete label with the filled shape; all others get the
                // download label with the unfilled shape.
                if (stickersPack.isDownloaded) {
                    text = resources.getString(R.string.sticker_market_delete)
                    background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.shape_btn_filled_active)
                } else {
                    text = resources.getString(R.string.sticker_market_download)
                    background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.shape_button_unfilled)
                }
            }
        }
    }
}
