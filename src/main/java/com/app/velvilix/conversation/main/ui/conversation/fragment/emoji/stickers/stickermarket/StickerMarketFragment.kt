/*
 * Lists sticker packs in a RecyclerView and handles the adapter's requests to open, delete or
 * download a pack. `onResume` asks the activity-scoped view model to load packs. The flow
 * collected in `initUserInterface` then drives the error and progress views, and on success it
 * replaces `stickerPacks` and republishes it to the adapter. Adapter events carry a position that
 * indexes `stickerPacks`, so that list and the adapter's list must stay in the same order.
 * Download results change the pack object in place and refresh its row with the pack as the
 * payload.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel
import app.ui.binding.StickersMarketBinding
import app.sticker2.Sticker
import com.velvilix.data.local.entity.stickers.StickersPack
import app.util4.showStringResToast
import app.call.bridge.FeatureFlags.SessionHolder
import app.call.Outcome

class StickerMarketFragment :
    Hilt_StickerMarketFragment<StickersMarketBinding>(StickersMarketBinding::inflate) {
    /**
     * Created in `initUserInterface`; null until then, so later calls use `?.` and do nothing
     * before the view is set up.
     */
    private var stickerAdapter: StickersMarketAdapter? = null
    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * and outlives this fragment's view.
     */
    private val stickerViewModel: StickerFragmentViewModel by activityViewModels()
    /**
     * Last list given to the adapter; every event position is looked up here.
     */
    var stickerPacks = ArrayList<StickersPack>()

    override fun initUserInterface(view: View) {
        viewDataBinding?.run {
            recyclerViewStickerMarket.run {
                layoutManager = LinearLayoutManager(activity)
                // Adapter clicks go to `handleStickersEvent`; the adapter starts with an empty
                // list until a Success result arrives.
                stickerAdapter = StickersMarketAdapter { event ->
                    handleStickersEvent(event)
                }.also {
                    it.publishListToAdapter(arrayListOf())
                }
                addItemDecoration(
                    DividerItemDecoration(
                        context, DividerItemDecoration.VERTICAL
                    )
                )
                adapter = stickerAdapter
                setHasFixedSize(true)
            }
        }
        // Tied to the view lifecycle; collection pauses below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            stickerViewModel.getNonDefaultStickersRequestStateFlow().collect {
                // A state that arrives while the fragment is hidden is dropped, and its views are
                // not updated.
                if (!isVisible) return@collect
                when (it) {
                    is Outcome.Error -> {
                        viewDataBinding?.run {
                            textViewErrorStickerMarket.text = it.message
                        }
                        handleViewVisibility(textViewErrorStickerMarketVisibility = View.VISIBLE)
                    }

                    // Empty shows the progress bar and hides the error text.
                    Outcome.Empty -> {
                        handleViewVisibility(progressBarStickerMarketVisibility = View.VISIBLE)
                    }

                    is Outcome.Loading -> {
                        // Called with no arguments, so both the error text and the progress bar
                        // are hidden.
                        handleViewVisibility()
                    }

                    is Outcome.Success -> {
                        handleViewVisibility()
                        (it.data as? ArrayList<StickersPack>)?.run {
                            stickerPacks = this
                            stickerAdapter?.publishListToAdapter(
                                stickerPacks
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Both default to `GONE`, so each call hides any view it isn't given; for example,
     * `handleViewVisibility(progressBarStickerMarketVisibility = View.VISIBLE)` shows only the
     * progress bar.
     */
    private fun handleViewVisibility(
        textViewErrorStickerMarketVisibility: Int = View.GONE,
        progressBarStickerMarketVisibility: Int = View.GONE
    ) {
        viewDataBinding?.run {
            textViewErrorStickerMarket.visibility = textViewErrorStickerMarketVisibility
            progressBarStickerMarket.visibility = progressBarStickerMarketVisibility
        }
    }

    private fun handleStickersEvent(stickerEvent: StickerEvent) {
        when (stickerEvent) {
            is StickerEvent.OnStickerPackDetails -> {
                // `getOrNull` makes a position outside the list do nothing instead of navigating.
                stickerPacks.getOrNull(
                    stickerEvent.stickersPackPos
                )?.run {
                    findNavController().navigate(
                        StickerMarketFragmentDirections.actionStickerMarketToStickerMarketDetails(this)
                    )
                }
            }

            is StickerEvent.OnStickerPackDelete -> {
                // The host dialog is expected two levels up; if it isn't a
                // `StickerMarketDialogFragment`, nothing is deleted and the row is not refreshed.
                val dialogFragment = parentFragment?.parentFragment as? StickerMarketDialogFragment
                val stickersPack = stickerPacks[stickerEvent.stickersPackPos]
                // The row is refreshed with the pack as the payload once the dialog calls back.
                dialogFragment?.deleteStickers(stickersPack) {
                    stickerAdapter?.notifyItemChanged(
                        stickerEvent.stickersPackPos, stickersPack
                    )
                }
            }

            is StickerEvent.OnStickerPackDownload -> {
                // Without a logged-in session the user only sees a toast and no fetch starts.
                if (!SessionHolder.isLoggedIn()) {
                    requireContext().showStringResToast(R.string.c_anonymous_action)
                    return
                }
                val stickersPack = stickerPacks[stickerEvent.stickersPackPos]
                // The callback receives each result state, and every state ends with a row
                // refresh.
                stickerViewModel.fetchStickersByNonDefaultStickersPack(
                    stickerPack = stickersPack,
                    { result ->
                        when (result) {
                            is Outcome.Error -> {
                                // Error and Loading both leave the pack marked as not downloaded.
                                stickersPack.isDownloaded = false
                            }

                            is Outcome.Empty -> {
                                // Empty sets `isEmpty` only and leaves `isDownloaded` as it was.
                                stickersPack.isEmpty = true
                            }

                            is Outcome.Loading -> {
                                stickersPack.isDownloaded = false
                            }

                            is Outcome.Success -> {
                                stickersPack.isEmpty = false
                                stickersPack.isDownloaded = true
                                // The fetched stickers are stored on the pack and then passed to
                                // the view model together with it.
                                val stickers = result.data as ArrayList<Sticker>
                                stickersPack.stickers = stickers
                                stickerViewModel.addNonDefaultStickersAndStickersPack(
                                    stickers, stickersPack
                                )
                            }
                        }
                        stickerAdapter?.notifyItemChanged(
                            stickerEvent.stickersPackPos,
                            stickersPack
                        )
                    },
                )
            }
        }
    }

    /**
     * Runs each time the fragment resumes, for example on return from the details screen, so the
     * pack list is requested again.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? StickerMarketDialogFragment)?.setToolbarTitle(R.string.c_curated_market)
        stickerViewModel.getNonDefaultStickersPack()
    }
}
