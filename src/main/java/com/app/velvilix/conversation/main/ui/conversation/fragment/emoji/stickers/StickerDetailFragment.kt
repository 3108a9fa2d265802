/*
 * Shows one sticker's details in a bottom-sheet-styled dialog and lets the user add it to or
 * remove it from favorites, or open the sticker market. The sticker arrives as a navigation
 * argument and is handed to the view model in onCreate. The view model's LiveData drives
 * rendering, which also caches the favorite state. The action button sends the inverted state,
 * with the activity-scoped favorite listener, to the view model, then closes the dialog.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import android.os.Bundle
import com.app.velvilix.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerMarketDialogFragment
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.viewmodel.StickerDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentStickerDetailBinding
import ui.bindClick
import app.call.bridge.AvatarImages

@AndroidEntryPoint
class StickerDetailFragment : Hilt_StickerDetailFragment() {

    private val args by navArgs<StickerDetailFragmentArgs>()
    private val viewModel: StickerDetailViewModel by viewModels()
    /**
     * Activity-scoped, so its favorite listener is shared with other fragments in the same
     * activity.
     */
    private val stickerViewModel: StickerFragmentViewModel by activityViewModels()

    private val argsData: StickerDetail by lazy { args.stickerDetail }

    private lateinit var binding: FragmentStickerDetailBinding

    private var stickerUrl: String? = null
    /**
     * Set only by the last render; onActionClick inverts it, so it must match what is on screen.
     */
    private var isFavorite = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.AppTheme_StickerBottomSheetDialog)
        stickerUrl = argsData.url
        // Seeds the view model before any view exists; the observer added in onViewCreated then
        // receives this detail.
        viewModel.updateStickerDetails(argsData)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStickerDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
        setUpObservers()
    }

    private fun renderStickerDetails(stickerDetail: StickerDetail) {
        // A null flag counts as not favorite.
        isFavorite = stickerDetail.isFavorite == true

        binding.btnAction.text =
            getString(if (isFavorite) R.string.remove_sticker else R.string.add_sticker)
        binding.packName.text = stickerDetail.packName
        binding.stickerName.text = stickerDetail.stickerName
        // Only non-favorites offer a link to their pack.
        binding.btnViewPack.visibility = if (!isFavorite) View.VISIBLE else View.GONE

        val urlOrStoragePathToLoad = viewModel.getUrlOrStoragePathToLoad(stickerDetail)
        AvatarImages.loadImage(binding.image, urlOrStoragePathToLoad, null)
    }

    private fun navigateToStickerMarker() {
        StickerMarketDialogFragment().show(parentFragmentManager, null)
        // The market dialog is attached to the parent manager, so it stays after this dialog is
        // removed at once.
        dismissNow()
    }

    private fun setUpViews() {
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        binding.btnClose.bindClick { dismissNow() }
        binding.btnViewPack.bindClick { navigateToStickerMarker() }
        binding.btnAction.bindClick { onActionClick() }
    }

    private fun setUpObservers() {
        viewModel.stickerDetail.observe(viewLifecycleOwner) {
            // A null value keeps the previous render.
            if (it != null) renderStickerDetails(it)
        }
    }

    private fun onActionClick() {
        // Sends the opposite of the cached state, e.g. a favorite sends false to remove it. The
        // dialog closes without waiting for the result.
        viewModel.updateStickerFavorite(
            !isFavorite,
            stickerViewModel.favoriteStickerListener
        )
        dismiss()
    }
}
