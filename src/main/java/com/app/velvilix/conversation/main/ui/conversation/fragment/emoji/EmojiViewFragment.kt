/*
 * Runs a keyboard panel whose radio group switches one ViewPager between emoji pages and sticker
 * packs, with a GIF button that fires an event and then returns to emoji mode. In emoji mode, the
 * activity-scoped view model is asked for emoji lists and hands them back through setEmojiList.
 * That method fills the pager with a leading page plus one page per list, and a collector feeds
 * recent emojis into page 0. In sticker mode, the pager is cleared and packs are requested. A
 * Success outcome then reaches setStickersData, which builds one tab per pack and starts fetching
 * missing files. Both modes share one adapter, so resetAdapter must run before each refill.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.call.Outcome
import app.call.SecureSettings
import app.call.bridge.ChatUtils2 as ChatUtils
import app.sticker2.Sticker
import com.app.velvilix.R
import com.app.velvilix.base.NewBaseFragment
import com.app.velvilix.databinding.EmojiFramgmentLayoutBinding
import com.app.velvilix.conversation.main.ui.adapter.ViewPagerAdapter
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragment
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragmentViewModel
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerMarketDialogFragment
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.utils.EmojiKeyboardClickEvent
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.viewpager.EmojiViewPagerFragment
import com.bumptech.glide.Glide
import com.velvilix.data.local.entity.stickers.StickersPack
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmojiViewFragment(val event: ((EmojiKeyboardClickEvent) -> Unit)? = null) :
    Hilt_EmojiViewFragment<EmojiFramgmentLayoutBinding>(EmojiFramgmentLayoutBinding::inflate), EmojiViewNavigator,
    ViewPager.OnPageChangeListener {

    /**
     * Single adapter shared by emoji and sticker modes; it is created once in onCreate on
     * childFragmentManager and is only cleared and refilled afterwards.
     */
    @JvmField
    var viewPagerAdapter: ViewPagerAdapter? = null
    private val viewModel: EmojiViewFragmentViewModel by activityViewModels()
    private val stickerViewModel: StickerFragmentViewModel by activityViewModels()

    @Inject
    lateinit var preferenceManager: SecureSettings
    /**
     * Read in initUserInterface after the first handleViewVisibility call, so that call runs with
     * false and leaves the add-stickers button as inflated.
     */
    private var isMarketAvailable: Boolean = false
    /**
     * Filled once from viewModel.tabEmojiList and indexed by tab position in setEmojiList, so it
     * needs at least as many entries as emoji tabs.
     */
    private var emojiTabIcons: ArrayList<Int> = ArrayList()
    /**
     * Kept so that re-entering emoji mode cancels the previous collector before a new one starts.
     */
    private var recentEmojisJob: Job? = null

    /**
     * Gathers packs whose icon file is missing and, separately, every sticker whose icon file is
     * missing, even in packs whose own icon exists; packs with a null sticker list add no
     * stickers.
     */
    private fun checkAndDownloadStickerToSave(stickersPack: ArrayList<StickersPack>) {
        val packsToDownload = arrayListOf<StickersPack>()
        val stickerToDownloadCollection = arrayListOf<Sticker>()
        stickersPack.forEach { stickersPackItem ->

            if (stickerViewModel.fileExists(stickersPackItem.iconStoragePath).not()) {
                packsToDownload += stickersPackItem
            }

            stickersPackItem.stickers?.filter {
                stickerViewModel.fileExists(it.iconStoragePath).not()
            }?.let { stickerToDownload ->
                stickerToDownloadCollection.addAll(stickerToDownload)
            }
        }
        // Favourite stickers are added as returned, without the file check used above.
        stickerViewModel.getFavoriteStickersToDownload()
            ?.let { favouriteStickers ->
                stickerToDownloadCollection.addAll(favouriteStickers)
            }
        // One fetch request covers both lists.
        ChatUtils.startStickersFetch(
            requireContext(),
            packsToDownload,
            stickerToDownloadCollection
        )
    }

    private fun getIconView(inflater: LayoutInflater): AppCompatImageView {
        // Inflated with a null parent, so no layout params from a parent apply, and the cast fails
        // unless the layout root is an AppCompatImageView.
        return inflater.inflate(R.layout.layout_emoji_icon, null) as AppCompatImageView
    }

    /**
     * Every parameter defaults to GONE, so any view not named in a call is hidden; for example,
     * handleViewVisibility() hides all four views and also the add-stickers button when the market
     * flag is set.
     */
    private fun handleViewVisibility(
        textViewExtraVisibility: Int = View.GONE,
        progressBarExtraVisibility: Int = View.GONE,
        imageViewSearchVisibility: Int = View.GONE,
        imageViewDeleteVisibility: Int = View.GONE,
        imageViewAddStickersVisibility: Int = View.GONE
    ) {
        viewDataBinding?.apply {
            textViewExtra.visibility = textViewExtraVisibility
            progressBarExtra.visibility = progressBarExtraVisibility
            imageViewSearch.visibility = imageViewSearchVisibility
            imageViewDelete.visibility = imageViewDeleteVisibility

            // When the market is unavailable, the add-stickers button keeps whatever visibility it
            // already had.
            if (isMarketAvailable) {
                imageViewAddStickers.visibility = imageViewAddStickersVisibility
            }
        }
    }

    private fun initFlowCollectors() {
        recentEmojisJob?.cancel()
        // Tied to the view lifecycle and suspended while not resumed, so updates pause when the
        // panel is in the background.
        recentEmojisJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.getRecentEmojisFlow().collect {
                (viewPagerAdapter?.getFragment(0) as? EmojiViewPagerFragment)?.updateRecentEmojis(
                    it
                )
            }
        }
    }

    /**
     * Only emoji clicks are forwarded; other event types from the pages are dropped. An emoji
     * picked on page 0 (recents) is sent but not saved again.
     */
    private val emojiFragmentEventListener: (EmojiKeyboardClickEvent) -> Unit =
        { newEvent ->
            if (newEvent is EmojiKeyboardClickEvent.OnEmojiItemClicked) {
                event?.invoke(EmojiKeyboardClickEvent.OnEmojiItemClicked(newEvent.emoji))
                if (viewDataBinding?.viewPager?.currentItem != 0) {
                    viewModel.saveEmojiInDB(newEvent.emoji)
                }
            }
        }

    /**
     * The order matters: clear the pager, request the category lists (they return via
     * setEmojiList), request recents, then restart the collector that delivers them.
     */
    private fun initializeEmojiData() {
        resetAdapter()

        viewModel.getEmojisFromRes()
        viewModel.getRecentEmojis()
        initFlowCollectors()
    }

    /**
     * -1 means no tab position has been captured yet.
     */
    private var lastSelectedPos: Int = -1

    /**
     * Captures the selected tab before detaching, so setStickersData can restore it. The pager and
     * tabs are detached before the adapter drops its fragments.
     */
    internal fun resetAdapter() {
        viewDataBinding?.apply {
            val tabLayout = tabLayout
            lastSelectedPos = tabLayout.selectedTabPosition
            viewPager.adapter = null
            tabLayout.setupWithViewPager(null)
        }
        viewPagerAdapter?.resetAdapterFragments()
    }

    internal fun setStickersData(stickersPack: ArrayList<StickersPack>) {
        // Counts the tabs placed ahead of the pack tabs: 1 when a favourite pack exists, else 0.
        // With a favourite pack and 3 packs, tab 0 is favourites and tabs 1 to 3 are the packs.
        var offset = 0
        stickerViewModel.favoritePack
            ?.let { favouritePack ->
                viewPagerAdapter?.addFragment(
                    StickerFragment.newInstance(favouritePack, event), null
                )
                offset += 1
            }

        if (stickersPack.size > 1) {
            // sortBy orders false before true, so packs with isFavorite set move to the front
            // while keeping their relative order.
            stickersPack.sortBy { !it.isFavorite }
        }
        stickersPack.forEach { stickerPack ->
            viewPagerAdapter?.addFragment(
                StickerFragment.newInstance(stickerPack, event), null
            )
        }

        viewDataBinding?.apply {
            val tabLayout = tabLayout
            val viewPager = viewPager

            tabLayout.setupWithViewPager(viewPager)
            // Removing before adding keeps the listener from being registered twice across
            // repeated refills.
            viewPager.removeOnPageChangeListener(this@EmojiViewFragment)
            viewPager.addOnPageChangeListener(this@EmojiViewFragment)
            // Tabs are linked before the adapter is set; TabLayout then builds its tabs from the
            // adapter, which the icon updates below rely on.
            viewPager.setAdapter(viewPagerAdapter)

            // Restores the tab index captured by the last resetAdapter call without animating.
            if (lastSelectedPos != -1) {
                viewPager.setCurrentItem(lastSelectedPos, false)
            }
            val inflater = LayoutInflater.from(context)

            // The favourite tab, when present, gets a fixed drawable at index 0.
            if (offset != 0) {
                val imageView = getIconView(inflater).apply {
                    setImageResource(R.drawable.ic_sticker_favourite)
                }

                updateTabIcon(tabLayout, imageView, 0)
            }
            stickersPack.forEach { stickersPackItem ->
                val imageView = getIconView(inflater)

                val isFileExists =
                    stickerViewModel.fileExists(stickersPackItem.iconStoragePath)

                // Uses the locally stored icon when the file exists, otherwise loads it from the
                // pack's URL.
                Glide.with(requireContext())
                    .load(if (isFileExists) stickersPackItem.iconStoragePath else stickersPackItem.iconUrl)
                    .into(imageView)

                updateTabIcon(tabLayout, imageView, offset)

                // Advances so the next pack's icon goes to the following tab; for example, with a
                // favourite tab, pack icons go to tabs 1, 2, 3.
                ++offset
            }
        }

        // Runs after the tabs are built, so the icons load from URLs now while missing files are
        // fetched for later use.
        checkAndDownloadStickerToSave(stickersPack)
    }

    private fun updateTabIcon(tabLayoutEmoji: TabLayout, imageView: AppCompatImageView, offset: Int) {
        // A missing tab at that index is skipped silently.
        tabLayoutEmoji.getTabAt(offset)?.apply {
            customView = imageView
        }
    }

    override fun initUserInterface(view: View) {
        // Registers this fragment so that setEmojiList receives the emoji lists.
        viewModel.setNavigator(this)
        viewDataBinding?.apply {
            // Emoji data loads at setup only when emoji mode is already checked; otherwise it
            // waits for the radio listener.
            if (radioGroup.checkedRadioButtonId == R.id.radioButtonEmoji) {
                initializeEmojiData()
            }
        }

        // Runs while isMarketAvailable is still false.
        handleViewVisibility(
            imageViewDeleteVisibility = View.VISIBLE
        )

        isMarketAvailable = preferenceManager.getBooleanOr(
            "is_sticker_market_available",
            false
        )
        viewDataBinding?.radioButtonStickers?.visibility =
            if (preferenceManager.getBooleanOr("enable_stickers", false)) View.VISIBLE
            else View.GONE


        viewDataBinding?.radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioButtonEmoji -> {
                    handleViewVisibility(
                        imageViewDeleteVisibility = View.VISIBLE
                    )
                    initializeEmojiData()
                }

                R.id.radioButtonStickers -> {
                    // Sticker pages appear only after the state flow below emits Success.
                    resetAdapter()
                    handleViewVisibility(
                        imageViewSearchVisibility = View.VISIBLE,
                        imageViewAddStickersVisibility = View.VISIBLE
                    )

                    stickerViewModel.getDefaultStickersPacksWithStickers()
                }

                R.id.radioButtonGIF -> {
                    handleViewVisibility()
                    event?.invoke(EmojiKeyboardClickEvent.OnGifButtonClicked)
                    // Re-checking emoji fires this listener again with the emoji id, which reloads
                    // the emoji pages.
                    viewDataBinding?.radioButtonEmoji?.isChecked = true

                }
            }
        }

        viewDataBinding?.imageViewDelete?.setOnClickListener {
            event?.invoke(EmojiKeyboardClickEvent.OnBackSpaceButtonClicked)
        }

        viewDataBinding?.imageViewSearch?.setOnClickListener {
            event?.invoke(EmojiKeyboardClickEvent.OnSearchButtonClicked)
        }

        // States are ignored unless sticker mode is checked and the fragment is visible, so
        // emissions seen in emoji mode do not touch the pager.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            stickerViewModel.downloadedStickersRequestStateFlow.collect { state ->
                if (viewDataBinding?.radioGroup?.checkedRadioButtonId == R.id.radioButtonStickers && isVisible) {

                    when (state) {
                        is Outcome.Error -> {
                            viewDataBinding?.textViewExtra?.text = state.message

                            handleViewVisibility(
                                textViewExtraVisibility = View.VISIBLE,
                                imageViewAddStickersVisibility = View.VISIBLE
                            )
                        }

                        Outcome.Loading -> {
                            handleViewVisibility(
                                progressBarExtraVisibility = View.VISIBLE,
                                imageViewAddStickersVisibility = View.VISIBLE
                            )
                        }

                        is Outcome.Empty -> {
                            handleViewVisibility(
                                imageViewSearchVisibility = View.VISIBLE,
                                imageViewAddStickersVisibility = View.VISIBLE
                            )
                        }

                        is Outcome.Success -> {
                            // Cleared first because addFragment appends to whatever the adapter
                            // already holds.
                            resetAdapter()
                            // Data that is not an ArrayList yields null, so no pages are added and
                            // search stays hidden.
                            val stickersPack =
                                state.data as? ArrayList<StickersPack>

                            handleViewVisibility(
                                imageViewSearchVisibility = if (stickersPack?.isNotEmpty() == true) View.VISIBLE else View.GONE,
                                imageViewAddStickersVisibility = View.VISIBLE
                            )

                            stickersPack?.let {
                                setStickersData(it)
                            }
                        }
                    }
                }
            }
        }

        viewDataBinding?.imageViewAddStickers?.setOnClickListener {
            // Shown on the child fragment manager, so it belongs to this panel.
            StickerMarketDialogFragment().show(
                childFragmentManager,
                "StickerMarketDialog"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check keeps an existing adapter and does not create a second one.
        if (viewPagerAdapter == null) viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Selecting page 0 in emoji mode refreshes recents; the collector then pushes them into that
     * page.
     */
    override fun onPageSelected(position: Int) {
        if (viewDataBinding?.radioGroup?.checkedRadioButtonId != R.id.radioButtonEmoji) return

        if (position == 0) {
            viewModel.getRecentEmojis()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    companion object {
        /**
         * Tag string under which hosts can look up this fragment.
         */
        const val TAG = "EmojiViewFragmentTag"
    }

    /**
     * Navigator callback triggered by getEmojisFromRes; it rebuilds the emoji pages.
     */
    override fun setEmojiList(emojis: MutableList<List<String>>) {

        if (this.emojiTabIcons.isEmpty()) this.emojiTabIcons.addAll(viewModel.tabEmojiList)

        lifecycleScope.launch(mainDispatcher) {
            // Clears previous pages only when there are any.
            viewPagerAdapter?.takeIf { it.count > 0 }?.resetAdapterFragments()

            val list = emojis
            // Mutates the caller's list by adding an empty first entry that becomes the recents
            // page; 8 categories give 9 pages.
            list.add(0, listOf())  // To add empty fragment
            list.forEach {
                viewPagerAdapter?.addFragment(
                    EmojiViewPagerFragment.newInstance(it.toMutableList(), emojiFragmentEventListener),
                    null
                )
            }

            //init viewPager with tablayout
            viewDataBinding?.apply {
                tabLayout.setupWithViewPager(viewPager)

                if (arguments?.getBoolean(NewConversationFragment.IS_EDIT_MESSAGE_ACTIVE, false) == true) {
                    // While a message is being edited, the frame layout is hidden.
                    frameLayout.visibility = View.GONE
                }

                // Deferred until layout, so the first category page (index 1), not recents, shows
                // first.
                viewPager.doOnPreDraw { viewPager.setCurrentItem(1, false) }

                viewPager.removeOnPageChangeListener(this@EmojiViewFragment)
                viewPager.addOnPageChangeListener(this@EmojiViewFragment)
                viewPager.setAdapter(viewPagerAdapter)

                //setting tabIcons
                for (i in 0 until tabLayout.tabCount) {
                    // Each tab i takes emojiTabIcons[i], so with 9 tabs the list needs 9 icons or
                    // indexing throws.
                    tabLayout.getTabAt(i)?.setIcon(emojiTabIcons[i])
                }
            }
        }
    }
}
