/*
 * Shows the stickers of one pack as a grid inside the emoji keyboard, or, in horizontal mode, a
 * one-row strip of search results. newInstance puts the pack into the arguments and keeps the
 * click callback in a field. initUserInterface reads the pack back and builds a four-column grid
 * when the pack has stickers. setHorizontalGrid instead builds a one-row list that the shared view
 * model's filtered list refills through setSearchResult. A sticker click first settles the
 * sticker's local file path, then forwards an OnStickerClick event; both view models are scoped to
 * the activity, so this state is shared with other fragments.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import app.media5.NoOpInsetsCallback
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sticker2.Sticker
import com.app.velvilix.R
import com.app.velvilix.databinding.EmojiViewpagerFragmentLayoutBinding
import app.util4.ignoreStringCompanion
import com.app.velvilix.base.NewBaseFragment
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.utils.EmojiKeyboardClickEvent
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.velvilix.data.local.entity.stickers.StickersPack
import java.io.File

class StickerFragment : NewBaseFragment<EmojiViewpagerFragmentLayoutBinding>(EmojiViewpagerFragmentLayoutBinding::inflate) {


    private val stickerViewModel: StickerFragmentViewModel by activityViewModels()
    private val conversationOperationViewModel: ConversationOperationViewModel by activityViewModels()

    private var stickerPack: StickersPack? = null
    private var stickerAdapter: StickersAdapter? = null

    /**
     * The callback lives only in this field, not in the arguments, so a fragment the system
     * recreates has it null until setHorizontalGrid sets it, and event?.invoke then does nothing.
     */
    private var event: ((EmojiKeyboardClickEvent) -> Any)? = null

    companion object {

        const val ARGS_STICKER_PACK = "stickerPack"
        fun newInstance(
            stickerPack: StickersPack, event: ((EmojiKeyboardClickEvent) -> Any)?

        ): StickerFragment {
            return StickerFragment().apply {
                this.event = event
                val bundle = Bundle()
                bundle.putParcelable(ARGS_STICKER_PACK, stickerPack)
                arguments = bundle
            }
        }
    }

    override fun initUserInterface(view: View) {
        stickerPack = arguments?.let {
            // The typed getParcelable overload exists only from API 33; older devices use the
            // untyped form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGS_STICKER_PACK, StickersPack::class.java)
            } else it.getParcelable(ARGS_STICKER_PACK)
        }
        setUpViews()
    }

    private fun setUpViews() {
        // A null pack, a null list or an empty list all lead to the empty branch, and no adapter
        // is created there.
        if (stickerPack?.stickers.isNullOrEmpty().not()) {
            hideEmptyForFavorite()
            setUpRecyclerView()
        } else {
            showEmptyOnlyForFavorite()
        }
    }

    private fun setUpRecyclerView() {
        val stickerList = stickerPack?.stickers ?: arrayListOf()
        stickerAdapter = initializeAdapter(false)
        // A vertical grid with four columns.
        setRecyclerAdapterAndLayout(GridLayoutManager(activity, 4))
        stickerAdapter?.publishListToAdapter(stickerList)
    }


    private fun initializeAdapter(isHorizontal: Boolean): StickersAdapter {
        // isHorizontal is captured here so each OnStickerClick reports which layout produced it.
        return StickersAdapter { stickerList, isSendStickerToReceiver ->
            val onSendClick = {
                event?.invoke(
                    EmojiKeyboardClickEvent.OnStickerClick(
                        stickerList, isHorizontal
                    )
                )
            }
            // When the adapter passes true, the detail screen opens and nothing is sent.
            if (isSendStickerToReceiver) {
                handleLongClickOnSticker(stickerList)
            } else {
                // An empty path means no local file is known, so the view model is asked for one;
                // a null answer leaves the path empty, but the event is still sent.
                if (stickerList.iconStoragePath.isEmpty()) {
                    stickerViewModel.getStickerPathIfDownloaded(
                        stickerList.id
                    ) { storagePath ->
                        if (storagePath != null) stickerList.iconStoragePath =
                            storagePath
                        onSendClick()
                    }
                } else {
                    val uri = File(stickerList.iconStoragePath).exists()
                    if (!uri) {
                        // The stored file is gone: clear the saved path before sending
                        String.ignoreStringCompanion()
                        stickerList.iconStoragePath = ""
                        // The cleared path is also written through the view model, and the send
                        // waits for that update's callback.
                        stickerViewModel.updateStickerLocalPath(
                            stickerId = stickerList.id,
                            path = ""
                        ) {
                            onSendClick()
                        }
                    } else onSendClick()
                }

            }
        }
    }

    private fun setRecyclerAdapterAndLayout(layoutManager: RecyclerView.LayoutManager) {
        viewDataBinding?.let { binder ->
            with(binder) {
                recyclerView?.apply {
                    this.layoutManager = layoutManager
                    this.adapter = stickerAdapter
                    this.setHasFixedSize(true)
                }
            }
        }
    }

    private fun hideEmptyForFavorite() {
        // Only the pack with this exact name touches the count text; other packs leave it as the
        // layout set it.
        if (stickerPack?.name == "Favorite_Sticker_Pack")
            viewDataBinding?.also { binder ->
                binder.countText?.visibility = View.GONE
            }
    }

    private fun showEmptyOnlyForFavorite() {
        if (stickerPack?.name == "Favorite_Sticker_Pack")
            viewDataBinding?.also { binder ->
                binder.countText?.apply {
                    text = getString(R.string.add_new_stickers)
                    visibility = View.VISIBLE
                }
            }
    }

    private fun handleLongClickOnSticker(sticker: Sticker) {
        run {
            val bundle =
                conversationOperationViewModel.getStickerDetailBundle(sticker.stickerUrl)
            // A null bundle means no navigation happens.
            bundle?.let {
                findNavController().navigate(R.id.stickersDetailsFragment, it)
            }
        }
    }


    fun setHorizontalGrid(emojiFragmentEventListener: ((EmojiKeyboardClickEvent) -> Any)?) {
        // Once any adapter exists, including the grid's, the call does nothing, so the observer is
        // registered at most once and a grid never turns horizontal. viewLifecycleOwner needs the
        // view to exist already.
        if (stickerAdapter == null) {
            stickerAdapter = initializeAdapter(true)
            setRecyclerAdapterAndLayout(
                GridLayoutManager(
                    context, 1, 0, false
                )
            )
            stickerViewModel.filteredStickerList.observe(viewLifecycleOwner) {
                setSearchResult(it as ArrayList<Sticker>)
            }
            event = emojiFragmentEventListener

        }
    }

    fun setSearchResult(stickers: ArrayList<Sticker>) {
        viewDataBinding?.also { binder ->
            binder.countText?.apply {
                // An empty result shows the no-result text; the empty list is still published,
                // which clears the previous stickers.
                if (stickers.isEmpty()) {
                    text = getString(R.string.no_result)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
        stickerAdapter?.publishListToAdapter(stickers)
    }
}
